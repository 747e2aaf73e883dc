/*
 * Paints the End part and counts white and black pixels in the top-left 40 by 16 corner, which has
 * none while osd is empty and both once osd holds text.
 */
package k2dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class OsdTest {
	@Test
	public void aNonEmptyOsdIsDrawnTopLeftWithABlackShadow() throws Exception {
		DemoScreen screen = Phone.screen();
		Phone.playTo(screen, 13);
		// The end part's background there is neither colour, so any white or black pixel comes
		// from the osd.
		assertEquals(0, count(Phone.paint(screen, 1), 0xffffff) + count(Phone.paint(screen, 1), 0));
		screen.osd = "osd";
		Image frame = Phone.paint(screen, 1);
		assertTrue(count(frame, 0xffffff) > 0);
		assertTrue(count(frame, 0) > 0);
	}

	private static int count(Image frame, int rgb) {
		int n = 0;
		for (int y = 0; y < 16; y++)
			for (int x = 0; x < 40; x++)
				if (Phone.rgb(frame, x, y) == rgb)
					n++;
		return n;
	}
}
