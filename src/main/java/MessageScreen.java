/*
 * Shows a scrollable page of text in which '#' marks line breaks. setText and requestPayment load
 * the text and rewind it. paint then goes through three states: a wait notice on the first frame,
 * wrapping into buf on the second, and after that the visible lines from scrollOffset. Up and Down
 * scroll by one line, and Fire sends code 3 to the screen manager, which returns to the menu.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MessageScreen
  extends Screen
{
  private int state = 0;
  private int scrollOffset = 0;
  private String text = "Robotz.##Тебе предстоит освободить пять планет от роботов-оккупантов.##На каждой планете есть база, на которой тебя ждёт засада, будь осторожен!##Чем дальше ты будешь проходить, тем агрессивнее будут роботы.##Другие игры смотрите на сайте:#wap.mobilegames.example";
  private String[] buf;
  private boolean paymentRequested = false;
  
  public final void setText(String paramString)
  {
    this.text = paramString;
    this.state = 0;
    this.scrollOffset = 0;
  }
  
  public final void requestPayment()
  {
    String str1 = "";
    String str2 = "";
    String str3 = "";
    String str4;
    // Each of the three application properties is optional; a missing one leaves an empty string
    // in the message.
    if ((str4 = this.game.midlet.getAppProperty("Short-Number")) != null) {
      str1 = str4.trim();
    }
    if ((str4 = this.game.midlet.getAppProperty("Code")) != null) {
      str2 = str4.trim();
    }
    if ((str4 = this.game.midlet.getAppProperty("Payment-Text")) != null) {
      str3 = str4.trim();
    }
    setText("Хочешь заказать#полную версию игры?#Отправь SMS с кодом#" + str2 + "#" + "На номер#" + str1 + "#" + str3 + 
      "#" + "Нажмите 0 чтобы#отправить SMS сейчас.");
    this.paymentRequested = true;
  }
  
  // Splits the text into lines that fit the screen width; '#' forces a line break.
  private void wrapText(Graphics paramGraphics)
  {
    Vector localVector = new Vector();
    Font localFont = paramGraphics.getFont();
    String str1 = this.text;
    while (str1.length() > 0)
    {
      int k;
      // k stops at the first character that is '#' or that would push the line past width - 4. The
      // line takes the characters before k and a leading '#' is dropped, so "ab#cd" gives "ab"
      // then "cd", and "##" yields an empty line.
      for (k = 0; k < str1.length(); k++)
      {
        String str3 = str1.substring(0, k + 1);
        if ((localFont.stringWidth(str3) > this.width - 4) || (str1.charAt(k) == '#')) {
          break;
        }
      }
      String str2 = str1.substring(0, k);
      str1 = str1.substring(k);
      if ((str1.length() > 0) && (str1.charAt(0) == '#')) {
        str1 = str1.substring(1);
      }
      localVector.addElement(str2);
    }
    this.buf = new String[localVector.size()];
    localVector.copyInto(this.buf);
  }
  
  public final void paint(Graphics paramGraphics)
  {
    // The first frame shows a wait message, the second one wraps the text.
    if (this.state == 0)
    {
      clearScreen(paramGraphics);
      paramGraphics.setColor(16776960);
      paramGraphics.drawString("Подождите...", this.width / 2, 20, 17);
      this.state = 1;
      return;
    }
    if (this.state == 1)
    {
      wrapText(paramGraphics);
      this.state = 2;
    }
    // From state 2 on, drawing is skipped until a key or reset sets needsRepaint.
    if (!this.needsRepaint) {
      return;
    }
    this.needsRepaint = false;
    Font localFont = paramGraphics.getFont();
    clearScreen(paramGraphics);
    paramGraphics.setColor(16776960);
    int i = 2;
    int j = this.scrollOffset;
    // Lines are drawn from the top left starting at y 2, spaced by font height plus 2, until y
    // reaches the screen height; rows past the end of buf are drawn blank.
    do
    {
      String str;
      if (j < this.buf.length) {
        str = this.buf[j];
      } else {
        str = "";
      }
      paramGraphics.drawString(str, 2, i, 20);
      i += localFont.getHeight() + 2;
      j++;
    } while (i < this.height);
  }
  
  public final void keyPressed(int paramInt)
  {
    switch (paramInt)
    {
    case Canvas.UP: 
      if (this.scrollOffset > 0) {
        this.scrollOffset -= 1;
      }
      break;
    case Canvas.DOWN: 
      // Scrolling stops when the last line is at the top.
      if (this.scrollOffset < this.buf.length - 1) {
        this.scrollOffset += 1;
      }
      break;
    case Canvas.FIRE: 
      this.app.screenManager.pressKey(3);
    }
    this.needsRepaint = true;
    System.gc();
  }
}
