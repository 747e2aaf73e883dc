/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

public class PolygonMode extends Object3D {
	public static final int CULL_NONE = 162;
	public static final int SHADE_SMOOTH = 165;
	public static final int WINDING_CCW = 168;

	public void setCulling(int mode) {
	}

	public void setShading(int mode) {
	}

	public void setWinding(int mode) {
	}

	public void setTwoSidedLightingEnable(boolean enable) {
	}

	public void setLocalCameraLightingEnable(boolean enable) {
	}

	public void setPerspectiveCorrectionEnable(boolean enable) {
	}
}
