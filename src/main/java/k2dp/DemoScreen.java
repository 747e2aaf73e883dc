package k2dp;

import com.nokia.mid.ui.DeviceControl;

import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Sprite3D;

/**
 * Plays the effects by frame count from the sequence table; a timer asks for a repaint every 40
 * ms.
 */
public class DemoScreen extends GameCanvas {
	/**
	 * Drawn at the top left with a one pixel black shadow; null or empty draws nothing.
	 */
	public String osd = "";
	// special treatment if emulator is used
	public static boolean emulator = true;

	// plays the effects in order
	// each sequence defines frame-when
	// effect-part-id to switch to
	// effect-sub-id to use in effect-part
	// {frame when effect,partid,subpartid}
	// 25 frames in a second
	int[][] sequence = {
			{ 23 * 25 + 16, 1, -1 },
			{ 31 * 25 + 8, 3, -1 },
			{ 36 * 25 + 2, 1, 2 },
			{ 40 * 25 + 19, 1, 3 },

			{ 49 * 25 + 20, 2, -1 },
			{ 54 * 25, 3, -1 },
			{ 60 * 25, 2, 2 },
			{ 66 * 25, 2, 3 },
			{ 68 * 25, 3, -1 },
			{ 70 * 25, 3, 5 },

			{ 72 * 25, 2, 3 },
			{ 74 * 25, 1, 2 },
			{ 76 * 25, 2, 1 },

			// end
			{ 78 * 25, 4, -1 },
			{ -1, 0, -1 } };

	// for pause functionality
	boolean pause = false;
	// for screenshot functionality
	boolean screenshot = false;
	// variables for viewport setting
	int vX = 0, vY = 0, vW = 0, vH = 0;
	/**
	 * Offscreen target used only for the frame that is being captured.
	 */
	Image scrpic;
	int[] scrrgb;
	Graphics3D g3d;
	/**
	 * Index order must match the part id column of sequence: 0 intro, 1 ringe, 2 donut, 3 pyramid,
	 * 4 upscroller.
	 */
	Effect3D[] effects;
	// the stupid poing javame intro :D
	Intro intro;
	// uberscroller
	Upscroller upscroller;
	// flames
	ParticleEffect particles;
	// spinning circles
	Ringe ringe;
	// m3g donut
	Donut donut;
	// miniFonts
	MiniFontPlotter miniFont;
	// m3g ending
	End3D end3d;
	// purple bars and non working "aa"
	Pyramid pyramid;

	// dummy sprite is passed to every 3dEffect
	// so they do not need to draw the background
	public static Sprite3D dummySprite;
	public static Camera dummyCamera;
	static {
		// Builds the shared sprite and camera; on failure both stay null and only a stack trace is
		// printed.
		try {

			Image img = Image.createImage(DemoScreen.class
					.getResourceAsStream("/spacer.png"));
			// RGBA, so the spacer image keeps its alpha.
			Image2D image2d = new Image2D(Image2D.RGBA, img);
			dummySprite = new Sprite3D(false, image2d, new Appearance());
			dummyCamera = new Camera();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// seque index
	private int currSeq = 0;

	// sorry for that messed up demo and pit-fall programming :D
	protected DemoScreen() {
		// True suppresses key events for game-action keys; keyPressed still gets the other keys.
		super(true);

		// set fullscreen
		setFullScreenMode(true);

		// get graphics3d
		g3d = Graphics3D.getInstance();

		// set viewport
		vX = 0;
		vY = 0;
		// The viewport is the whole canvas, read once after full screen mode is requested.
		vW = getWidth();
		vH = getHeight();
		// Order matters: particles and miniFont go into ringe, donut and pyramid, and end3d goes
		// into upscroller.
		try {
			// basic flame effect for ringe
			particles = new ParticleEffect();
			// small extra boosted font from miniworld3d now
			miniFont = new MiniFontPlotter();
			// spinning circles and flame effect
			ringe = new Ringe(getWidth(), getHeight(), particles, miniFont);
			// simple m3g donut with book
			donut = new Donut(getWidth(), getHeight(), miniFont);
			// rippling small square torus knot
			end3d = new End3D(getWidth(), getHeight());
			// uberscroller with rising edge that sucks!
			upscroller = new Upscroller(getWidth(), getHeight(), end3d);
			// stupid intro with poing :f
			intro = new Intro();
			// not working transparency box
			pyramid = new Pyramid(getWidth(), getHeight(), miniFont);
			// paint code switches to active effect with idx
			effects = new Effect3D[] { intro, ringe, donut, pyramid, upscroller };
		} catch (Exception e) {
			e.printStackTrace();
		}

		Timer timer = new Timer();
		// 40 ms gives 25 repaints a second, matching the 25 frames a second the sequence assumes;
		// timing follows painted frames, so a slow device plays the whole show slower.
		timer.schedule(new RefreshTask(this), 0, 40);
	}

	// in order to refresh the display each 40 milliseconds
	private static class RefreshTask extends TimerTask {
		final DemoScreen owner;

		private RefreshTask(DemoScreen owner) {
			this.owner = owner;
		}

		public void run() {
			owner.repaint();
		}
	}

	// for debugging
	private void print(Group gr, int indent) {
		for (int i = 0; i < indent; i++) {
			System.out.print(" ");
		}

		System.out.println(gr + " : " + gr.getUserID());
		for (int i = 0; i < gr.getChildCount(); i++) {
			Node child = gr.getChild(i);
			if (child instanceof Group == false) {
				for (int j = 0; j < indent + 1; j++) {
					System.out.print(" ");
				}
				System.out.println(child + " : " + child.getUserID());

			} else {
				print((Group) child, indent + 1);
			}
		}
	}

	public void play() {
		// empty
	}

	// frames painted since the sequence started
	int frameCounter;

	int currFx;

	public void paint(Graphics gr) {

		// create screenshot image
		if (screenshot) {
			// The frame is drawn into this image instead of the screen, so the captured frame is
			// not shown.
			scrpic = Image.createImage(vW, vH);
			gr = scrpic.getGraphics();
		}

		if (pause == false) {
			if (currFx < effects.length) {

				Effect3D fx = effects[currFx];

				g3d.bindTarget(gr);
				g3d.setViewport(vX, vY, vW, vH);

				fx.paint(g3d);
				// The 2D overlay must come after releaseTarget, since the Graphics cannot be drawn
				// on while bound.
				g3d.releaseTarget();

				fx.paint2D(gr);

				frameCounter++;
				// go to next sequence part
				// set sequence part as defined
				if (sequence[currSeq][0] == frameCounter) {
					if (emulator) {
						System.out.println("{" + frameCounter + ","
								+ sequence[currSeq][1] + ","
								+ sequence[currSeq][2] + "}," + " //seq "
								+ (frameCounter / 25));
					}
					currFx = sequence[currSeq][1];
					// An id of -1 asks the part for its default settings.
					effects[currFx].setEffect(sequence[currSeq][2]);
					currSeq++;
					if (currSeq == sequence.length) {
						currSeq = 0;
						frameCounter = 0;
					}
				}
				if (!emulator) {
					// Keeps the backlight at full brightness every frame on a device.
					DeviceControl.setLights(0, 100);
				}

			} else {
				gr.setColor(0x000000);
				gr.fillRect(0, 0, getWidth(), getHeight());
			}
		}

		// make screenshot
		if (screenshot) {
			try {
				String root = System.getProperty("fileconn.dir.private");
				// Writes to the first file system root reported by the device.
				root = "file:///"
						+ FileSystemRegistry.listRoots().nextElement()
								.toString();
				FileConnection fc = (FileConnection) Connector.open(root
						+ "/screenshot.dat");
				if (!fc.exists()) {
					fc.create();
				}
				OutputStream os = Connector.openOutputStream(fc.getURL());
				scrrgb = new int[vW * vH];
				scrpic.getRGB(scrrgb, 0, vW, 0, 0, vW, vH);
				for (int y = 0; y < vH; y++) {
					for (int x = 0; x < vW; x++) {
						int i = x + y * vW;
						// Four bytes per pixel in ARGB order, so 240 by 320 gives 307200 bytes.
						os.write(scrrgb[i] >> 24);
						os.write((scrrgb[i] >> 16) & 0xff);
						os.write((scrrgb[i] >> 8) & 0xff);
						os.write(scrrgb[i] & 0xff);
					}
				}
				System.out.println("wrote img");
				os.close();
				fc.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

			// reset screenshot flag
			screenshot = false;
		}
		// print on screen display
		if (osd != null && osd.length() != 0) {
			gr.setColor(0);
			gr.drawString(osd, 1, 1, 0);
			gr.setColor(0xffffff);
			gr.drawString(osd, 0, 0, 0);
		}

	}

	public void keyPressed(int keyCode) {

		// set 3D effect
		if (keyCode >= '0' && keyCode <= '9') {
			effects[currFx].setEffect(keyCode - '0');
			if (emulator) {
				System.out.println("{" + frameCounter + "," + currFx + ","
						+ (keyCode - '0') + "}," + " //keypress "
						+ (frameCounter / 25));
			}
		}

		// switch dedicated part (left soft key)
		if (keyCode == -6) {
			// Cycles parts and wraps to 0; frameCounter and currSeq are left alone, so the next
			// sequence row still switches part.
			currFx++;
			pause = false;

			if (currFx == effects.length) {
				currFx = 0;
			}
			if (emulator) {
				System.out.println("{" + frameCounter + "," + currFx
						+ ",-1}," + " //next part");
			}
		}

		// pause proggy
		if (keyCode == Canvas.KEY_STAR) {
			// While paused nothing is drawn and frameCounter stops.
			pause = !pause;
		}

		if (keyCode == Canvas.KEY_POUND) {
			screenshot = true;
		}

	}
}
