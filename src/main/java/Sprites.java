/*
 * Holds images fetched from the shared cache and draws explosions and filled circles. The
 * constructor loads 5x5 blue and red grids named by row and column, plus five bullet images.
 * drawExplosion chooses a blue image from the explosion's frame and timer, and drawCircle
 * rasterises a disc from the scaled sin/cos table.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//Класс с спрайтами
public final class Sprites extends ContextHolder {
  public Image[][] blueImages = new Image[5][5];
  public Image[][] redImages = new Image[5][5];
  public Image[] bulletImages = new Image[5];
  // загружаем все изображения
  public Sprites() {
    for (int indexA = 0; indexA < 5; indexA++) {
      for (int indexB = 0; indexB < 5; indexB++) {
        blueImages[indexA][indexB] = game.resources.getImage("b" + indexA + "-" + indexB);
        redImages[indexA][indexB] = game.resources.getImage("r" + indexA + "-" + indexB);
      }
    }
    bulletImages[0] = game.resources.getImage("blt");
    bulletImages[1] = game.resources.getImage("b1");
    bulletImages[2] = game.resources.getImage("b2");
    bulletImages[3] = game.resources.getImage("b3");
    bulletImages[4] = game.resources.getImage("b4");
  }
  // функция для отрисовки наших взрывов
  public final void drawExplosion(Graphics g2, Explosion e) {
    g2.drawImage(blueImages[e.frame][4 - e.timer / 2], e.x - 11, e.y - 8, Graphics.TOP | Graphics.LEFT);
  }

  // функция рисования шара
  public final void drawCircle(Graphics g2, int x, int y, int radius) {

    int oldy = -1;
    // Only 0..45 degrees are walked. Each step is mirrored into two rows at y ± ys and two columns
    // at x ± ys, and oldy skips steps whose rounded row repeats.
    for (int angle = 45; angle >= 0; angle--) {
      // sin and cos are scaled by 1000, so dividing by 1000 gives offsets up to the full radius.
      int xs = radius * GameManager.sin(angle) / 1000;
      int ys = radius * GameManager.cos(angle) / 1000;
      if (oldy != ys) {
        oldy = ys;
        g2.fillRect(x - xs, y + ys, 1 + xs * 2, 1);
        g2.fillRect(x - xs, y - ys, 1 + xs * 2, 1);
        g2.fillRect(x + ys, y - xs, 1, 1 + xs * 2);
        g2.fillRect(x - ys, y - xs, 1, 1 + xs * 2);
        // At radius 10, sin and cos of 45 are 707, so xs = ys = 7 and a 15x15 square fills the
        // middle.
        if (angle == 45) {
          g2.fillRect(x - ys, y - xs, 1 + xs * 2, 1 + xs * 2);
        }
      }
    }
  }
}
