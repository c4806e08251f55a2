/*
 * Draws a five-item vertical menu over the logo band and turns Fire on the selected item into a
 * game.handleKey code. An idle counter advanced by tick hides the items after 100 ticks, and the
 * next key only brings them back. needsRepaint limits painting to frames that follow a change.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MenuScreen
  extends Screen
{
  private int select = 0;
  private String[] items = { "новая игра", "бойня", "рекорды", "о компании", "выход" };
  private int idleCounter = 0;
  
  public final void reset()
  {
    this.needsRepaint = true;
    this.idleCounter = 0;
  }
  
  public final void paint(Graphics paramGraphics)
  {
    if (!this.needsRepaint) {
      return;
    }
    this.needsRepaint = false;
    Font localFont = paramGraphics.getFont();
    // Each row is the font height plus 4. If all rows fit they are centred; otherwise the list
    // shifts so the selected row sits at mid-screen. For example, with height 100, rows of 20 and
    // select 4, the first row starts at 50 - 80 = -30.
    int i = localFont.getHeight() + 4;
    int j = this.items.length * i;
    int k;
    if (j < this.height) {
      k = (this.height - j) / 2;
    } else {
      k = this.height / 2 - this.select * i;
    }
    drawCenteredImage(paramGraphics);
    // After 100 idle ticks only the background is shown.
    if (this.idleCounter >= 100) {
      return;
    }
    for (int m = 0; m < this.items.length; m++)
    {
      paramGraphics.setColor(0);
      if (this.select == m) {
        paramGraphics.setColor(255);
      }
      // The box is two pixels shorter than the row so neighbouring items keep a gap; anchor 17
      // centres the text horizontally at its top edge.
      paramGraphics.fillRect(10, k, this.width - 20, i - 2);
      paramGraphics.setColor(10066329);
      if (this.select == m) {
        paramGraphics.setColor(16777215);
      }
      paramGraphics.drawRect(10, k, this.width - 20, i - 2);
      paramGraphics.setColor(65535);
      if (this.select == m) {
        paramGraphics.setColor(16777215);
      }
      paramGraphics.drawString(this.items[m], this.width / 2, k + 1, 17);
      k += i;
    }
  }
  
  public final void keyPressed(int paramInt)
  {
    // The first key after the idle timeout only brings the menu back.
    if (this.idleCounter >= 100)
    {
      this.idleCounter = 0;
      this.needsRepaint = true;
      System.gc();
      return;
    }
    switch (paramInt)
    {
    case Canvas.UP: 
      if (this.select > 0) {
        this.select -= 1;
      }
      break;
    case Canvas.DOWN: 
      if (this.select < this.items.length - 1) {
        this.select += 1;
      }
      break;
    case Canvas.KEY_STAR: 
      this.game.handleKey(911);
      break;
    case Canvas.KEY_POUND: 
      this.game.handleKey(911);
      break;
    case Canvas.FIRE: 
      switch (this.select)
      {
      case 0: 
        this.game.handleKey(11);
        break;
      case 1: 
        this.game.handleKey(17);
        break;
      case 2: 
        // The message screen shows messageText, so it is set before key 15.
        this.game.messageText = "Рекорды смотрите#на сайте#wap.mobilegames.example#";
        this.game.handleKey(15);
        break;
      case 3: 
        this.game.handleKey(16);
        break;
      case 4: 
        this.game.handleKey(0);
        break;
      }
      break;
    }
    // Every key that reaches here, including unmapped ones, restarts the idle timer and forces a
    // repaint.
    this.idleCounter = 0;
    this.needsRepaint = true;
    System.gc();
  }
  
  public final void tick()
  {
    this.idleCounter += 1;
    // A repaint is requested only at the tick that reaches the timeout, so paint draws the bare
    // background once.
    if (this.idleCounter == 100) {
      this.needsRepaint = true;
    }
  }
}
