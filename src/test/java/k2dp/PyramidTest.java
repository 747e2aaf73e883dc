/*
 * Checks the Pyramid part, which sequence row 1 selects as part 3. Its world holds the light and
 * camera of PyramidModel, 999 pyramids and the part's own camera. The camera transform changes
 * from frame to frame, and colStart advances each frame and wraps from 255 to 0. Variant 5 puts
 * steps and rot into ranges at once, while variant 3 leaves steps alone.
 */
package k2dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Transform;

import org.junit.Test;

public class PyramidTest {
	@Test
	public void ninehundredNinetyNinePyramidsUnderASpinningCameraWithCyclingColours() throws Exception {
		DemoScreen screen = Phone.screen();
		Phone.playTo(screen, 1);
		assertEquals(3, screen.currFx);
		Pyramid pyramid = screen.pyramid;
		// light and camera of PyramidModel, the pyramids, and the part's own camera
		assertEquals(2 + 999 + 1, pyramid.world.getChildCount());
		float[] before = new float[16], after = new float[16];
		Transform tx = new Transform();
		Image frame = Phone.paint(screen, 1);
		pyramid.cam.getTransform(tx);
		tx.get(before);
		Phone.paint(screen, 1);
		pyramid.cam.getTransform(tx);
		tx.get(after);
		// The camera transform taken after two consecutive frames must differ.
		assertFalse(Arrays.equals(before, after));
		assertEquals(2, pyramid.colStart);
		// The background that Graphics3D clears to fills the middle, and the top rows show the
		// 0x404040 banner.
		assertEquals(0x0e3866, Phone.rgb(frame, 100, 150));
		assertEquals(0x404040, Phone.rgb(frame, 0, 4));
	}

	@Test
	public void variantFivePushesTheCameraAtOnceAndColoursWrap() throws Exception {
		DemoScreen screen = Phone.screen();
		Phone.playTo(screen, 1);
		Pyramid pyramid = screen.pyramid;
		pyramid.steps = 1000;
		screen.keyPressed('3');
		assertEquals(1000, pyramid.steps);
		screen.keyPressed('5');
		// Only the ranges are checked: steps must lie in 50 to 99 and rot in 0.5 to 4.5.
		assertTrue(pyramid.steps >= 50 && pyramid.steps < 100);
		assertTrue(pyramid.rot >= 0.5f && pyramid.rot < 4.5f);
		pyramid.colStart = 255;
		Phone.paint(screen, 1);
		// 255 goes back to 0 after one frame instead of reaching 256.
		assertEquals(0, pyramid.colStart);
	}
}
