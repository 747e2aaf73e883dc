/*
 * Drives the Donut part, which sequence row 4 selects as part 2. Building a DemoScreen prints the
 * camera matrix loaded from donut.m3g. Key '2' adds the nodes with user ids 10 and 11 to the
 * world, and a second press must keep them. Painted frames move circ and intensity, and the
 * variant keys set circadd, crotadd and the fadeAim that intensity moves toward.
 */
package k2dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class DonutTest {
	@Test
	public void theCameraOrbitsTheLightFadesAndVariantTwoAddsStarAndCube() throws Exception {
		Phone.start();
		final DemoScreen[] built = new DemoScreen[1];
		String out = Phone.printed(new Runnable() {
			public void run() {
				built[0] = new DemoScreen();
			}
		});
		// the camera of donut.m3g, printed row by row
		assertTrue(out.contains("0.0\t0.0\t1.0\t3.5\n"));
		DemoScreen screen = built[0];
		Donut donut = screen.donut;
		Phone.playTo(screen, 4);
		assertEquals(2, screen.currFx);
		assertNull(donut.world.find(11));
		screen.keyPressed('2');
		assertNotNull(donut.world.find(11));
		assertNotNull(donut.world.find(10));
		// a second press finds them in the world already
		screen.keyPressed('2');
		assertNotNull(donut.world.find(11));
		Image frame = Phone.paint(screen, 10);
		assertEquals(-0.5f, donut.circ, 1e-4);
		assertEquals(1.2f, donut.intensity, 1e-4);
		// Graphics3D.render(World) only clears the viewport, here to black, while the top rows
		// show the part's 0x404040 banner.
		assertEquals(0x000000, Phone.rgb(frame, 100, 150));
		assertEquals(0x404040, Phone.rgb(frame, 0, 4));
	}

	@Test
	public void variantsSetTheOrbitAndTheFadeAim() throws Exception {
		DemoScreen screen = Phone.screen();
		Phone.playTo(screen, 4);
		Donut donut = screen.donut;
		screen.keyPressed('0');
		assertEquals(0, donut.crotadd, 0);
		assertEquals(0.3f, donut.intensity, 0);
		screen.keyPressed('1');
		assertEquals(-0.05f, donut.circadd, 0);
		assertEquals(0.1f, donut.fadeAim, 0);
		// the light fades up toward a higher aim
		screen.keyPressed('3');
		Phone.paint(screen, 10);
		assertEquals(0.4f, donut.intensity, 1e-4);
	}
}
