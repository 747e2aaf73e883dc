/*
 * Animates a loaded M3G world where the camera, a light, a cube and a star move on a circle of
 * radius 3.5 in the XY plane at slightly different angles. Each paint call places every node from
 * the current angles, renders, then advances the angles by the public step fields. The constructor
 * takes the star and cube out of the world and installs a new perspective camera. setEffect
 * changes the steps and the light level, and id 2 puts the star and cube back.
 */
package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public class Donut implements Effect3D {

	/**
	 * Per-frame steps: circadd is in radians along the orbit, the other three are rotation steps
	 * in degrees.
	 */
	public float circadd = (-1.0f / 20.0f);
	public float crotadd = 1.23f;
	public float rotCubeadd = 2.2f;
	public float rotStaradd = -1.8f;
	/**
	 * The light intensity moves by fadeFac each frame toward fadeAim.
	 */
	public float intensity = 1.3f;
	public float fadeAim = 0.3f;
	public float fadeFac = 0.01f;

	Transform camTx = new Transform();
	Transform lightTx = new Transform();
	Transform starTx = new Transform();
	Transform cubeTx = new Transform();

	World world;
	Camera cam;
	Light light;
	Mesh star, cube;
	MiniFontPlotter miniFont;

	public Donut(int vW, int vH, MiniFontPlotter miniFont) throws Exception {
		this.miniFont = miniFont;
		// The first loaded object is cast to World, and its nodes are looked up by user ID: 3 for
		// the light, 11 for the star, 10 for the cube.
		world = (World) Loader.load("/donut.m3g")[0];
		cam = world.getActiveCamera();
		light = (Light) world.find(3);
		star = (Mesh) world.find(11);
		cube = (Mesh) world.find(10);

		cam.getTransform(camTx);
		Const.printTx(camTx);

		world.removeChild(cube);
		world.removeChild(star);

		// The loaded camera is replaced by one whose aspect ratio matches the viewport passed in.
		cam = new Camera();
		cam.setPerspective(60, (float) vW / (float) vH, .1f, 100.0f);

		Const.printTx(camTx);

		world.addChild(cam);
		world.setActiveCamera(cam);

	}

	
	float circ = 0f;
	float left;
	float crot = 0f;
	float starScale = 0f;
	float rotCube = 0f;
	float rotStar = 0f;

	public void paint(Graphics3D g3d) {

		// From 1.3 toward 0.3 in steps of 0.01, the fade takes about 100 frames.
		if (intensity > fadeAim) {
			intensity -= fadeFac;
		}
		if (intensity < fadeAim) {
			intensity += fadeFac;
		}

		// Converts the orbit angle to degrees so the camera's yaw follows its position: circ 0
		// gives 100, and circ -π/2 gives 190.
		left = (100f - circ / Const.PI * 180f);
		camTx.setIdentity();
		// At circ 0 the camera sits at (0, 3.5, 0).
		camTx.postTranslate((float) Math.sin(circ) * 3.5f,
				(float) Math.cos(circ) * 3.5f, 0.0f);

		camTx.postRotate(90f, 1f, 0f, 0f);
		camTx.postRotate(left, 0f, 1f, 0f);
		camTx.postRotate(crot, 0f, 0f, 1f);
		cam.setTransform(camTx);

		cubeTx.setIdentity();

		// The cube sits 0.45 rad further along the orbit. With the default step of -1/20, the
		// camera reaches that spot nine frames later.
		cubeTx.postTranslate((float) Math.sin((circ - 0.45)) * 3.5f,
				(float) Math.cos((circ - 0.45)) * 3.5f, 0f);
		cubeTx.postRotate(rotCube, .5f, .7f, .3f);
		cube.setTransform(cubeTx);

		starTx.setIdentity();

		starTx.postTranslate((float) Math.sin((circ - 0.45)) * 3.5f,
				(float) Math.cos((circ - 0.45)) * 3.5f, 0f);
		starTx.postRotate(rotStar, .5f, .7f, .3f);
		// Uses the scale computed at the end of the previous frame, so the star has scale 0 on the
		// first frame.
		starTx.postScale(starScale, starScale, starScale);
		star.setTransform(starTx);

		lightTx.setIdentity();
		// The light sits one default step ahead of the camera.
		lightTx.postTranslate((float) Math.sin((circ - 0.05)) * 3.5f,
				(float) Math.cos((circ - 0.05)) * 3.5f, 0f);
		light.setTransform(lightTx);
		light.setIntensity(intensity);

		circ += circadd;
		crot += crotadd;
		rotCube += rotCubeadd;
		rotStar += rotStaradd;

		// Maps sine into the range 0 to 1.
		starScale = (((float) Math.sin(circ) + 1f) / 2f);
		g3d.render(world);
	}

	public void paint2D(Graphics gr) {
		miniFont.paint2D(gr);
	}

	/**
	 * Ids without a case leave every field unchanged.
	 */
	public void setEffect(int id) {
		switch (id) {
		case -1:
			// This evaluates to zero, so the orbit stops while the spins continue.
			circadd = (-0 / 20.0f);
			crotadd = 1.23f;
			rotCubeadd = 2.2f;
			rotStaradd = -1.8f;
			intensity = 1.3f;
			fadeAim = 0.3f;
			fadeFac = 0.01f;
			break;
		// Freezes all motion and holds the light at 0.3. fadeFac is kept.
		case 0:
			circadd = 0;
			crotadd = 0;
			rotCubeadd = 0;
			rotStaradd = 0;
			intensity = 0.3f;
			fadeAim = 0.3f;
			break;
		case 1:
			circadd = (-1.0f / 20.0f);
			fadeAim = 0.1f;
			fadeFac = 0.01f;
			break;
		case 2:
			// Adds the star and cube taken out in the constructor; taking them out first lets a
			// second call add them again.
			world.removeChild(star);
			world.removeChild(cube);
			world.addChild(star);
			world.addChild(cube);
			circadd = (-1.0f / 20.0f);
			fadeAim = 0.3f;
			fadeFac = 0.01f;
			break;
		case 3:
			circadd = (-1.0f / 20.0f);
			fadeAim = 1.0f;
			fadeFac = 0.01f;
			break;
		}

	}

}
