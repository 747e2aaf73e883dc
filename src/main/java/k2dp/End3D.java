/*
 * Renders a loaded M3G world with one mesh that spins and pulses in size in front of a camera 6
 * units back on z, over a solid background. The light is given the camera's transform, so it
 * shines from the camera. Each paint call sets the mesh transform, renders, then advances the
 * angle and the pulse phase.
 */
package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public class End3D implements Effect3D {

	World world;
	Camera cam = new Camera();
	Mesh end;
	Light light;
	float scal = 4f;
	float rot = 0f;
	Transform txCam = new Transform();
	Transform txEnd = new Transform();
	Transform txLight = new Transform();

	public End3D(int vW, int vH) throws Exception {
		world = (World) Loader.load("/end.m3g")[0];
		end = (Mesh) world.find(1);
		light = (Light) world.find(3);
		cam.setPerspective(60, (float) vW / (float) vH, .1f, 100.0f);

		Background background = new Background();
		background.setColor(0x8f97ff);
		world.setBackground(background);

		txCam.setIdentity();

		txCam.postTranslate(0f, 0f, 6f);
		cam.setTransform(txCam);
		light.setTransform(txCam);

		world.addChild(cam);
		world.setActiveCamera(cam);
	}

	public void paint(Graphics3D g3d) {



		txEnd.setIdentity();
		// The scale ranges from 2 to 4. The phase starts at 4, where sin is about -0.76, giving
		// about 2.24.
		float s = (float) (Math.sin(scal) + 1.0) + 2.0f;
		txEnd.postScale(s, s, s);
		txEnd.postRotate(rot, .05f, 1f, 0f);
		end.setTransform(txEnd);
		g3d.render(world);

		rot += 1.6;
		scal += 0.2;

	}

	public void paint2D(Graphics gr) {

	}

	public void setEffect(int id) {

	}

}
