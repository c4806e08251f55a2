import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class GameCanvas extends Canvas implements Runnable
{

	
public int width;
public int height;
public Screen screen = null;
public GameManager game = GameManager.getInstance();

// объект для хранения изображения чтобы не мигало
private Image buffer;

// вызываем метод для начала работы, передаем нашу мидлету
public final void start(MIDlet midlet)
{
	game.midlet = midlet;
	game.display = Display.getDisplay(game.midlet);

	// узнаем размеры канвы
	width = getWidth();
	height = getHeight();

	// Publishes the real canvas size, replacing GameManager's 128 defaults for other classes.
	game.screenWidth = width;
	game.screenHeight = height;

	// поддежрживает ли телефон цвет
	boolean color = game.display.isColor();

	// гененари объект bufer размери экрана для двойной буфферизации
	buffer = Image.createImage(width, height);
   
	// инициализуруем пользовательские переменные
	// (переопределяется в расширяющем классе)
	init();

	// запускаемся в работу
	Thread thr = new Thread(this);
	// Started after init so the loop only repaints once setup is done.
	thr.start();
	
	
}

// метод пуст потому что определяется в классе проекта
public void init()
{}

// основной цикл перерисовки
public final void run()
{
	// Never exits; asks for a repaint about every 50 ms, so at most about 20 frames per second.
	while (true) {
		repaint();
		try {
			Thread.sleep(50);
		} catch (InterruptedException ie) {}
	}
}

// функция прорисовки
public final void paint(Graphics g)
{
	// если есть объект в который можно рисовать незаметно
	// то ему передаем графику
	Graphics g2 = g;
	// Screens draw into the off-screen buffer, which is then copied in one drawImage to avoid
	// flicker.
	if (buffer != null) {
		g2 = buffer.getGraphics();
	}
    
	if (screen != null) {
		screen.paint(g2);
	} else {
		// красный фон для проверки
		g2.setColor(255, 0, 0);
		g2.fillRect(0, 0, width, height);
		g2.setColor(0, 0, 0);
        
		// выводим строку на экран
        
		g2.drawString("Gfx Manager", width / 2, height / 2, Graphics.HCENTER | Graphics.TOP);
	}
    
	// если мы использовали буффер то вырисовываем его
	if (buffer != null) {
		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
	}
    
	// Game logic runs from paint, once per drawn frame after the frame is shown, so frame rate
	// sets game speed.
	if (screen != null) {
		screen.tick();
	}
    
}

private void pressKey(int key)
{
	if (screen != null) {
		screen.keyPressed(key);
	}
}

private void releaseKey(int key)
{
	if (screen != null) {
		screen.keyReleased(key);
	}
}

// функция вызывается когда клавиша нажата
// определяем какая
public final void keyPressed(int keyCode)
{
   
	// Game actions are tried first and return, so the digit switch below only sees keys with no
	// game action.
	int code = getGameAction(keyCode);

      
     
	switch (code) {

		case Canvas.UP: {
			pressKey(Canvas.UP);
			return;
		}
		case Canvas.LEFT: {
			pressKey(Canvas.LEFT);
			return;
		}
		case Canvas.RIGHT: {
			pressKey(Canvas.RIGHT);
			return;
		}
		case Canvas.DOWN: {
			pressKey(Canvas.DOWN);
			return;
		}
		case Canvas.FIRE: {
			pressKey(Canvas.FIRE);
			return;
		}
	}
   
	// Keypad fallback: codes equal Canvas KEY_NUM constants (49 is KEY_NUM1). Corner digits 1, 3,
	// 7, 9 send two directions.
	switch (keyCode) {

	case 49:
		{
			pressKey(Canvas.UP);
			pressKey(Canvas.LEFT);
			break;
		}
	case 51:
		{
			pressKey(Canvas.UP);
			pressKey(Canvas.RIGHT);
			break;
		}
	case 55:
		{
			pressKey(Canvas.DOWN);
			pressKey(Canvas.LEFT);
			break;
		}
	case 57:
		{
			pressKey(Canvas.DOWN);
			pressKey(Canvas.RIGHT);
			break;
		}
	case 48:
		{
			// These pass raw key codes, not game actions; the values do not collide with UP, DOWN,
			// LEFT, RIGHT or FIRE.
			pressKey(Canvas.KEY_NUM0);
			break;
		}
	case 35:
		{
			pressKey(Canvas.KEY_POUND);
			break;
		}
	case 42:
		{
			pressKey(Canvas.KEY_STAR);
			break;
		}
	case 53:
		{
			pressKey(Canvas.FIRE);
			break;
		}     
	case 50:
		{
			pressKey(Canvas.UP);
			break;
		}
	case 52:
		{
			pressKey(Canvas.LEFT);
			break;
		}
	case 54:
		{
			pressKey(Canvas.RIGHT);
			break;
		}
	case 56:
		{
			pressKey(Canvas.DOWN);
			break;
		}


	}
   
}
// функция вызывается когда клавиша отпущена
public final void keyReleased(int keyCode)
{
	int code = getGameAction(keyCode);


	switch (code) {

		case Canvas.UP: {
			releaseKey(Canvas.UP);
			return;
		}
		case Canvas.LEFT: {
			releaseKey(Canvas.LEFT);
			return;
		}
		case Canvas.RIGHT: {
			releaseKey(Canvas.RIGHT);
			return;
		}
		case Canvas.DOWN: {
			releaseKey(Canvas.DOWN);
			return;
		}
		case Canvas.FIRE: {
			releaseKey(Canvas.FIRE);
			return;
		}
		

	}
	// Mirrors keyPressed, but 0 and # send no release.
	switch (keyCode) {



	case 49:
		{
			releaseKey(Canvas.UP);
			releaseKey(Canvas.LEFT);
			break;
		}
	case 51:
		{
			releaseKey(Canvas.UP);
			releaseKey(Canvas.RIGHT);
			break;
		}
	case 55:
		{
			releaseKey(Canvas.DOWN);
			releaseKey(Canvas.LEFT);
			break;
		}
	case 57:
		{
			releaseKey(Canvas.DOWN);
			releaseKey(Canvas.RIGHT);
			break;
		}
	case 42:
		{
			releaseKey(Canvas.KEY_STAR);
			break;
		}
	case 53:
		{
			releaseKey(Canvas.FIRE);
			break;
		}
	case 50:
		{
			releaseKey(Canvas.UP);
			break;
		}
	case 52:
		{
			releaseKey(Canvas.LEFT);
			break;
		}
	case 54:
		{
			releaseKey(Canvas.RIGHT);
			break;
		}
	case 56:
		{
			releaseKey(Canvas.DOWN);
			break;
		}
      
   
	}
}
}
