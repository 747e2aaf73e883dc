/*
 * Checks the End part, which sequence row 13 selects, together with its Upscroller. The greetings
 * rise one pixel a frame over the knot, whose rot grows by 1.6 a frame. finescroll counts the
 * pixels left in the current text row and hardscroll names the text line at the top, which wraps
 * after nrlines. A font strip with one colour per frame shows which frame each character is drawn
 * from.
 */
package k2dp;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class EndTest {
	@Test
	public void theGreetingsScrollUpOnePixelAFrameOverTheBlueKnot() throws Exception {
		DemoScreen screen = Phone.screen();
		Phone.playTo(screen, 13);
		End3D end = screen.end3d;
		Image frame = Phone.paint(screen, 1);
		// the first row enters at the bottom; 'e' of "this is the end" covers x 88
		assertEquals(0xffffff, Phone.rgb(frame, 90, 205));
		// Ten pixels higher is still background on the first frame, and ten frames later the text
		// has risen to it.
		assertEquals(0x8f97ff, Phone.rgb(frame, 90, 195));
		frame = Phone.paint(screen, 10);
		assertEquals(0xffffff, Phone.rgb(frame, 90, 195));
		// playTo's switching frame still shows the part before, so rot counts only the eleven
		// frames painted here.
		assertEquals(11 * 1.6f, end.rot, 1e-3);
	}

	@Test
	public void aRowTakesTwentyOneStepsAndTheTextLoops() throws Exception {
		Upscroller scroller = Phone.screen().upscroller;
		Image image = Image.createImage(176, 220);
		scroller.finescroll = 0;
		// From finescroll 0 on the last line, one paint wraps hardscroll to 0 and sets finescroll
		// to 20.
		scroller.hardscroll = scroller.nrlines - 1;
		scroller.paint2D(image.getGraphics());
		assertEquals(20, scroller.finescroll);
		assertEquals(0, scroller.hardscroll);
		// 21 further paints advance hardscroll by one, so a row lasts 21 frames.
		for (int i = 0; i < 21; i++)
			scroller.paint2D(image.getGraphics());
		assertEquals(1, scroller.hardscroll);
	}

	@Test
	public void theScrollerMapsCharactersToFramesOfItsFont() throws Exception {
		Upscroller scroller = Phone.screen().upscroller;
		scroller.font = new Sprite(Phone.strip(14, 20, 37), 14, 20);
		Image image = Image.createImage(176, 220);
		// "level64 braincontrol" in the top row, from y 1
		scroller.hardscroll = 11;
		scroller.finescroll = 20;
		scroller.paint2D(image.getGraphics());
		// For x 2 the sample falls at pixel 5, so cells are 11 pixels apart from -22, and the
		// first two characters lie off the left edge and are skipped.
		int[] frames = { 22, 15, 32, 15, 22, 6, 4, 10, 12, 28 };
		for (int x = 2; x < frames.length; x++)
			assertEquals(0x100000 + frames[x], Phone.rgb(image, -22 + 11 * x + 5, 10));
	}
}
