package k2dp;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PlaneTest {
	@Test
	public void everyGridPointHasItsOwnXAndYOnTheFlatZ() {
		short[] vertex = new Plane().vertex;
		// the second point of the second row: x -0.875, y -0.875
		assertEquals(-28670, vertex[51]);
		assertEquals(-28670, vertex[52]);
		assertEquals(0, vertex[53]);
		// the last point: x and y 0.875
		assertEquals(28671, vertex[765]);
		assertEquals(28671, vertex[766]);
	}
}
