package k2dp;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Main extends MIDlet {

	// We need a Display object to get things running
	Display display;

	// we need a boolean because of that f****** java
	boolean init = true;

	// for on-screen-display
	String osd = "";
	boolean musicready = false;
	protected void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {

	}

	protected void pauseApp() {

	}

	/**
	 * startApp can run again after a pause; the init flag builds the screen only once.
	 */
	protected void startApp() throws MIDletStateChangeException {
		// We init it here
		if (init) {
			DemoScreen demo = new DemoScreen();
			
			// On a device the screen is shown only after the music has started, so picture and
			// sound begin together.
			if (DemoScreen.emulator == false) {
				new Thread() {
					public void run() {
						playmusic();
					}
				}.start();
				
				while (musicready == false) {
					try {
						Thread.sleep(100);
					} catch (Exception e) {
					}
				}
			}
			// Copies the current string, which holds the player's error if the music failed; later
			// changes to osd here do not reach the screen.
			demo.osd = osd;
			init = false;
			// get screen instance
			display = Display.getDisplay(this);

			// set current screen
			display.setCurrent(demo);
		}
	}

	void playmusic() {
		InputStream is;
		Player musicplayer;
		try {
			is = getClass()
					.getResourceAsStream("/track1.mp3");
			musicplayer = Manager.createPlayer(is, "audio/mp3");
			musicplayer.start();
			// Spins until playback begins.
			while (musicplayer.getState() != Player.STARTED) {

			}
			musicready = true;
			synchronized (this) {
				// Parks this thread so the player stays referenced while the music plays.
				this.wait();
			}
		} catch (IOException ioe) {
			System.out.println("io exception during player");
			osd = "ioexception";
			ioe.printStackTrace();
		} catch (MediaException me) {
			System.out.println("mediaexception during player");
			osd = "mediaexception";
		} catch (Exception ex) {
			System.out.println("other exception during player");
			ex.printStackTrace();
			osd = "otherexception";
		}
		// A player that failed still lets startApp show the screen, with the error as osd.
		musicready = true;
	}

}
