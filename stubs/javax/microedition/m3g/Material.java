/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

/** Colours only shade geometry, which this stand-in does not draw. */
public class Material extends Object3D {
	public static final int AMBIENT = 1024;
	public static final int DIFFUSE = 2048;
	public static final int EMISSIVE = 4096;
	public static final int SPECULAR = 8192;

	public void setColor(int target, int argb) {
	}

	public void setShininess(float shininess) {
	}

	public void setVertexColorTrackingEnable(boolean enable) {
	}
}
