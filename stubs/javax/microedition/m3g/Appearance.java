/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

public class Appearance extends Object3D {
	Material material;

	public void setMaterial(Material material) {
		this.material = material;
	}

	public Material getMaterial() {
		return material;
	}

	public void setPolygonMode(PolygonMode mode) {
	}

	public void setCompositingMode(CompositingMode mode) {
	}
}
