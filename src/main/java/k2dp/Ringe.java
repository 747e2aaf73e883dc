package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public class Ringe implements Effect3D {
	
	//das M3G world
	World world;
	
	//teile, die bewegt werden sollen
	Mesh ring1;
	Mesh ring2;
	Mesh plane;
	
	Camera cam;
	Transform tfxTemp = new Transform();
	
	//eigene klassen...
	ParticleEffect particles;
	MiniFontPlotter miniFont;
	
	public Ringe(int width,int height, ParticleEffect particles, MiniFontPlotter miniFont) throws Exception
	{
		this.particles = particles;
		this.miniFont = miniFont;
		
		world=(World) (Loader.load("/ringe.m3g")[0]);
		// find looks up user ids 1, 2 and 5 in ringe.m3g. a missing id gives null and the next use
		// fails.
		ring1 = (Mesh) world.find(1);
		ring2 = (Mesh) world.find(2);
		plane = (Mesh) world.find(5);
		
		//plane ein bisschen vergrößern
		plane.scale(10.0f, 10.0f, 1.0f);

		//cameraposition setzen
		cam=new Camera();
		Transform camTx=new Transform();
		camTx.setIdentity();
		camTx.postTranslate(0,0,4);
		cam.setTransform(camTx);

		//perspektive setzen
		cam.setPerspective(60.0f, (float)width/(float)height, 0.1f, 100.0f);
		
		//kamera "aktivieren"
		world.addChild(cam);
		// camera goes into the world first, because the active camera has to belong to the
		// rendered world.
		world.setActiveCamera(cam);

	}
	
	//winkelgeschwindigkeiten (inrementeller kram...)
	public float ori1add=3.1f;
	public float ori2add=5.2f;
	public float poriadd=1.7f;
	
	//winkel
	float ori1=0;
	float ori2=0;
	float pori=0;
	
	/**
	 * angles are in degrees and step once per call, so spin speed follows the frame rate. the
	 * orientation set here is the one from before the step. the plane keeps its 10x scale because
	 * setOrientation leaves scale alone.
	 */
	public void paint(Graphics3D g3d) {
		//winkel setzen
		ring1.setOrientation(ori1, 0.1f, 0.1f, 0.4f);
		ring2.setOrientation(ori2, 0, 0.4f, 0.8f);
		plane.setOrientation(pori, 0, 0, 1);

		//winkel aendern
		ori1+=ori1add;
		ori2+=ori2add;
		pori-=poriadd;
		
		//rendern
		g3d.render(world);

		particles.paint(g3d);
	}
	
	//das paint2D delege ich an den mini-font
	public void paint2D(Graphics g) {
		miniFont.paint2D(g);
	}
	
	/**
	 * cases -1 and 1 set the same speeds. 7 to 9 only touch the plane, and any other value keeps
	 * the speeds but still gets passed on.
	 */
	public void setEffect(int i) {
		//je nach effekt die geschwindigkeiten verändern
		switch (i) {
		case -1:
			ori1add=3.1f;
			ori2add=5.2f;
			poriadd=0;
			break;
		case 0:
			ori1add=0;
			ori2add=0;
			poriadd=0;
			break;
		case 1:
			ori1add=3.1f;
			ori2add=5.2f;
			poriadd=0;
			break;
		case 2:
			ori1add=6.1f;
			ori2add=-1.2f;
			poriadd=1.7f;
			break;
		case 3:
			ori1add=-3.1f;
			ori2add=2.2f;
			poriadd=-3.3f;
			break;
		case 7:
			poriadd=1.7f;
			break;
		case 8:
			poriadd=0.0f;
			break;
		case 9:
			poriadd=-1.7f;
			break;
		default:
			break;
		}
		//...und die werte an die eigenen klassen weitergeben
		particles.setEffect(i);
		miniFont.setEffect(i);
	}
}
