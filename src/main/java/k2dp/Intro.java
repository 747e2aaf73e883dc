package k2dp;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Graphics3D;

//superbad 00 part shit :D
/**
 * Shows each text image while a red line sweeps across it and darkens the pixels it passes.
 */
public class Intro extends Canvas implements Effect3D {

	// speed of the spreading line
	public int speed = 11;
	// pause between two texts
	public int delay = 17;
	private Runtime rt;
	// dimensions of draw-window
	int width, height;
	// xpos of our spreading line
	int xpos = 0;
	// source image pixels
	Image src;
	// direction switcher
	boolean ping = true;
	// are we still running?
	boolean running = true;
	// number of direction changes of the line
	int pings = 0;
	// default number of cycles before we start with slide down
	int waiter = 75;
	// screen image pixels
	Image screen;
	// index of the text currently shown
	int textNr = 0;
	// hold the texts
	Text[] text;
	// filenames for texts
	String[] filenames = { "/k2presents.png", "/ademoforjavame.png",
			"/releasedeaster08.png", "/java.util.Demo.png", "/code.b0rje.png",
			"/code.yago.png", "/music.skyrunner.png" };

	public Intro() {
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void init() throws Exception {
		System.out.println("Intro init");

		// set fullscreen
		setFullScreenMode(true);

		width = getWidth();
		height = getHeight();

		text = new Text[filenames.length];
		for (int i = 0; i < filenames.length; i++)
			text[i] = new Text(filenames[i]);

		for (int i = 0; i < filenames.length; i++) {
			// Centres the image, e.g. width 240 and rgbw 200 give rgbx 20.
			text[i].rgbx = width / 2 - text[i].rgbw / 2;
			text[i].rgby = height / 2 - text[i].rgbh / 2;
		}

	}

	public void paint(Graphics3D g) {

		// Only the dummy sprite is rendered in 3D; the visible intro is drawn by paint2D.
		g.setCamera(DemoScreen.dummyCamera, null);
		g.render(DemoScreen.dummySprite, null);
	}

	public void paint(Graphics gr) {
		paint2D(gr);
	}

	public void paint2D(Graphics gr) {

		gr.setColor(0x000000);
		gr.fillRect(0, 0, width, height);

		// Frames to wait before a sweep: 75 at start, three seconds, then delay between texts.
		if (waiter > 0)
			waiter--;

		// slide line in normal/shrink mode
		if (running) {

			if (waiter == 0) {

				// the most important thing
				dimArea(text[textNr].rgb, xpos, speed);

				if (ping) {
					// increase until our limit
					xpos += speed;
					// The overshoot is undone so xpos stays within 0 to rgbw and the line turns
					// back.
					if (xpos > text[textNr].rgbw) {
						ping = false;
						xpos -= speed;
						pings++;
					}
				} else {
					// decrease until zero
					xpos -= speed;
					if (xpos < 0) {
						ping = true;
						xpos += speed;
						pings++;
					}
				}

				// select next or quit at end
				if (pings == 3) {
					textNr++;

					pings = 0;
					xpos = 0;
					ping = true;
					waiter = delay;

					// After the last text, textNr stays on it, so that image keeps being drawn.
					if (textNr == filenames.length) {
						running = false;
						--textNr;
					}
				} else {

					// real effect of line
					gr.setColor(0xff0000);
					gr.drawLine(xpos + text[textNr].rgbx, text[textNr].rgby,
							xpos + text[textNr].rgbx, text[textNr].rgbh
									+ text[textNr].rgby);
				}

			} // waiter == 0
		}

		gr.drawRGB(text[textNr].rgb, 0, text[textNr].rgbw, text[textNr].rgbx,
				text[textNr].rgby, text[textNr].rgbw, text[textNr].rgbh, true);

	}

	public void dimArea(int[] rgb, int x, int w) {
		// The band is clipped to the image width.
		for (int j = x; j < x + w && j < text[textNr].rgbw; j++) {
			for (int i = 0; i < text[textNr].rgbh; i++) {
				int k = j + i * text[textNr].rgbw;

				// Subtracts 0x55 from blue, green and red separately, with alpha kept; a channel
				// wraps instead of stopping at zero, e.g. 0x40 becomes 0xEB, while 0xFF reaches 0
				// after three passes.
				rgb[k] = rgb[k] & 0xffffff00 | ((rgb[k] & 0xff) - 0x55) & 0xff;
				rgb[k] = rgb[k] & 0xffff00ff
						| (((rgb[k] & 0xff00) - 0x5500) & 0xff00);
				rgb[k] = rgb[k] & 0xff00ffff
						| (((rgb[k] & 0xff0000) - 0x550000) & 0xff0000);
			}
		}

	}

	public void setEffect(int id) {

	}

}
