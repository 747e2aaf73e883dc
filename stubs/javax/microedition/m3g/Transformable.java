/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

/** Holds the general transform and the scale, orientation and translation components apart. */
public abstract class Transformable extends Object3D {
	Transform transform = new Transform();
	float[] translation = { 0, 0, 0 };
	float[] scale = { 1, 1, 1 };
	// angle in degrees, then the axis
	float[] orientation = { 0, 0, 0, 1 };

	public void setTransform(Transform t) {
		if (t == null)
			transform.setIdentity();
		else
			System.arraycopy(t.m, 0, transform.m, 0, 16);
	}

	public void getTransform(Transform t) {
		System.arraycopy(transform.m, 0, t.m, 0, 16);
	}

	public void scale(float sx, float sy, float sz) {
		scale[0] *= sx;
		scale[1] *= sy;
		scale[2] *= sz;
	}

	public void setOrientation(float angle, float ax, float ay, float az) {
		orientation = new float[] { angle, ax, ay, az };
	}
}
