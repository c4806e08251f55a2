import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: the MIDlet RZ running in MicroEmulator's Headless phone, started once per run (and
 * again after an exit test ended it), and the keys and commands a player gives it.
 */
final class Phone {
  static final int UP = 50, DOWN = 56, FIRE = 53, POUND = 35;

  /** The screens shown since the last start, in order, until the menu. */
  static final Vector<Screen> seen = new Vector<Screen>();

  static GameManager game() {
    if (!(MIDletBridge.getCurrentMIDlet() instanceof RZ)) {
      launch();
      waitFor(MenuScreen.class);
    }
    return GameManager.getInstance();
  }

  /** Starts RZ as the phone does and records the screens it shows until the menu. */
  static void launch() {
    final GameManager game = GameManager.getInstance();
    final ScreenManager before = game.screenManager;
    seen.clear();
    Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "RZ"});
    waitUntil(() -> game.screenManager != before && game.screenManager.screen != null);
    Thread watcher = new Thread(() -> {
      while (seen.isEmpty() || !(seen.lastElement() instanceof MenuScreen)) {
        Screen now = game.screenManager.screen;
        if (seen.isEmpty() || seen.lastElement() != now) seen.addElement(now);
        sleep(2);
      }
    });
    watcher.setDaemon(true);
    watcher.start();
    waitUntil(() -> !seen.isEmpty());
  }

  static <T> T waitFor(Class<T> type) {
    waitUntil(() -> type.isInstance(GameManager.getInstance().screenManager.screen));
    return type.cast(GameManager.getInstance().screenManager.screen);
  }

  static void waitUntil(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 60000;
    while (!condition.getAsBoolean()) {
      if (System.currentTimeMillis() > end) fail("timed out");
      sleep(5);
    }
  }

  static void sleep(long millis) {
    try {
      Thread.sleep(millis);
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
  }

  /** Runs the action on the phone's event thread, between frames, and waits for it. */
  static void onPhone(Runnable action) {
    CountDownLatch done = new CountDownLatch(1);
    Throwable[] thrown = new Throwable[1];
    GameManager.getInstance().display.callSerially(() -> {
      try {
        action.run();
      } catch (Throwable t) {
        thrown[0] = t;
      }
      done.countDown();
    });
    try {
      assertTrue("phone did not run the action", done.await(30, TimeUnit.SECONDS));
    } catch (InterruptedException e) {
      throw new RuntimeException(e);
    }
    if (thrown[0] != null) throw new AssertionError(thrown[0]);
  }

  static void hold(int key) {
    onPhone(() -> GameManager.getInstance().screenManager.keyPressed(key));
  }

  static void release(int key) {
    onPhone(() -> GameManager.getInstance().screenManager.keyReleased(key));
  }

  static void press(int key) {
    onPhone(() -> {
      GameManager.getInstance().screenManager.keyPressed(key);
      GameManager.getInstance().screenManager.keyReleased(key);
    });
  }

  /** Gives the soft command with this label, as it stands on the canvas. */
  static void command(String label) {
    try {
      Method commands = Displayable.class.getDeclaredMethod("getCommands");
      commands.setAccessible(true);
      GameManager game = GameManager.getInstance();
      for (Object each : (Vector<?>) commands.invoke(game.screenManager)) {
        Command command = (Command) each;
        if (command.getLabel().equals(label)) {
          onPhone(() -> ((RZ) game.midlet).commandAction(command, game.screenManager));
          return;
        }
      }
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
    fail("no command " + label + " on the canvas");
  }

  /** Opens the menu and chooses the item at this index, counted from the top. */
  static Screen choose(int item) {
    game();
    command("Меню");
    waitFor(MenuScreen.class);
    for (int i = 0; i < 4; i++) press(UP);
    for (int i = 0; i < item; i++) press(DOWN);
    press(FIRE);
    return GameManager.getInstance().screenManager.screen;
  }

  static Object get(Object owner, String name) {
    try {
      Field field = owner.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
    } catch (ReflectiveOperationException e) {
      throw new AssertionError(e);
    }
  }
}
