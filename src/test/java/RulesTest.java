/*
 * Checks the rules behind the jobs directly: fixed-point trigonometry, robot stepping and
 * spawning, shot lifetime, message wrapping, the flash circle and kill scoring. Most cases build
 * their objects alone, but the running game still supplies screen width, sprites and the battle
 * flag.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The rules that the jobs rest on. */
public class RulesTest {
  private final GameManager game = Phone.game();

  @Test
  public void sinAndCosFollowTheQuadrantsAndAreZeroOutsideTheCircle() {
    // sin and cos take whole degrees and return thousandths, with the sign following the quadrant:
    // sin 30 is 500, sin 210 is -500.
    assertEquals(500, GameManager.sin(30));
    assertEquals(500, GameManager.sin(150));
    assertEquals(-500, GameManager.sin(210));
    assertEquals(-500, GameManager.sin(330));
    assertEquals(500, GameManager.cos(60));
    assertEquals(-500, GameManager.cos(120));
    assertEquals(-500, GameManager.cos(240));
    assertEquals(500, GameManager.cos(300));
    // Angles outside 0 to 360 give 0 instead of wrapping.
    assertEquals(0, GameManager.sin(-30));
    assertEquals(0, GameManager.cos(361));
  }

  @Test
  public void chaserAimsDiagonallyOrHoldsTheLargerDistance() {
    Chaser chaser = new Chaser();
    chaser.stepDelay = 1;
    // From (0,0) toward (10,3) both axes differ, so the step is diagonal to (1,1).
    chaser.update(10, 3);
    assertEquals(1, chaser.posX);
    assertEquals(1, chaser.posY);

    // With turnInterval 2, toward (5,20) the gap is 4 in x and 19 in y, so it steps along y alone
    // and faces 2.
    chaser.turnInterval = 2;
    chaser.update(5, 20);
    assertEquals(1, chaser.posX);
    assertEquals(2, chaser.posY);
    assertEquals(2, chaser.facing);
    // The next call still steps along y, though the target now lies farther off in x.
    chaser.update(-50, 2);
    assertEquals(1, chaser.posX);
    assertEquals(3, chaser.posY);
  }

  @Test
  public void chaserSpawnDelayFollowsTheScoreTypeAndPicksTheMode() {
    Chaser chaser = new Chaser();
    int[] modeByDelay = {0, 1, 2, 2, 4, 0, 0, 3, 3, 3, 3};
    boolean[] delaysSeen = new boolean[11];
    for (int type = 0; type <= 20; type += 4) {
      for (int i = 0; i < 200; i++) {
        chaser.spawn(0, 0, type);
        // Type 0 allows delays 7 to 10, type 4 allows 3 to 8, type 8 and above start at 1, and
        // type 20 fixes the delay at 1.
        int low = Math.max(1, 7 - type);
        int high = Math.max(1, 10 - type / 2);
        assertTrue(chaser.stepDelay >= low && chaser.stepDelay <= high);
        // The mode must be the table entry for whatever delay was drawn.
        assertEquals(modeByDelay[chaser.stepDelay], chaser.mode);
        delaysSeen[chaser.stepDelay] = true;
      }
    }
    // Across all 1200 draws every delay from 1 to 10 must turn up.
    for (int delay = 1; delay <= 10; delay++) assertTrue("delay " + delay, delaysSeen[delay]);
  }

  @Test
  public void movingSpriteStopsOnlyOnceOutsideTheScreen() {
    MovingSprite shot = new MovingSprite();
    // One pixel inside the right edge, the shot survives the first step and stops on the second.
    shot.start(game.screenWidth - 1, 0, 1, 0);
    shot.update();
    assertTrue(shot.active);
    shot.update();
    assertFalse(shot.active);

    shot.start(5, 0, 0, -1);
    shot.update();
    assertFalse(shot.active);

    // A zero velocity leaves it inactive from the start.
    shot.start(5, 5, 0, 0);
    assertFalse(shot.active);
  }

  @Test
  public void messageWaitsOneFrameThenBreaksAtHashAndAtTheWidth() {
    MessageScreen message = new MessageScreen();
    String words = "один два три четыре пять шесть семь восемь девять десять";
    message.setText("ab##" + words);
    Graphics g = Image.createImage(message.width, message.height).getGraphics();
    // The first paint leaves buf null; the lines appear only after the second.
    message.paint(g);
    assertNull(Phone.get(message, "buf"));
    message.paint(g);
    String[] lines = (String[]) Phone.get(message, "buf");
    assertEquals("ab", lines[0]);
    assertEquals("", lines[1]);
    Font font = g.getFont();
    StringBuffer rest = new StringBuffer();
    for (int i = 2; i < lines.length; i++) {
      // Each line fits within width minus 4 and would not with the next line's first character, so
      // breaks fall as late as possible.
      assertTrue(font.stringWidth(lines[i]) <= message.width - 4);
      if (i + 1 < lines.length) {
        assertTrue(font.stringWidth(lines[i] + lines[i + 1].charAt(0)) > message.width - 4);
      }
      rest.append(lines[i]);
    }
    assertTrue(lines.length > 3);
    // Joined back, the lines equal the words, so no character, spaces included, is lost at a
    // break.
    assertEquals(words, rest.toString());
  }

  @Test
  public void flashCircleReachesItsFullRadius() {
    Image image = Image.createImage(41, 41);
    Graphics g = image.getGraphics();
    g.setColor(0);
    g.fillRect(0, 0, 41, 41);
    g.setColor(0xffffff);
    // Radius 10 around (20,20): on row 20 pixels 10 and 30 must be lit, 9 and 31 not; the mask
    // drops the alpha byte.
    game.sprites.drawCircle(g, 20, 20, 10);
    int[] row = new int[41];
    image.getRGB(row, 0, 41, 0, 20, 41, 1);
    assertEquals(0xffffff, row[10] & 0xffffff);
    assertEquals(0xffffff, row[30] & 0xffffff);
    assertEquals(0, row[9] & 0xffffff);
    assertEquals(0, row[31] & 0xffffff);
  }

  @Test
  public void killScoresByStepDelayAndScoreThousands() {
    game.battleMode = true;
    PlayScreen play = new PlayScreen();
    Chaser robot = ((Chaser[]) Phone.get(play, "enemies"))[0];
    robot.active = true;
    robot.posX = 50;
    robot.posY = 50;
    robot.stepDelay = 4;
    robot.mode = 3;
    MovingSprite shot = ((MovingSprite[]) Phone.get(play, "shots"))[0];
    // The shot starts 5 above the robot moving down, and one tick must bring them together.
    shot.start(50, 45, 0, 1);
    play.score = 1500;
    play.tick();
    assertFalse(robot.active);
    assertFalse(shot.active);
    // At 1500 points a stepDelay-4 kill is worth (12-4)*2 = 16, twice the 8 it earns below 1000 in
    // the battle job.
    assertEquals(1500 + (12 - 4) * 2, play.score);
  }
}
