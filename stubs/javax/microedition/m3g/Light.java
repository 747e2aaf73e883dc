/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

/** Light attributes only shade geometry, which this stand-in does not draw. */
public class Light extends Node {
	public static final int OMNI = 130;

	public void setMode(int mode) {
	}

	public void setAttenuation(float constant, float linear, float quadratic) {
	}

	public void setColor(int rgb) {
	}

	public void setIntensity(float intensity) {
	}
}
