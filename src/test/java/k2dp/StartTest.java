/*
 * Checks Main as Phone starts it: startApp puts a DemoScreen on the display, and a pause and
 * restart keep that same screen. The timer advances frameCounter of the shown screen while it is
 * not paused.
 */
package k2dp;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {
	@Test
	public void startAppShowsOneDemoScreenAlsoAfterAPause() throws Exception {
		Main main = Phone.start();
		Object shown = Display.getDisplay(main).getCurrent();
		assertTrue(shown instanceof DemoScreen);
		main.pauseApp();
		main.startApp();
		// setCurrent takes effect on MicroEmulator's event thread
		Thread.sleep(500);
		assertSame(shown, Display.getDisplay(main).getCurrent());
	}

	@Test
	public void theTimerPaintsTheShownScreen() throws Exception {
		Phone.start();
		DemoScreen shown = Phone.shown();
		int before = shown.frameCounter;
		shown.pause = false;
		Thread.sleep(1000);
		// Paused again so no timer frame paints during other tests, which share the one
		// Graphics3D.
		shown.pause = true;
		assertTrue(shown.frameCounter > before + 5);
	}
}
