import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

// Глобальный класс
// application (приложение)
// display (дисплей)
// random (генератор случайных чисел)
// current screen (указатель на текущий экран)
// resources (хранилище изображений)
// logo (логотип)
// sprites (спрайты)
// все пользовательские игровые переменные
// (попадает в глобальную область)
// таблица синусов / косинусов

public final class GameManager {

  //Singleton
    
  private static GameManager instance = new GameManager();

  // приложение в целом
  public MIDlet midlet;
  // объект отображения
  public Display display;
  // указатель на экран
  public ScreenManager screenManager;
  // ширина и высота экрана
  public int screenWidth = 128;
  /**
   * Defaults until GameCanvas.start writes the canvas size.
   */
  public int screenHeight = 128;
  // генератор случ чисел
  public RandomSource random = new RandomSource();

  // хранилище объектов изображений
  public ImageCache resources = new ImageCache();
  // хранилице логотипа
  public Image logo = null;
  // спрайты
  public Sprites sprites = null;

  public String messageText = "ERROR";
  public boolean battleMode = false;

  /**
   * PlanetScreen uses this as an index into five-entry tables.
   */
  public int planet = 0;

  // табилица синусов
  private static final int SINES[] =
    {
      0, 17,																			// 0..1
      35, 52, 70, 87, 105, 122, 139, 156, 174, 191, 208, 225, 242, 259, 276, 292,	// 2..17
      309, 326, 342, 358, 375, 391, 407, 423, 438, 454, 469, 485, 500, 515, 530, 545,	// 18..33
      559, 574, 588, 602, 616, 629, 643, 656, 669, 682, 695, 707, 719, 731, 743, 755,	// 34..49
      766, 777, 788, 799, 809, 819, 829, 839, 848, 857, 866, 875, 883, 891, 899, 906,	// 50..65
      914, 921, 927, 934, 940, 946, 951, 956, 961, 966, 970, 974, 978, 982, 985, 988,	// 66..81
      990, 993, 995, 996, 998, 999, 999, 1000,								 // 82..89
      1000																	// 90
    };

  // скрытый конструктор
  private GameManager() {}

  // возвращает экземпляр GameManager(ов)
  // которые единственные в приложении
  public static GameManager getInstance()
  {
    // Built eagerly when the class loads, so every caller shares one instance.
    return instance;
  }
   
  
  // функция создания спрайтов
  public final void initSprites()
  {
    sprites = new Sprites();
  }

  // передаем код в screenManager
  public final void handleKey(int key)
  {
    // screenManager must be set first or this throws NullPointerException.
    screenManager.pressKey(key);
  }

  // функция возвращает синус умноженный на 1000
  public static int sin(int angle)
  {
    // Angle is whole degrees 0..360; anything outside returns 0. Example: sin(200) = -SINES[20].
    if (angle >= 0 && angle <= 90) {
      return SINES[angle];
    }
    if (angle > 90 && angle <= 180) {
      return SINES[180 - angle];
    }
    if (angle > 180 && angle <= 270) {
      return -SINES[angle - 180];
    }
    if (angle > 270 && angle <= 360) {
      return -SINES[360 - angle];
    }


    return 0;


  }

  // функция возвращающая косинус умноженный на 1000
  public static int cos(int angle)
  {
    // Same table shifted by 90 degrees. Example: cos(300) = SINES[30].
    if (angle >= 0 && angle <= 90) {
      return SINES[90 - angle];
    }
    if (angle > 90 && angle <= 180) {
      return -SINES[angle - 90];
    }
    if (angle > 180 && angle <= 270) {
      return -SINES[270 - angle];
    }
    if (angle > 270 && angle <= 360) {
      return SINES[angle - 270];
    }


    return 0;


  }
   
  
   
}
