/*
 * Draws the planet screen: the planet image over a background in the current planet's colour,
 * twenty coloured star pixels flying outward, and the planet's name. tick grows each star's radius
 * from the point width/2, height/3 and respawns stars that pass two thirds of the width; paint
 * places them with the scaled sin/cos table. FIRE passes code 18 to game.handleKey.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Экран с планетами и звёздами
public final class PlanetScreen extends Screen {
  public String[] planetNames = {
      "Меркурий", "Венера", "Марс", "Сатурн", "Юпитер"
    };

  public int[] planetColors = {
      0xFF00FF, 0x00FF00, 0xFF0000, 0xFFFF00, 0x00FFFF
    };
    
  public Image planetImage = game.resources.getImage("plnt");

  public Star[] stars = new Star[20];

  public PlanetScreen() {
    for (int counter = 0; counter < 20; counter++) {
      stars[counter] = new Star();
    }
  }

  public final void paint(Graphics g2) {
    
    // Cleared on every paint; keyPressed sets it again.
    needsRepaint = false;

    drawBackground(g2);
    
    drawStars(g2);

    // game.planet indexes both five-entry planet tables, so it must stay 0..4.
    g2.setColor(planetColors[game.planet]);
    g2.drawString("Планета: " + planetNames[game.planet],
      width / 2, 3 * height / 4, Graphics.HCENTER | Graphics.TOP);
  }

  private void drawStars(Graphics g2) {
    for (int counter = 0; counter < 20; counter++) {
      Star s = stars[counter];
      // Polar to screen: radius 20 at angle 30 gives sin 500 and cos 866, so the star sits 10
      // right of and 17 below the centre point.
      int px = width / 2 + s.radius * GameManager.sin(s.angle) / 1000;
      int py = height / 3 + s.radius * GameManager.cos(s.angle) / 1000;

      g2.setColor(s.color);
      g2.fillRect(px, py, 1, 1);
    }
  }

  private void drawBackground(Graphics g2) {
    g2.setColor(planetColors[game.planet]);
    g2.fillRect(0, 0, width, height);
    
    int spriteWidth = planetImage.getWidth();
    int spriteHeight = planetImage.getHeight();
    
    int spx = (width - spriteWidth) /2;
    int spy = (height - spriteHeight) / 3;
    g2.drawImage(planetImage, spx, spy, Graphics.TOP | Graphics.LEFT);
    
    // These four bands black out everything outside the image rectangle, so the planet colour
    // filled first shows only through transparent image pixels.
    g2.setColor(0x000000);
    g2.fillRect(0, 0, width, spy); //вверх
    g2.fillRect(0, spy + spriteHeight, width, height - (spy + spriteHeight)); // вниз
    g2.fillRect(0, 0, spx, height); // влево
    g2.fillRect(spx + spriteWidth, 0, width - (spx + spriteWidth), height); // вправо
  }

  public final void keyPressed(int keyCode) {
    switch (keyCode) {
      case Canvas.FIRE:
        game.handleKey(18);
        break;
    }

    needsRepaint = true;
    System.gc();
  }

  public final void tick() {
    super.tick();

    for (int counter = 0; counter < 20; counter++) {
      // Colour 0 marks a free slot; no entry of planetColors is 0, so a respawned star is never
      // taken for a free one.
      if (stars[counter].color == 0) {
        stars[counter].color = planetColors[game.random.nextInt(0, 4)];
        stars[counter].radius = game.random.nextInt(20, 29);
        stars[counter].speed = game.random.nextInt(2, 4);
        stars[counter].angle = game.random.nextInt(0, 359);
      } else {
        stars[counter].radius += stars[counter].speed;

        // With width 128 the limit is 85, so a star starting at radius 20 with speed 3 is retired
        // after 22 ticks.
        if (stars[counter].radius > 2 * width / 3) {
          stars[counter].color = 0;
        }
      }
    }
  }
}
