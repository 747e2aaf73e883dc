/*
 * Checks DemoScreen.keyPressed. Soft key -6 moves to the next part, wraps from part 4 to part 0
 * and unpauses. A digit sets the current part's variant. Each of these prints a line in the form
 * of a sequence row. Star toggles pause, which stops frameCounter. Pound writes the next frame to
 * screenshot.dat in the emulator's file system, while the frame shown is unchanged.
 */
package k2dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class KeysTest {
	@Test
	public void digitsSetTheVariantAndTheSoftKeyGoesToTheNextPartWrapping() throws Exception {
		final DemoScreen screen = Phone.screen();
		String out = Phone.printed(new Runnable() {
			public void run() {
				screen.keyPressed(-6);
				screen.keyPressed('3');
			}
		});
		// Both rows give frame 0 since nothing has been painted, and the digit repeats part 1 with
		// variant 3.
		assertEquals("{0,1,-1}, //next part\n{0,1,3}, //keypress 0", out.trim());
		// -3.1 is Ringe's ori1add for variant 3, as RingeTest also expects.
		assertEquals(-3.1f, screen.ringe.ori1add, 0);
		screen.pause = true;
		for (int i = 0; i < 4; i++)
			screen.keyPressed(-6);
		assertEquals(0, screen.currFx);
		assertFalse(screen.pause);
	}

	@Test
	public void starPausesTheShowAndResumesIt() throws Exception {
		DemoScreen screen = Phone.screen();
		Phone.paint(screen, 3);
		screen.keyPressed(Canvas.KEY_STAR);
		Phone.paint(screen, 3);
		// The three paints made while paused leave the counter at 3.
		assertEquals(3, screen.frameCounter);
		screen.keyPressed(Canvas.KEY_STAR);
		Phone.paint(screen, 1);
		assertEquals(4, screen.frameCounter);
	}

	@Test
	public void poundWritesTheNextFrameAsArgbBytesInsteadOfShowingIt() throws Exception {
		DemoScreen screen = Phone.screen();
		Phone.playTo(screen, 13);
		File file = new File(System.getProperty("user.home"), ".microemulator/filesystem/c/screenshot.dat");
		file.delete();
		screen.keyPressed(Canvas.KEY_POUND);
		Image shown = Phone.paint(screen, 1);
		assertEquals(0xffffff, Phone.rgb(shown, 90, 100));
		// 176 by 220 pixels of four bytes each.
		assertEquals(176 * 220 * 4, file.length());
		DataInputStream in = new DataInputStream(new FileInputStream(file));
		// the blue background of the end part at (0, 0)
		assertEquals(0xff8f97ff, in.readInt());
		in.close();
		assertFalse(screen.screenshot);
	}
}
