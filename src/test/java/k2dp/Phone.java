package k2dp;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts k2dp.Main once in MicroEmulator's headless mode, and paints frames of screens that the
 * tests build as startApp does but do not show, so that no timer paints them between two checks.
 */
class Phone {
	private static Main main;

	/** The started MIDlet; its screen is left paused (see shown). */
	static synchronized Main start() throws InterruptedException {
		if (main == null) {
			Headless.main(new String[] { "--appclassloader", "system", "--impl",
					"org.microemu.cldc.file.FileSystem", "k2dp.Main" });
			main = (Main) MIDletBridge.getCurrentMIDlet();
			for (int i = 0; i < 100 && shown() == null; i++)
				Thread.sleep(100);
			// the screens share one Graphics3D, so only one may paint at a time
			shown().pause = true;
		}
		return main;
	}

	static DemoScreen shown() {
		return (DemoScreen) Display.getDisplay(main).getCurrent();
	}

	static DemoScreen screen() throws InterruptedException {
		start();
		return new DemoScreen();
	}

	/** Paints n frames into one offscreen image and returns it. */
	static Image paint(DemoScreen screen, int n) {
		Image image = Image.createImage(screen.getWidth(), screen.getHeight());
		for (int i = 0; i < n; i++)
			screen.paint(image.getGraphics());
		return image;
	}

	/**
	 * Plays the sequence of a new screen up to the given row, one frame a row; the frame that
	 * switches still shows the part before it.
	 */
	static void playTo(DemoScreen screen, int row) {
		for (int r = 0; r <= row; r++) {
			screen.frameCounter = screen.sequence[r][0] - 1;
			paint(screen, 1);
		}
	}

	static int rgb(Image image, int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xffffff;
	}

	/** A strip of frames each of one colour, 0x100000 plus its frame number. */
	static Image strip(int width, int height, int frames) {
		int[] argb = new int[width * height * frames];
		for (int i = 0; i < argb.length; i++)
			argb[i] = 0xff100000 | (i % (width * frames)) / width;
		return Image.createRGBImage(argb, width * frames, height, false);
	}

	/** What the runnable prints. */
	static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}
}
