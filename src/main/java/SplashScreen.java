/*
 * Plays a timed splash sequence keyed on frameCount, which this class only reads. Until frame 10
 * paint draws the first image on black with two text lines. At frame 40 tick loads a second image
 * and requests a repaint, after which paint draws it on white under a strip that shows more
 * letters each frame. At frame 100 tick passes code 1 to game.handleKey.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends Screen {
  private Image image;

  public SplashScreen() {
    
    try {
      image = Image.createImage("/pf.png");
    } catch (IOException e) {}
  }

  public final void paint(Graphics g2) {
    if (needsRepaint) {
      // The intro draws once. Later frames never clear needsRepaint, so the white screen and bar
      // redraw every frame.
      if (frameCount < 10) {
        drawIntro(g2);
        needsRepaint = false;
      } else {
        drawWhiteScreen(g2);
        drawProgressBar(g2);
      }
    }
  }
  private void drawProgressBar(Graphics g2) {
    String text = "MOBILE.STUDIO.EXAMPLE";
    int fontHeight = g2.getFont().getHeight();
    int centerPos = width / 2;
    int offset = height - fontHeight - 5;
    // Division runs before doubling: at frame 45 percent is 500/20*2 = 50, showing 10 of the 21
    // letters. It reaches 100 at frame 50, and before frame 40 it is negative, so nothing is
    // drawn.
    int percent = 100 * (frameCount - 40) / 20 * 2;
    if (percent > 100) percent = 100;
    int stringLength = text.length() * percent / 100;
    if (stringLength <= 0) return;
    String textNew = text.substring(0, stringLength);
    
    // светло-жёлтый фон
    g2.setColor(0xFFFF99);
    g2.fillRect(0, offset - 1, width, fontHeight + 2);
    // верх линия
    g2.setColor(0xFF0000);
    g2.fillRect(0, offset - 2, width, 1);
    // низ линия
    g2.fillRect(0, offset + fontHeight, width, 1);
    
    g2.setColor(0xFF0000);
    g2.drawString(textNew, centerPos, offset, Graphics.HCENTER | Graphics.TOP);
  }

  private void drawWhiteScreen(Graphics g2) {
    g2.setColor(0xFFFFFF);
    g2.fillRect(0, 0, width, height);
    drawCenteredImage2(g2);
  }

  private void drawIntro(Graphics g2) {
    g2.setColor(0x000000);
    g2.fillRect(0, 0, width, height);
    drawCenteredImage2(g2);
    g2.setColor(0xFFFFFF);
    g2.drawString("www.gameportal.example",
      width / 2, 2, Graphics.HCENTER | Graphics.TOP);
    g2.drawString("тысячи java-игр",
      width / 2, height - 20, Graphics.HCENTER | Graphics.TOP);

  }
  private void drawCenteredImage2(Graphics g2) {
    if (image != null) {
      int spx = (width - image.getWidth()) / 2;
      int spy = (height - image.getHeight()) / 2;
      g2.drawImage(image, spx, spy, Graphics.TOP | Graphics.LEFT);
    }
  }
  public final void tick() {
    super.tick();

    if (frameCount == 40) {
      // Cleared before loading so that a failed load leaves image null, which drawCenteredImage2
      // then skips.
      image = null;
      try {
        image = Image.createImage("/3dr.png");
      } catch (IOException e) {}
      needsRepaint = true;
    }
    if (frameCount == 100) {
      game.handleKey(1);
    }
  }
}
