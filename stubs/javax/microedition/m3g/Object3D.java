/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

public abstract class Object3D {
	int userID;

	public int getUserID() {
		return userID;
	}

	/** This object if it has the id, else null; Group looks through its children too. */
	public Object3D find(int userID) {
		return this.userID == userID ? this : null;
	}
}
