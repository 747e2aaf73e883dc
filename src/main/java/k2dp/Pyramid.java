/*
 * Renders a lattice of pyramid meshes around a camera spinning in place at its centre, and
 * overlays the mini-font scroller. Each paint call advances the camera rotation, which accumulates
 * in camTx, sets a material colour from a 256-entry palette read from an image, and renders the
 * world. The spin comes in random bursts from a fixed-seed generator. pushCam picks an axis, a
 * starting angle step and a slowdown, and moveCam applies them until a random step count runs out.
 */
package k2dp;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Background;
import javax.microedition.m3g.Camera;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Material;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Transform;
import javax.microedition.m3g.World;

public class Pyramid implements Effect3D {
    World world;

    Mesh pyramid1;

    Camera cam;

    Transform pyrTx = new Transform();

    Transform camTx = new Transform();

    int rSize = 5;

    /**
     * Holds exactly the 10*10*10 - 1 = 999 lattice cells, since the origin is skipped.
     */
    Mesh[] meshes = new Mesh[999];
    int[] palette = new int[256];
    
    MiniFontPlotter miniFont;

    public Pyramid(int width, int height, MiniFontPlotter miniFont) throws Exception {
        this.miniFont = miniFont;
        world = PyramidModel.getRoot();
        pyramid1 = PyramidModel.createPyramid1();
        Image img = Image.createImage(Pyramid.class.getResourceAsStream("/palette.png"));
        // Reads the first pixel column top to bottom, one entry per row, so the image must be at
        // least 256 pixels tall.
        img.getRGB(palette, 0, 1, 0, 0, 1, 256);
        cam = new Camera();
        // 60 degree vertical field of view, aspect from the screen size, near plane 0.1, far plane
        // 100.
        cam.setPerspective(60f, (float) width / height, 0.1f, 100f);
        world.addChild(cam);
        world.setActiveCamera(cam);
        initTransform();
        // Picks the first burst so moveCam has an axis and step count before the first frame.
        pushCam();
    }

    Background bg = new Background();

    float rot1 = 0;

    float rot2 = 0;

    /**
     * The fixed seed makes the camera bursts repeat identically on every run.
     */
    Random rnd = new Random(47298);

    float crx = 0, cry = 0, crz = 0, rot = 0;

    float accel = 0;

    int steps = 0;

    int colStart = 0;

    private void moveCam() {
        rot1 -= 1.3;
        rot2 += 1.2;
        // A burst lasts steps frames, then a new random one starts.
        if (steps > 0) {
            steps--;
        }
        else {
            pushCam();
        }
        // Post-multiplied into camTx each frame and never reset, with no translation, so the
        // camera turns in place at the origin. The angle in degrees shrinks by accel per frame and
        // can go negative: rot 0.5 with accel 0.04 reverses after 13 frames.
        camTx.postRotate(rot, crx, cry, crz);
        rot -= accel;
        colStart = (colStart + 1) % 256;
    }

    private void initTransform() {
        int count = 0;
        for (int x = -rSize; x < rSize; x++) {
            for (int y = -rSize; y < rSize; y++) {
                for (int z = -rSize; z < rSize; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    // Each copy takes pyramid1's vertex buffer, index buffer and appearance, so
                    // the meshes differ only in their transforms.
                    Mesh m = new Mesh(pyramid1.getVertexBuffer(), pyramid1.getIndexBuffer(0), pyramid1.getAppearance(0));
                    Transform tx = new Transform();
                    tx.setIdentity();
                    // Cells are 2 units apart. rot1 is still 0 here, so the rotation adds nothing.
                    tx.postTranslate(x * 2f, y * 2f, z * 2f);
                    tx.postRotate(rot1, 0f, 1f, 0f);
                    m.setTransform(tx);
                    world.addChild(m);
                    meshes[count++] = m;
                }
            }
        }
    }

    Transform tx = new Transform();

    int r, g, b;

    int color2;

    private void rotTransform() {
        int count = 0;
        int cidx = colStart;
        for (int x = -rSize; x < rSize; x++) {
            for (int y = -rSize; y < rSize; y++) {
                for (int z = -rSize; z < rSize; z++) {
                    int col = palette[cidx];
                    cidx = (cidx + 1) % 256;
                    if (x == 0 && y == 0 && z == 0) continue;
                    Mesh m = meshes[count++];
                    m.getAppearance(0).getMaterial().setColor(Material.DIFFUSE, col);
                    m.getTransform(tx);
                    tx.setIdentity();
                    tx.postTranslate(x * 2f, y * 2f, z * 2f);
                    tx.postRotate(rot1, 0f, 1f, 0f);
                    m.setTransform(tx);
                }
            }
        }
    }

    private void rotTransform2() {
        int cidx = colStart;
        // colStart advances by one per frame in moveCam, so the colour steps through the palette
        // and wraps after 256 frames.
        int col = palette[cidx];
        cidx = (cidx + 3) % 256;
        Mesh m = meshes[0];
        m.getAppearance(0).getMaterial().setColor(Material.DIFFUSE, col);
    }

    private void pushCam() {
        crx = rnd.nextFloat() - .5f;
        cry = rnd.nextFloat() - .5f;
        crz = rnd.nextFloat() - .5f;
        // Steps 50 to 99, accel 0.03 to 0.04, rot 0.5 to 4.5 degrees, each axis component in
        // [-0.5, 0.5).
        steps = rnd.nextInt(50) + 50;
        accel = (.03f + rnd.nextFloat() * .01f);
        rot = (rnd.nextFloat() * 4f + .5f);
    }

    public void paint(Graphics3D g3d) {
        // Runs before setTransform so the camera uses this frame's rotation.
        moveCam();
        cam.setTransform(camTx);
        world.setActiveCamera(cam);
        rotTransform2();
        g3d.render(world);
    }

    public void paint2D(Graphics g) {
        miniFont.paint2D(g);
    }

    public void setEffect(int type) {
        switch (type) {
            // Type 5 starts a new random burst. Other types are ignored.
            case 5:
                pushCam();
        }
    }
}
