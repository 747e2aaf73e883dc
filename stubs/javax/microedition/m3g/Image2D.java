/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

public class Image2D extends Object3D {
	public static final int RGBA = 100;

	public Image2D(int format, Object image) {
	}
}
