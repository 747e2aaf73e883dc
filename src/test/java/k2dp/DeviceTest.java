package k2dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

import com.nokia.mid.ui.DeviceControl;

public class DeviceTest {
	@After
	public void backToTheEmulator() {
		DemoScreen.emulator = true;
	}

	@Test
	public void everyFrameKeepsTheBacklightOnAndNothingIsPrinted() throws Exception {
		final DemoScreen screen = Phone.screen();
		DemoScreen.emulator = false;
		DeviceControl.lights[0] = -1;
		screen.frameCounter = 590;
		String out = Phone.printed(new Runnable() {
			public void run() {
				Phone.paint(screen, 1);
			}
		});
		assertEquals(100, DeviceControl.lights[0]);
		assertEquals(1, screen.currFx);
		assertEquals("", out);
	}

	@Test
	public void theScreenIsShownOnlyOnceTheMusicHasStarted() throws Exception {
		Phone.start();
		DemoScreen.emulator = false;
		final Main main = new Main();
		Thread start = new Thread() {
			public void run() {
				try {
					main.startApp();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		};
		start.start();
		Thread.sleep(500);
		assertNull(main.display);
		// MicroEmulator has no MP3 player: the test stands in for the player that started
		main.musicready = true;
		start.join(2000);
		for (int i = 0; i < 20 && main.display.getCurrent() == null; i++)
			Thread.sleep(100);
		DemoScreen shown = (DemoScreen) main.display.getCurrent();
		// only the tests paint, as Phone.start leaves it
		shown.pause = true;
	}
}
