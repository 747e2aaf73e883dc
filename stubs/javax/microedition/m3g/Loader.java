/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Reads a resource in the JSR-184 file format. It builds World, Group, Camera, Light, Mesh and
 * Background objects with their user ids, children, active camera and background, steps over the
 * other object types by their length, and returns the root objects, those no other one references.
 */
public class Loader {
	private static final byte[] IDENTIFIER = { (byte) 0xAB, 0x4A, 0x53, 0x52, 0x31, 0x38, 0x34,
			(byte) 0xBB, 0x0D, 0x0A, 0x1A, 0x0A };

	private byte[] data;
	private int pos;
	// index 0 is null, 1 the header, 2 on the objects after it
	private Vector objects = new Vector();
	private Vector referenced = new Vector();

	public static Object3D[] load(String name) throws IOException {
		InputStream in = Loader.class.getResourceAsStream(name);
		if (in == null)
			throw new IOException("no resource " + name);
		try {
			return new Loader().read(new DataInputStream(in));
		} finally {
			in.close();
		}
	}

	private Object3D[] read(DataInputStream in) throws IOException {
		byte[] identifier = new byte[12];
		in.readFully(identifier);
		for (int i = 0; i < 12; i++)
			if (identifier[i] != IDENTIFIER[i])
				throw new IOException("not a JSR-184 file");
		objects.addElement(null);
		int compression;
		while ((compression = in.read()) != -1) {
			byte[] head = new byte[8];
			in.readFully(head);
			data = head;
			pos = 0;
			int total = int32(), uncompressed = int32();
			byte[] section = new byte[total - 13];
			in.readFully(section);
			in.readFully(head, 0, 4); // Adler32 checksum
			data = compression == 0 ? section : inflate(section, uncompressed);
			for (pos = 0; pos < data.length;)
				readObject();
		}
		Vector roots = new Vector();
		for (int i = 2; i < objects.size(); i++)
			if (objects.elementAt(i) != null && !referenced.contains(objects.elementAt(i)))
				roots.addElement(objects.elementAt(i));
		Object3D[] result = new Object3D[roots.size()];
		roots.copyInto(result);
		return result;
	}

	private static byte[] inflate(byte[] section, int length) throws IOException {
		Inflater inflater = new Inflater();
		inflater.setInput(section);
		byte[] out = new byte[length];
		try {
			inflater.inflate(out);
		} catch (DataFormatException e) {
			throw new IOException(e.getMessage());
		}
		return out;
	}

	private void readObject() {
		int type = data[pos++] & 0xff;
		int length = int32();
		int end = pos + length;
		Object3D object = null;
		switch (type) {
		case 4:
			Background background = new Background();
			readObject3D(background);
			background.color = (data[pos + 3] & 0xff) << 24 | (data[pos] & 0xff) << 16
					| (data[pos + 1] & 0xff) << 8 | (data[pos + 2] & 0xff);
			object = background;
			break;
		case 5:
			object = readNode(new Camera());
			break;
		case 9:
			object = readGroup(new Group());
			break;
		case 12:
			object = readNode(new Light());
			break;
		case 14:
			Mesh mesh = (Mesh) readNode(new Mesh(null, new IndexBuffer[0], new Appearance[0]));
			mesh.vertices = (VertexBuffer) reference();
			int count = int32();
			mesh.submeshes = new IndexBuffer[count];
			mesh.appearances = new Appearance[count];
			for (int i = 0; i < count; i++) {
				mesh.submeshes[i] = (IndexBuffer) reference();
				mesh.appearances[i] = (Appearance) reference();
			}
			object = mesh;
			break;
		case 22:
			World world = (World) readGroup(new World());
			world.activeCamera = (Camera) reference();
			world.background = (Background) reference();
			object = world;
			break;
		}
		objects.addElement(object);
		pos = end;
	}

	private void readObject3D(Object3D object) {
		object.userID = int32();
		int tracks = int32();
		pos += 4 * tracks;
		for (int n = int32(); n > 0; n--) {
			int32(); // parameter id
			int length = int32();
			pos += length;
		}
	}

	private Node readNode(Node node) {
		readObject3D(node);
		if (bool()) {
			node.translation = floats(3);
			node.scale = floats(3);
			node.orientation = floats(4);
		}
		if (bool())
			node.transform.set(floats(16));
		pos += 7; // enableRendering, enablePicking, alphaFactor, scope
		if (bool())
			pos += 10; // alignment
		return node;
	}

	private Group readGroup(Group group) {
		readNode(group);
		for (int n = int32(); n > 0; n--)
			group.addChild((Node) reference());
		return group;
	}

	private Object3D reference() {
		Object3D object = (Object3D) objects.elementAt(int32());
		if (object != null)
			referenced.addElement(object);
		return object;
	}

	private boolean bool() {
		return data[pos++] != 0;
	}

	private int int32() {
		pos += 4;
		return (data[pos - 4] & 0xff) | (data[pos - 3] & 0xff) << 8 | (data[pos - 2] & 0xff) << 16
				| (data[pos - 1] & 0xff) << 24;
	}

	private float[] floats(int n) {
		float[] f = new float[n];
		for (int i = 0; i < n; i++)
			f[i] = Float.intBitsToFloat(int32());
		return f;
	}
}
