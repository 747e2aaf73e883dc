/*
 * Stand-in for JSR-184 (M3G), which no registry serves: a renderer is not rebuilt here. It keeps the
 * scene graph the demo builds, loads and looks up, and draws no geometry (see Graphics3D).
 */
package javax.microedition.m3g;

public class Mesh extends Node {
	VertexBuffer vertices;
	IndexBuffer[] submeshes;
	Appearance[] appearances;

	public Mesh(VertexBuffer vertices, IndexBuffer submesh, Appearance appearance) {
		this(vertices, new IndexBuffer[] { submesh }, new Appearance[] { appearance });
	}

	Mesh(VertexBuffer vertices, IndexBuffer[] submeshes, Appearance[] appearances) {
		this.vertices = vertices;
		this.submeshes = submeshes;
		this.appearances = appearances;
	}

	public VertexBuffer getVertexBuffer() {
		return vertices;
	}

	public IndexBuffer getIndexBuffer(int index) {
		return submeshes[index];
	}

	public Appearance getAppearance(int index) {
		return appearances[index];
	}
}
