/*
 * Drives the running game end to end through Phone, one test per job a player sees: the start
 * sequence, menu movement, a story run, the five-planet campaign, battle scoring, each menu item,
 * the soft commands, pausing, message scrolling and the payment prompt. Tests either wait for a
 * screen class or read private fields by reflection, and every change to game state goes through
 * Phone.onPhone so it lands between frames. The game is one shared instance, and Phone.game
 * relaunches it when an exit test has ended it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

/** One test a job of ../shared/JOBS.md, through RZ as it runs in the Headless phone. */
public class JobsTest {
  /**
   * Phone.game launches RZ and waits for its menu only when no RZ is running, so tests usually
   * share one running game.
   */
  private final GameManager game = Phone.game();

  private static String text(Screen message) {
    return (String) Phone.get(message, "text");
  }

  @Test
  public void startShowsSplashUntilFrame100ThenLoadsEveryImageThenMenu() {
    // seen is filled by the watcher thread in Phone.launch and stops growing at the menu, so three
    // entries mean splash, loading and menu with nothing between them.
    Phone.waitUntil(() -> Phone.seen.lastElement() instanceof MenuScreen);
    assertEquals(3, Phone.seen.size());
    assertEquals(100, ((SplashScreen) Phone.seen.elementAt(0)).frameCount);
    LoadingScreen loading = (LoadingScreen) Phone.seen.elementAt(1);
    // indx equal to the resource count shows the loader went through every resource before
    // leaving.
    assertEquals(game.resources.size(), Phone.get(loading, "indx"));
    assertNotNull(game.logo);
    assertNotNull(game.resources.getImage("h4"));
    assertEquals(5, ((String[]) Phone.get(Phone.seen.elementAt(2), "items")).length);
  }

  @Test
  public void menuHighlightStopsAtEndsAndWakesFromIdleBeforeMoving() {
    Phone.command("Меню");
    MenuScreen menu = Phone.waitFor(MenuScreen.class);
    // Six presses each way exceed the five items, so the highlight must stop at 0 and at 4 rather
    // than wrap.
    for (int i = 0; i < 6; i++) Phone.press(Phone.UP);
    assertEquals(0, Phone.get(menu, "select"));
    for (int i = 0; i < 6; i++) Phone.press(Phone.DOWN);
    assertEquals(4, Phone.get(menu, "select"));
    Phone.press(Phone.UP);
    // Once idleCounter reaches 100 the next DOWN only resets the counter, which is why select
    // stays at 3.
    Phone.waitUntil(() -> (Integer) Phone.get(menu, "idleCounter") >= 100);
    Phone.press(Phone.DOWN);
    assertEquals(3, Phone.get(menu, "select"));
    assertEquals(0, Phone.get(menu, "idleCounter"));
    Phone.press(Phone.FIRE);
    assertTrue(text(Phone.waitFor(MessageScreen.class)).startsWith("Разработчик игры:"));
  }

  @Test
  public void newGameScrollsUpLosesALifeToRobotsAndEndsInMenu() {
    PlanetScreen planet = (PlanetScreen) Phone.choose(0);
    assertEquals("Меркурий", planet.planetNames[game.planet]);
    // Waits for the first star to grow past radius 29 before FIRE is pressed.
    Phone.waitUntil(() -> planet.stars[0].radius > 29);
    Phone.press(Phone.FIRE);
    PlayScreen play = Phone.waitFor(PlayScreen.class);
    assertFalse(game.battleMode);
    // Holding UP flies on until a robot costs a life; by then the flash runs and more than 50 of
    // distance is covered.
    Phone.hold(Phone.UP);
    Phone.waitUntil(() -> play.lives < 3);
    assertTrue(play.flashTimer > 0);
    assertTrue(play.distance > 50);
    Phone.release(Phone.UP);
    // Shortening respawnTimer on the phone thread ends the countdown within a few frames, after
    // which the run lands in the menu.
    Phone.onPhone(() -> play.respawnTimer = 3);
    Phone.waitFor(MenuScreen.class);
  }

  @Test
  public void clearingFivePlanetsLeadsPlanetByPlanetToVictory() {
    Phone.choose(0);
    String[] names = {"Меркурий", "Венера", "Марс", "Сатурн", "Юпитер"};
    for (int i = 0; i < 5; i++) {
      PlanetScreen planet = Phone.waitFor(PlanetScreen.class);
      assertEquals(names[i], planet.planetNames[game.planet]);
      Phone.press(Phone.FIRE);
      PlayScreen play = Phone.waitFor(PlayScreen.class);
      // Distance 1000 completes the planet; the next planet screen follows, and after the fifth
      // the victory message.
      Phone.onPhone(() -> play.distance = 1000);
    }
    assertTrue(text(Phone.waitFor(MessageScreen.class)).startsWith("Победа!!!"));
  }

  @Test
  public void battleScoresShotRobotsAndEndsWithScoreAndRecordCode() {
    // Item 1 goes straight into a battle play screen, with no planet screen first.
    PlayScreen play = (PlayScreen) Phone.choose(1);
    assertTrue(game.battleMode);
    Phone.waitUntil(() -> {
      Phone.press(Phone.FIRE);
      Phone.sleep(100);
      return play.score > 0;
    });
    // A kill in the end countdown still counts, and the code is the final score's.
    Chaser[] robots = (Chaser[]) Phone.get(play, "enemies");
    MovingSprite[] shots = (MovingSprite[]) Phone.get(play, "shots");
    Phone.onPhone(() -> {
      // Clears the first 50 robots and shots so only the staged pair can meet.
      for (int i = 0; i < 50; i++) robots[i].active = shots[i].active = false;
      robots[0].active = true;
      robots[0].posX = 50;
      robots[0].posY = 50;
      robots[0].stepDelay = 4;
      shots[0].start(50, 45, 0, 1);
      play.score = 115;
      // respawnTimer 3 starts the end countdown so the kill lands inside it; 115 plus 8 for a
      // stepDelay-4 robot below 1000 points gives 123.
      play.respawnTimer = 3;
    });
    MessageScreen message = Phone.waitFor(MessageScreen.class);
    assertTrue(text(message).startsWith("Битва закончена!#Вы набрали 123.#"));
    assertTrue(text(message).endsWith(":#EOLZLZS"));
  }

  @Test
  public void recordsShowTheRecordsSite() {
    assertEquals("Рекорды смотрите#на сайте#wap.mobilegames.example#", text(Phone.choose(2)));
  }

  @Test
  public void aboutShowsTheCompany() {
    assertTrue(text(Phone.choose(3)).startsWith("Разработчик игры:#Компания"));
  }

  @Test
  public void exitItemEndsTheMidlet() {
    // Item 4 exits; the next test's Phone.game finds no RZ and relaunches it.
    Phone.choose(4);
    Phone.waitUntil(() -> !(MIDletBridge.getCurrentMIDlet() instanceof RZ));
  }

  @Test
  public void exitCommandEndsTheMidletAndMenuCommandWaitsOutTheStart() {
    Phone.command("Выход");
    Phone.waitUntil(() -> !(MIDletBridge.getCurrentMIDlet() instanceof RZ));
    Phone.launch();
    Screen splash = Phone.waitFor(SplashScreen.class);
    Phone.command("Меню");
    // Меню is ignored during splash and loading: the same screen object stays, and the menu still
    // arrives on its own.
    assertSame(splash, game.screenManager.screen);
    Screen loading = Phone.waitFor(LoadingScreen.class);
    Phone.command("Меню");
    assertSame(loading, game.screenManager.screen);
    Phone.waitFor(MenuScreen.class);
  }

  @Test
  public void menuCommandReturnsFromPlanetPlayAndMessage() {
    Phone.choose(0);
    Phone.command("Меню");
    Phone.waitFor(MenuScreen.class);
    Phone.choose(1);
    Phone.command("Меню");
    Phone.waitFor(MenuScreen.class);
    Phone.choose(2);
    Phone.command("Меню");
    Phone.waitFor(MenuScreen.class);
  }

  @Test
  public void poundFreezesPlayAndPoundAgainOrAPhoneResumeGoesOn() throws Exception {
    Phone.choose(0);
    Phone.press(Phone.FIRE);
    PlayScreen play = Phone.waitFor(PlayScreen.class);
    Phone.hold(Phone.UP);
    Phone.waitUntil(() -> play.distance > 0);
    // POUND sets paused, and distance then stays frozen for half a second although UP is still
    // held.
    Phone.press(Phone.POUND);
    assertTrue(play.paused);
    int distance = play.distance;
    Phone.sleep(500);
    assertEquals(distance, play.distance);
    Phone.press(Phone.POUND);
    Phone.waitUntil(() -> play.distance > distance);
    MIDletAccess phone = MIDletBridge.getMIDletAccess(game.midlet);
    // A phone-level pause and resume keeps the same play screen, which goes on moving.
    phone.pauseApp();
    phone.startApp();
    assertSame(play, game.screenManager.screen);
    int resumed = play.distance;
    Phone.waitUntil(() -> play.distance > resumed);
    // Releasing UP keeps the held key from carrying into later tests.
    Phone.release(Phone.UP);
  }

  @Test
  public void messageWrapsToWidthScrollsAndFireReturnsToMenu() {
    MessageScreen message = (MessageScreen) Phone.choose(3);
    // buf is built only on a later frame, so state 2 is awaited before reading it.
    Phone.waitUntil(() -> (Integer) Phone.get(message, "state") == 2);
    String[] lines = (String[]) Phone.get(message, "buf");
    assertEquals("Разработчик игры:", lines[0]);
    assertEquals("Компания Nova Games", lines[1]);
    // The empty third line comes from a double # in the text.
    assertEquals("", lines[2]);
    Phone.press(Phone.DOWN);
    Phone.press(Phone.DOWN);
    assertEquals(2, Phone.get(message, "scrollOffset"));
    Phone.press(Phone.UP);
    assertEquals(1, Phone.get(message, "scrollOffset"));
    Phone.press(Phone.FIRE);
    Phone.waitFor(MenuScreen.class);
  }

  @Test
  public void paymentPromptBuildsTheOrderFromAbsentAppPropertiesAsEmpty() {
    // Key code 97 opens the payment prompt; the headless run sets no app properties for code and
    // number, so both come out empty and leave the runs of # expected below.
    Phone.onPhone(() -> game.screenManager.pressKey(97));
    assertEquals("Хочешь заказать#полную версию игры?#Отправь SMS с кодом##На номер###"
        + "Нажмите 0 чтобы#отправить SMS сейчас.", text(Phone.waitFor(MessageScreen.class)));
  }
}
