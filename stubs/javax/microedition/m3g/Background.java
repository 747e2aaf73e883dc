/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

public class Background extends Object3D {
	/** ARGB; Graphics3D.render(World) clears with it. */
	int color;

	public void setColor(int argb) {
		color = argb;
	}
}
