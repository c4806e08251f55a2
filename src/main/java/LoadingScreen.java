/*
 * Shows a loading screen that loads one cached image per tick and turns the count into a progress
 * bar. The constructor reads the logo into game.logo and calls resources.loadAll. Each tick then
 * loads the image at indx through app.resources, advances indx and recomputes progress, which
 * drawProgressBar turns into a filled width.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Экран загрузки
public final class LoadingScreen extends Screen {
  private int indx = 0;
  private int progress = 0;
  public LoadingScreen() {
    try {
      game.logo = Image.createImage("/logo.png");
    } catch (IOException e) {}
    // загрузка спрайтов
    game.resources.loadAll();
  }
  public final void paint(Graphics g2) {
    g2.setColor(0);
    g2.fillRect(0, 0, width, height);
    drawCenteredImage(g2);
    drawProgressBar(g2);
  }

  private void drawProgressBar(Graphics g2) {
    int offset = height - 10 - 7;

    // ширина
    int mainw = width - 10;

    // Integer math: width 128 gives mainw 118, and at 50 percent fillw is 118*50/100 = 59.
    int fillw = mainw * progress / 100;

    // бирюзовая полоса
    g2.setColor(0x9999);
    g2.fillRect(5, offset, mainw, 7);

    // заполнение голубым
    g2.setColor(0x66FFFF);
    g2.fillRect(5, offset, fillw, 7);

    // рамка
    g2.setColor(0xFFFFFF);
    g2.drawRect(5, offset, mainw, 7);
  }

  public final void tick() {
    // общее число элементов
    int max = app.resources.size();
    app.resources.loadImage(indx);
    // инкремент
    indx++;
    // если достигло конца
    if (indx == max) { game.handleKey(2); }
      
    progress = 100 * indx / max;
    
  }
  
  
}
