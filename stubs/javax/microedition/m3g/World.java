/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

public class World extends Group {
	Camera activeCamera;
	Background background;

	public void setActiveCamera(Camera camera) {
		activeCamera = camera;
	}

	public Camera getActiveCamera() {
		return activeCamera;
	}

	public void setBackground(Background background) {
		this.background = background;
	}
}
