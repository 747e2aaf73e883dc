/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

import java.util.Vector;

public class Group extends Node {
	Vector children = new Vector();

	/** A node has one parent: one that is in a group already is refused, as JSR-184 says. */
	public void addChild(Node child) {
		if (child.parent != null)
			throw new IllegalArgumentException("child already has a parent");
		child.parent = this;
		children.addElement(child);
	}

	public void removeChild(Node child) {
		if (children.removeElement(child))
			child.parent = null;
	}

	public int getChildCount() {
		return children.size();
	}

	public Node getChild(int index) {
		return (Node) children.elementAt(index);
	}

	public Object3D find(int userID) {
		Object3D found = super.find(userID);
		for (int i = 0; found == null && i < children.size(); i++)
			found = getChild(i).find(userID);
		return found;
	}
}
