/*
 * Builds the game canvas, its sound manager and the full-screen display only on the first startApp
 * call, resets the session on pause, and on destroy persists the game if one exists, disposes
 * board resources and clears the shared references before calling notifyDestroyed.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

//********************************************************************************************
//
//	KHETMIDLET CLASS METHODS
//
//********************************************************************************************
public class khetMIDlet extends MIDlet
{

	public static khetMIDlet myMIDlet;
	public static GameCanvas myGame;

	public void startApp()
	{
		// The null check makes a later startApp, such as a resume after pause, skip setup.
		if (myGame == null)
		{
			myMIDlet = this;
			myGame = new GameCanvas();
			GameCanvas.sound = new SoundManager();
			myGame.setFullScreenMode(true);
			Display.getDisplay(this).setCurrent(myGame);
			myGame.start();
		}
	}

	public void pauseApp()
	{
		GameCanvas.resetSession();
	}

	public void destroyApp(boolean unconditional)
	{
		if (myGame != null)
		{
			myGame.persist(true);
		}
		Board.dispose();
		Board.releaseResources();

		// Destroy game and release resources
		if (GameCanvas.currentScreen != -1)
		{
			GameCanvas.currentScreen = -1;
		}
		myGame = null;
		notifyDestroyed();
	}
}
