/*
 * Draws an upward-scrolling credits text. paint hands 3D drawing to the End3D given at
 * construction, and paint2D draws rows of scrolltext as frames of a 14x20 font sprite sheet and
 * then advances the scroll. finescroll is the pixel offset of the text block, counting down from
 * the screen height, and hardscroll is the first text line shown, wrapping back to 0 after the
 * last line.
 */
package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.m3g.Graphics3D;

public class Upscroller implements Effect3D {

	private Runtime rt;
	
	int width;
	int height;

	private static int xabstand=11;
	private static int charperzeile=19;
	private static int xpos=5;
	int finescroll;
	int hardscroll;
	int nrlines;
	
	String osd;

	Sprite font;
	
	String [] scrolltext={
			  "this is the end     ",
			  "                    ",
			  "greetings going to  ",
			  "neoscientists plush ",
			  "rabenauge trsi crest",
			  "focus oxyron dreams ",
			  "resource byterapers ",
			  "dekadence ps2dev sun",
			  "chorus wrath designs",
			  "metalvotze gkvoelkl ",
			  "bauknecht farbrausch",
			  "level64 braincontrol",
			  "                    ",	
			  " enjoy the party    ",	
			  "                    ",	
			  "                    ",	
			  "                    ",	
			  "                    ",	
			  "                    ",	
			  "                    ",	
			  "                    ",	
			  "                    ",	
			  "                    ",	
			  "                    ",	
			  "                    ",	
			  "                    ",	
			  "                    "	
			};

	public Upscroller(int width,int height, End3D end) {
		try {
			font=new Sprite(Image.createImage(getClass().getResourceAsStream("/font_14x20.png")),14,20);
		} catch (Exception e) {
			System.out.println("cant load font!");
		}
		
		try {
			this.width=width;
			this.height=height;
			
			finescroll=height;
			hardscroll=0;
			nrlines=scrolltext.length;
			// Centres 20 character cells of 11 pixels each: on a screen 240 wide, (240 - 11*20)/2
			// = 10. xpos is static, so each new instance resets it.
			xpos=(width-(xabstand*(charperzeile+1)))/2;
			
			background=Image.createImage(getClass().getResourceAsStream("/robots.png"));

			osd=("Upscroller init ")+width+"*"+height;
			System.out.println("Upscroller init "+width+"*"+height);
			
			this.end=end;
			rt=Runtime.getRuntime();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	private void init() throws Exception {
	}
	

	private Image background;
	
	private End3D end;
	
	public void paint(Graphics3D g) {
		end.paint(g);
	}
	public void paint2D(Graphics g) {
		for (int y=0;y<15;y++)
			plotZeile(g,y);
		
		// Once finescroll drops below 0 it jumps back to 20, one glyph height, and the text
		// advances one line, so rows move up one pixel per call.
		finescroll--;
		if (finescroll<0) {
			finescroll=20;
			hardscroll++;
			if (hardscroll==nrlines) {
				hardscroll=0;
			}
		}		
	}
	
	private void plotZeile(Graphics g,int y)
	{

		for (int x=charperzeile;x>-1;x--)
		{
			font.setFrame(getChar(x,y+hardscroll));
			font.setPosition(xpos+(x*xabstand),-19+(y*20)+finescroll);
			font.paint(g);
		}
	}
	
	//leerzeichen -> frame 10, buchstaben liegen hinter den ziffern
	private int getChar(int x,int y)
	{
		// Wraps the row index, because y + hardscroll can run up to 14 rows past the current line.
		while (y>=nrlines)
			y-=nrlines;
		
		int temp=scrolltext[y].charAt(x);
		
		// A space maps to frame 10, digits '0'..'9' map to frames 0..9, and lowercase letters
		// follow from frame 11: 'a' (97) gives 97 - 96 + 10 = 11.
		if (temp==32)
			return 10;
		else
		{
			if (temp>96)
				temp=temp-96+10;
			else
				temp=temp-48;
		}
		return temp;
	}

	public void setEffect(int i) {
	}
}
