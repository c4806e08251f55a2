/*
 * Base for the game's screens. It holds the screen size, read once from the shared GameManager at
 * construction, along with a repaint flag and a frame counter, and it supplies drawing helpers.
 * Subclasses override paint, keyPressed and tick, and reset marks a screen for a full redraw when
 * it is shown again.
 */
import javax.microedition.lcdui.Graphics;

public class Screen
{
  public int width;
  public int height;
  public int frameCount = 0;
  /**
   * app and game refer to the same GameManager. Field initialisers run before the constructor
   * body, so app is set when the size is read.
   */
  public GameManager app = GameManager.getInstance();
  public GameManager game;
  public boolean needsRepaint = true;
  
  public Screen()
  {
    this.width = this.app.screenWidth;
    this.height = this.app.screenHeight;
    this.game = this.app;
  }
  
  public void reset()
  {
    this.needsRepaint = true;
    this.frameCount = 0;
  }
  
  public void keyPressed(int paramInt) {}
  
  public void keyReleased(int paramInt) {}
  
  public void paint(Graphics paramGraphics)
  {
    paramGraphics.setColor(65280);
    paramGraphics.fillRect(0, 0, this.width, this.height);
    paramGraphics.setColor(0);
    paramGraphics.drawString("Gfx Mode", this.width / 2, this.height / 2, 17);
  }
  
  public void tick()
  {
    this.frameCount += 1;
  }
  
  public final void clearScreen(Graphics paramGraphics)
  {
    paramGraphics.setColor(0);
    paramGraphics.fillRect(0, 0, this.width, this.height);
  }
  
  /**
   * Clears the screen and fills a 44-pixel band starting 17 pixels above mid-height, then draws
   * game.logo centred on the screen when one is loaded.
   */
  public final void drawCenteredImage(Graphics paramGraphics)
  {
    clearScreen(paramGraphics);
    int i = this.height / 2;
    paramGraphics.setColor(16776960);
    paramGraphics.fillRect(0, i - 17, this.width, 44);
    int j;
    if (this.game.logo != null)
    {
      int k = (this.width - this.game.logo.getWidth()) / 2;
      j = (this.height - this.game.logo.getHeight()) / 2;
      paramGraphics.drawImage(this.game.logo, k, j, 20);
    }
  }
  
  // Draws the text with a black one-pixel outline.
  public static void drawOutlinedText(Graphics paramGraphics, String paramString, int paramInt1, int paramInt2, int paramInt3)
  {
    // Eight black copies offset by one pixel are drawn, then the coloured text on top; anchor 17
    // centres the text horizontally at the given top edge.
    paramGraphics.setColor(0);
    paramGraphics.drawString(paramString, paramInt1 - 1, paramInt2, 17);
    paramGraphics.drawString(paramString, paramInt1 + 1, paramInt2, 17);
    paramGraphics.drawString(paramString, paramInt1, paramInt2 - 1, 17);
    paramGraphics.drawString(paramString, paramInt1, paramInt2 + 1, 17);
    paramGraphics.drawString(paramString, paramInt1 - 1, paramInt2 - 1, 17);
    paramGraphics.drawString(paramString, paramInt1 + 1, paramInt2 - 1, 17);
    paramGraphics.drawString(paramString, paramInt1 - 1, paramInt2 + 1, 17);
    paramGraphics.drawString(paramString, paramInt1 + 1, paramInt2 + 1, 17);
    paramGraphics.setColor(paramInt3);
    paramGraphics.drawString(paramString, paramInt1, paramInt2, 17);
  }
}
