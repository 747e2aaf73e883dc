/*
 * Checks the Ringe part, row 0 of the sequence, and MiniFontPlotter. Each frame Ringe adds
 * ori1add, ori2add and poriadd to its angles, and setEffect picks those speeds and passes the
 * variant on to the flare ParticleEffect, which sets anz, reload and speed. MiniFontPlotter types
 * its lines from (80, 24), holding for some frames after spaces and line ends, and loops back to
 * the first line. Characters map to frames of an 8-pixel strip drawn six pixels apart.
 */
package k2dp;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class RingeTest {
	@Test
	public void ringsTurnByTheSpeedsOfTheVariantAndTheMiniFontTypesOverTheBanner() throws Exception {
		DemoScreen screen = Phone.screen();
		Phone.playTo(screen, 0);
		Ringe ringe = screen.ringe;
		screen.keyPressed('2');
		Image frame = Phone.paint(screen, 4);
		// Four frames of variant 2 give four times 6.1 for ori1 and -1.2 for ori2, and pori turns
		// the other way by 1.7 a frame.
		assertEquals(4 * 6.1f, ringe.ori1, 1e-4);
		assertEquals(4 * -1.2f, ringe.ori2, 1e-4);
		assertEquals(-4 * 1.7f, ringe.pori, 1e-4);
		// Variant 2 gives the flares 40 particles.
		assertEquals(40, screen.particles.anz);
		// banner at the top, the first character typed at (80, 24), then the cursor
		assertEquals(0x404040, Phone.rgb(frame, 0, 4));
		assertEquals("h", new String(screen.miniFont.current, 0, 1));
		assertEquals(0, screen.miniFont.current[1]);
		assertEquals(0xffffff, Phone.rgb(frame, 81, 25));
		assertEquals(0xffffff, Phone.rgb(frame, 91, 25));
		assertEquals(0x000000, Phone.rgb(frame, 95, 25));
	}

	@Test
	public void variantsSetTheSpeedsAndAreHandedOnToTheFlares() throws Exception {
		DemoScreen screen = Phone.screen();
		Ringe ringe = screen.ringe;
		ParticleEffect flares = screen.particles;
		ringe.setEffect(3);
		assertEquals(-3.1f, ringe.ori1add, 0);
		assertEquals(40, flares.anz);
		assertEquals(1f, flares.speed, 0);
		// 7 to 9 only touch the plane
		ringe.setEffect(9);
		assertEquals(-3.1f, ringe.ori1add, 0);
		assertEquals(-1.7f, ringe.poriadd, 0);
		// other values keep the speeds but reach the flares: 5 is 2's flares
		ringe.setEffect(5);
		assertEquals(-3.1f, ringe.ori1add, 0);
		assertEquals(125, flares.reload);
		assertEquals(0.2f, flares.speed, 0);
		// Variant 0 stops ori2 and clears the flares: anz 0 and reload -1.
		ringe.setEffect(0);
		assertEquals(0, ringe.ori2add, 0);
		assertEquals(0, flares.anz);
		assertEquals(-1, flares.reload);
		// -1, the default that DemoScreen passes, sets ori2add to 5.2 and gives the flares reload
		// 75 with no particles yet.
		ringe.setEffect(-1);
		assertEquals(5.2f, ringe.ori2add, 0);
		assertEquals(0, flares.anz);
		assertEquals(75, flares.reload);
	}

	@Test
	public void theMiniFontMapsCharactersToFramesOfItsStrip() throws Exception {
		MiniFontPlotter font = new MiniFontPlotter();
		// Each 8 by 8 frame of the strip has the single colour 0x100000 plus its frame number, so
		// a pixel names the frame it came from.
		font.font = Phone.strip(8, 8, 38);
		font.counter = 100;
		"h 1z0,".getChars(0, 6, font.current, 0);
		// A 0 char ends the text held in current.
		font.current[6] = 0;
		Image image = Image.createImage(176, 40);
		font.paint2D(image.getGraphics());
		// the comma, which the strip lacks, is blank as a space
		int[] frames = { 18, 10, 1, 36, 0, 10, 37 };
		// Cells start at x 80 and step 6 pixels, so the sample at +3 and y 27 falls inside each
		// one.
		for (int k = 0; k < frames.length; k++)
			assertEquals(0x100000 + frames[k], Phone.rgb(image, 80 + 6 * k + 3, 27));
	}

	@Test
	public void theMiniFontHoldsAfterSpacesAndLineEndsAndLoopsTheText() throws Exception {
		MiniFontPlotter font = new MiniFontPlotter();
		Image image = Image.createImage(176, 40);
		// "hi sceners...": first after 4 frames, then 1 a character and 5 after the space
		int[] typedAt = { 4, 5, 6, 11, 12 };
		for (int frame = 1, typed = 0; typed < typedAt.length; frame++) {
			font.paint2D(image.getGraphics());
			// charInLine counts the characters typed, so the frame on which it passes typed is
			// when that character appeared.
			if (font.charInLine > typed)
				assertEquals(typedAt[typed++], frame);
		}
		// Moves to the last character of the last line with counter 1, so the next paint types it.
		font.currLine = font.lines.length - 1;
		font.charInLine = font.lines[font.currLine].length() - 1;
		font.counter = 1;
		font.paint2D(image.getGraphics());
		// The line end holds while these 14 frames are painted, with every character of the line
		// shown.
		for (int i = 0; i < 14; i++)
			font.paint2D(image.getGraphics());
		assertEquals(font.lines[font.currLine].length(), font.charInLine);
		font.paint2D(image.getGraphics());
		assertEquals(0, font.currLine);
		assertEquals('h', font.current[0]);
		assertEquals(0, font.current[1]);
	}
}
