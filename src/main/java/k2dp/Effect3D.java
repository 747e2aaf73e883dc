package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Graphics3D;

/**
 * One part of the demo: DemoScreen calls paint with the bound Graphics3D, then paint2D on the
 * released Graphics, and setEffect when the sequence or a key picks a variant (-1 is the default).
 */
public interface Effect3D {
	public void paint(Graphics3D g3d);

	public void paint2D(Graphics g);

	public void setEffect(int id);
}
