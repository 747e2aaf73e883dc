/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

/**
 * Clears the viewport of the bound Graphics with the world's Background colour (black without
 * one), as M3G does before it draws; meshes and sprites are not drawn.
 */
public class Graphics3D {
	private static Graphics3D instance;
	private Graphics target;
	private int x, y, width, height;

	public static Graphics3D getInstance() {
		if (instance == null)
			instance = new Graphics3D();
		return instance;
	}

	public void bindTarget(Object target) {
		this.target = (Graphics) target;
	}

	public void releaseTarget() {
		target = null;
	}

	public void setViewport(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setCamera(Camera camera, Transform transform) {
	}

	public void render(Node node, Transform transform) {
	}

	public void render(World world) {
		target.setColor(world.background == null ? 0 : world.background.color & 0xffffff);
		target.fillRect(x, y, width, height);
	}
}
