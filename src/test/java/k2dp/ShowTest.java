/*
 * Checks the sequence table that DemoScreen walks by frameCounter. On a row's frame the part
 * switches, the row's variant reaches that part's setEffect and the row is printed. After the last
 * real row the End part keeps playing and the counter keeps counting.
 */
package k2dp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ShowTest {
	@Test
	public void aSequenceRowSwitchesThePartAndSetsItsVariant() throws Exception {
		final DemoScreen screen = Phone.screen();
		// No variant sets 9, so a later 0 shows that setEffect(-1) ran.
		screen.ringe.poriadd = 9;
		// Two paints take the counter from 589 to 591, the frame of row 23.
		screen.frameCounter = 589;
		String out = Phone.printed(new Runnable() {
			public void run() {
				Phone.paint(screen, 2);
			}
		});
		assertEquals("{591,1,-1}, //seq 23", out.trim());
		assertEquals(1, screen.currFx);
		// Ringe's default variant
		assertEquals(0, screen.ringe.poriadd, 0);
	}

	@Test
	public void theEndPartStaysAfterTheLastRow() throws Exception {
		DemoScreen screen = Phone.screen();
		Phone.playTo(screen, 13);
		assertEquals(4, screen.currFx);
		Phone.paint(screen, 50);
		// the row {-1, 0, -1} never matches, so neither the part nor the count starts again
		assertEquals(4, screen.currFx);
		// playTo ends with the counter at row 13's frame, 78 * 25, and the 50 frames painted since
		// add to it.
		assertEquals(78 * 25 + 50, screen.frameCounter);
	}
}
