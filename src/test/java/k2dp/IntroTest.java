/*
 * Checks Intro, which waits and then sweeps a red line back and forth over the current text image.
 * Each band the line passes is dimmed with dimArea, which lowers every colour channel by 0x55
 * modulo 256 and keeps alpha. After three passes, two turns at the edges, the text has gone black
 * and the next text waits delay frames. On the last text, running goes false and textNr stays at
 * the last index.
 */
package k2dp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class IntroTest {
	@Test
	public void aRedLineSweepsAfterTheWaitAndDimsTheText() throws Exception {
		DemoScreen screen = Phone.screen();
		Intro intro = screen.intro;
		Text text = intro.text[0];
		Image frame = Phone.paint(screen, 74);
		assertEquals(0xffffff, Phone.rgb(frame, text.rgbx, text.rgby));
		frame = Phone.paint(screen, 1);
		// the first band is dimmed once, and the line stands at its end, below the text's bottom row
		assertEquals(0xaaaaaa, Phone.rgb(frame, text.rgbx + 10, text.rgby));
		assertEquals(0xffffff, Phone.rgb(frame, text.rgbx + 11, text.rgby));
		// The red line stands at the band's end, one row below the text's bottom row.
		assertEquals(0xff0000, Phone.rgb(frame, text.rgbx + 11, text.rgby + text.rgbh));
	}

	@Test
	public void theLineTurnsAtTheEdgesThreeTimesThenTheNextTextWaits() throws Exception {
		Intro intro = Phone.screen().intro;
		// Clearing waiter lets the sweep start on the first paint.
		intro.waiter = 0;
		Image image = Image.createImage(intro.width, intro.height);
		int turns = 0;
		boolean ping = true;
		while (intro.textNr == 0) {
			intro.paint2D(image.getGraphics());
			assertTrue(intro.xpos >= 0 && intro.xpos <= intro.text[0].rgbw);
			// Each change of ping is a turn at an edge of the text.
			if (intro.ping != ping)
				turns++;
			ping = intro.ping;
		}
		assertEquals(2, turns);
		// waiter equal to delay shows the next text has started waiting, and 0xff - 3 * 0x55
		// reaches 0 exactly after the three passes.
		assertEquals(intro.delay, intro.waiter);
		// three passes take every channel of the white text to zero
		assertEquals(0xff000000, intro.text[0].rgb[intro.text[0].rgbw - 1]);
	}

	@Test
	public void theLastTextStays() throws Exception {
		Intro intro = Phone.screen().intro;
		intro.textNr = intro.filenames.length - 1;
		intro.waiter = 0;
		Image image = Image.createImage(intro.width, intro.height);
		for (int i = 0; i < 200; i++)
			intro.paint2D(image.getGraphics());
		// The last text ends the intro instead of moving textNr past the array.
		assertFalse(intro.running);
		assertEquals(intro.filenames.length - 1, intro.textNr);
	}

	@Test
	public void dimAreaStepsEachChannelAndStopsAtTheImageEdge() throws Exception {
		Intro intro = Phone.screen().intro;
		Text text = intro.text[0];
		int[] rgb = new int[text.rgbw * text.rgbh];
		rgb[0] = 0x8040ff00;
		rgb[text.rgbw - 1] = 0xffffffff;
		// No channel borrows from its neighbour: 0x40 - 0x55 wraps within its own byte to 0xeb.
		intro.dimArea(rgb, 0, 1);
		// alpha kept, 0x40 wraps to 0xeb, 0xff steps to 0xaa, 0x00 wraps to 0xab
		assertEquals(0x80ebaaab, rgb[0]);
		// A band speed columns wide from the last column would run past rgbw, so this must not
		// throw and must still dim the one column that fits.
		intro.dimArea(rgb, text.rgbw - 1, intro.speed);
		assertEquals(0xffaaaaaa, rgb[text.rgbw - 1]);
	}
}
