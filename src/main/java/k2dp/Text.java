/*
 * Loads an image resource and copies its pixels row by row into rgb as ARGB ints, rgbw by rgbh.
 */
package k2dp;

import javax.microedition.lcdui.Image;

class Text {
	public int rgb[];
	public int rgbx,rgby,rgbw,rgbh;
	private static Image src;
	
	public Text(String filename) throws Exception {
		src = Image.createImage(getClass().getResourceAsStream(filename));
		rgbw=src.getWidth();
		rgbh=src.getHeight();
		rgb = new int[rgbw*rgbh];
		src.getRGB(rgb,0,rgbw,0,0,rgbw,rgbh);
	}
}
