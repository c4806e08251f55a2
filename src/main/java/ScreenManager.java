/**
 * Keeps the current Screen and switches it in response to integer codes passed to pressKey. init
 * registers the manager with the game and starts on a splash or loading screen. Each later screen
 * is created on first use, cached in a field and re-entered through switchTo, which resets it
 * before making it current. Some codes set shared GameManager fields such as planet, battleMode or
 * messageText before switching, and code 0 ends the MIDlet.
 */
public final class ScreenManager
  extends GameCanvas
{
  private SplashScreen splashScreen = null;
  private LoadingScreen startScreen = null;
  private MenuScreen menuScreen = null;
  private boolean firstRun = true;
  private boolean demoMode = false;
  private MessageScreen messageScreen = null;
  private PlayScreen battleScreen = null;
  private PlanetScreen gameplayScreen = null;
  
  public final void init()
  {
    this.game.screenManager = this;
    if (this.firstRun)
    {
      this.splashScreen = new SplashScreen();
      this.screen = this.splashScreen;
    }
    else
    {
      this.startScreen = new LoadingScreen();
      this.screen = this.startScreen;
    }
  }
  
  public final void showMenu()
  {
    pressKey(3);
  }
  
  public final void exitGame()
  {
    pressKey(0);
  }
  
  private void switchTo(Screen paramScreen)
  {
    // Resetting before the swap sets needsRepaint, so a reused screen redraws fully on its first
    // paint.
    paramScreen.reset();
    this.screen = paramScreen;
  }
  
  public final void pressKey(int paramInt)
  {
    switch (paramInt)
    {
    case 1: 
      if (this.startScreen == null) {
        this.startScreen = new LoadingScreen();
      }
      switchTo(this.startScreen);
      return;
    case 2: 
      this.game.initSprites();
      if (this.menuScreen == null) {
        this.menuScreen = new MenuScreen();
      }
      switchTo(this.menuScreen);
      return;
    case 3: 
      // While the splash or loading screen is current the menu is not shown; the switch breaks out
      // and the current screen stays.
      if ((this.screen != this.startScreen) && (this.screen != this.splashScreen))
      {
        if (this.menuScreen == null) {
          this.menuScreen = new MenuScreen();
        }
        switchTo(this.menuScreen);
        return;
      }
      break;
    case 11: 
      // planet counts cleared planets and starts again at zero for a new game.
      this.game.planet = 0;
      if (this.gameplayScreen == null) {
        this.gameplayScreen = new PlanetScreen();
      }
      switchTo(this.gameplayScreen);
      return;
    case 15: 
      if (this.messageScreen == null) {
        this.messageScreen = new MessageScreen();
      }
      // The message shown is game.messageText, so callers set it before sending 15.
      this.messageScreen.setText(this.game.messageText);
      switchTo(this.messageScreen);
      return;
    case 0: 
      // notifyDestroyed tells the device the MIDlet has finished, and no screen is switched.
      this.game.midlet.notifyDestroyed();
      return;
    case 16: 
      if (this.messageScreen == null) {
        this.messageScreen = new MessageScreen();
      }
      this.messageScreen.setText("Разработчик игры:#Компания Nova Games#" + "#" + "Другие игры смотрите на сайте компании:#wap.mobilegames.example" + "#" + "#" + "Гонки на машинах и мотоциклах, Карточные игры, Шахматы," + 
        " Шашки, Нарды, Морской бой и другие игры для Вашего телефона можно скачать с сайта#wap.mobilegames.example." + "#" + "#" + "Пробные версии предоставляются бесплатно.");
      switchTo(this.messageScreen);
      return;
    case 17: 
      // battleMode selects the spawn rule in Chaser.spawn; both keys share one PlayScreen.
      this.game.battleMode = true;
      if (this.battleScreen == null) {
        this.battleScreen = new PlayScreen();
      }
      switchTo(this.battleScreen);
      return;
    case 18: 
      this.game.battleMode = false;
      if (this.battleScreen == null) {
        this.battleScreen = new PlayScreen();
      }
      switchTo(this.battleScreen);
      return;
    case 25: 
      // Code 25 reads score and passCode from battleScreen, so code 17 or 18 must have created it
      // first; the text is then passed on through game.handleKey with code 15.
      this.game.messageText = ("Битва закончена!#Вы набрали " + this.battleScreen.score + ".#" + "Чтобы попасть в таблицу рекордов зайдите на сайт www.mobilegames.example и введите Ваше имя и код:#" + this.battleScreen.passCode);
      this.game.handleKey(15);
      return;
    case 97: 
      if (this.messageScreen == null) {
        this.messageScreen = new MessageScreen();
      }
      // requestPayment replaces the message text with the order prompt and rewinds it before the
      // screen is shown.
      this.messageScreen.requestPayment();
      switchTo(this.messageScreen);
      return;
    case 26: 
      // Code 26 behaves exactly like code 3.
      pressKey(3);
      return;
    case 28: 
      // Each cleared planet raises planet; below 5 play returns to the planet screen, at 5 or
      // more the victory text is shown, and demo mode goes to the payment prompt instead.
      this.game.planet += 1;
      // For example, clearing the fourth planet makes planet 4 and play continues, while clearing
      // the fifth makes it 5 and shows the victory text.
      if ((this.demoMode) && (this.game.planet > 0))
      {
        pressKey(97);
      }
      else if (this.game.planet < 5)
      {
        if (this.gameplayScreen == null) {
          this.gameplayScreen = new PlanetScreen();
        }
        switchTo(this.gameplayScreen);
      }
      else
      {
        if (this.messageScreen == null) {
          this.messageScreen = new MessageScreen();
        }
        this.messageScreen.setText("Победа!!!##Вы освободили Солнечную систему от роботов-захватчиков!##Однако, не исключено, что роботы смогли отправить свои корабли в другие галактики.##Наши радары ведут поиск кораблей-роботов в космосе и, если найдут их, придётся их догнать и уничтожить.##Когда данные от радаров будут обработаны, на сайте wap.mobilegames.example будет выпущено продолжение игры!##Не пропустите - #wap.mobilegames.example.");
        switchTo(this.messageScreen);
      }
    }
  }
}
