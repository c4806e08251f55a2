import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 * Commands are matched by identity in commandAction, so the instances added to the canvas must be
 * these fields.
 */
public class RZ extends MIDlet implements CommandListener {
   
	private Command menuCommand   = new Command("Меню", Command.SCREEN, 3);
	private Command exitCommand   = new Command("Выход", Command.SCREEN, 3);
						  
	private ScreenManager screenManager;

	
    public final void startApp() { 

		// The ScreenManager is built on the first startApp call only; when the phone resumes the
		// MIDlet after pauseApp, the same one is shown again and the game goes on.
		if (screenManager != null) {
			Display.getDisplay(this).setCurrent(screenManager);
			return;
		}
		// start runs before the commands are attached and before the canvas is shown.
		screenManager = new ScreenManager();
		Display.getDisplay(this).isColor();

		screenManager.start(this);
		      
		screenManager.addCommand(menuCommand);
		screenManager.addCommand(exitCommand);
        screenManager.setCommandListener(this); 

		// показать меню
        Display.getDisplay(this).setCurrent(screenManager);		
    }
    
    public final void pauseApp() {} 
    
    public final void destroyApp(boolean unconditional) { 
		// Clearing the current screen releases the canvas before garbage collection is requested.
		Display.getDisplay(this).setCurrent(null); 
		System.gc();
    }
    
    public final void commandAction(Command command, Displayable displayable) { 
		if(command == menuCommand){
			screenManager.showMenu(); 
		}
		else if (command == exitCommand) {
			screenManager.exitGame();
		}		
	}
}
