/*
 * Runs Main and DemoScreen with DemoScreen.emulator false, as on a device, where each painted
 * frame asks for the backlight at full level and prints nothing. It also checks that startApp
 * leaves display unset until musicready is true, and that a failing player still shows the screen.
 * startApp runs on its own thread so that a start still waiting for the music can be observed from
 * here. The emulator flag is static, so the @After method sets it back for the tests that follow.
 */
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
		// -1 is DeviceControl's level before any setLights call, so reading 100 afterwards shows
		// that this frame asked for it.
		DeviceControl.lights[0] = -1;
		// One paint takes the counter from 590 to 591, the frame ShowTest sees switch to part 1,
		// so the switch itself must print nothing here.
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
		// MicroEmulator has no MP3 player: the test stands in for a player that starts late
		Main main = new Main() {
			void playmusic() {
			}
		};
		Thread start = startApp(main);
		// Half a second with musicready still false, during which startApp must not yet have set
		// display.
		Thread.sleep(500);
		assertNull(main.display);
		main.musicready = true;
		start.join(2000);
		shown(main);
	}

	@Test
	public void aPlayerThatFailsStillShowsTheScreenWithTheError() throws Exception {
		Main main = new Main();
		startApp(main).join(5000);
		// Here the real playmusic runs, and the shown screen's osd carries "otherexception".
		assertEquals("otherexception", shown(main).osd);
	}

	private static Thread startApp(final Main main) throws Exception {
		Phone.start();
		DemoScreen.emulator = false;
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
		return start;
	}

	private static DemoScreen shown(Main main) throws InterruptedException {
		// Polls for up to two seconds, since setCurrent takes effect on the emulator's event
		// thread.
		for (int i = 0; i < 20 && main.display.getCurrent() == null; i++)
			Thread.sleep(100);
		DemoScreen shown = (DemoScreen) main.display.getCurrent();
		// only the tests paint, as Phone.start leaves it
		shown.pause = true;
		return shown;
	}
}
