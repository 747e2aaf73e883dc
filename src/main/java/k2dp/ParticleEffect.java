/*
 * Draws additive-blended flare sprites that drift through a cube and respawn near its centre. Each
 * particle row holds position in columns 0 to 2 and velocity in 3 to 5. paint moves and draws the
 * first anz rows, respawning any particle that leaves the cube of half-size 5, and respawns all of
 * them every reload frames. setEffect picks the count, reload period and velocity range. Until it
 * is called, anz is 0 and nothing is drawn.
 */
package k2dp;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Appearance;
import javax.microedition.m3g.CompositingMode;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.Image2D;
import javax.microedition.m3g.Sprite3D;
import javax.microedition.m3g.Transform;

public class ParticleEffect implements Effect3D {
    public final static int NO_PARTICLES = 0;
    public final static int NORMAL = 1;
    /**
     * Rows allocated. anz must not exceed it, and every setEffect case uses 40 or 0.
     */
    public int max = 50;
    public int reload = 75;
    public int anz = 0;
    public float speed = 0.5f;
    public float offset = -0.25f;
    private static float PI = 3.14159265f;
    private Random rnd;
    private int timer = 0;
    private float[][] particles;
    Transform t = new Transform();
    Sprite3D sprite;

    public ParticleEffect() throws Exception {
        Image img = Image.createImage(getClass().getResourceAsStream("/flare16.png"));
        Appearance app = new Appearance();
        CompositingMode cmode = new CompositingMode();
        cmode.setBlending(CompositingMode.ALPHA_ADD);
        app.setCompositingMode(cmode);
        // RGBA keeps the PNG's alpha.
        sprite = new Sprite3D(true, new Image2D(Image2D.RGBA, img), app);
        rnd = new Random();
        particles = new float[max][6];
        for (int i = 0; i < particles.length; i++) {
            generateParticle(i);
        }
    }

    public void paint(Graphics3D g3d) {
        timer += 1;
        // Tests reached rather than equal, so a shorter reload set after timer passed it still
        // respawns. Reload -1, set with no particles, respawns none.
        if (timer >= reload) {
            timer = 0;
            for (int i = 0; i < anz; i++) {
                generateParticle(i);
            }
        }
        for (int i = 0; i < anz; i++) {
            // The one Transform is reused, so it is reset for each particle.
            t.setIdentity();
            particles[i][0] += particles[i][3];
            particles[i][1] += particles[i][4];
            particles[i][2] += particles[i][5];
            // Respawned after moving, so the new particle is drawn this frame at its fresh
            // position.
            if (Math.abs(particles[i][0]) > 5 || Math.abs(particles[i][1]) > 5 || Math.abs(particles[i][2]) > 5) {
                generateParticle(i);
            }
            t.postTranslate(particles[i][0], particles[i][1], particles[i][2]);
            // The scale follows the translation in the matrix product, so it halves the sprite's
            // width and height without moving it.
            t.postScale(0.5f, 0.5f, 1f);
            g3d.render(sprite, t);
        }
    }


    public void generateParticle(int nr) {
        // Start position is uniform in [-0.5, 0.5) on each axis.
        particles[nr][0] = (rnd.nextFloat() - 0.5f) * 1;
        particles[nr][1] = (rnd.nextFloat() - 0.5f) * 1;
        particles[nr][2] = (rnd.nextFloat() - 0.5f) * 1;
        // Velocity per axis is (u + offset) * speed with u in [0, 1). The default -0.25 and 0.5
        // give [-0.125, 0.375), biased positive, while offset -0.5 and speed 1 give a symmetric
        // [-0.5, 0.5).
        particles[nr][3] = (rnd.nextFloat() + offset) * speed;
        particles[nr][4] = (rnd.nextFloat() + offset) * speed;
        particles[nr][5] = (rnd.nextFloat() + offset) * speed;
    }

    public void paint2D(Graphics g) {
    }

    public void setEffect(int type) {
        // Types 1 and 4, 2 and 5, and 3 and 6 share settings. -1 hides particles like 0 but keeps
        // reload 75. Other values leave everything unchanged.
        switch (type) {
            case NO_PARTICLES:
                anz = 0;
                reload = -1;
                speed = 0.5f;
                offset = -0.25f;
                break;
            case NORMAL:
            case 4:
                anz = 40;
                reload = 75;
                speed = 0.5f;
                offset = -0.25f;
                break;
            case 2:
            case 5:
                anz = 40;
                reload = 125;
                speed = 0.2f;
                offset = -0.1f;
                break;
            case 3:
            case 6:
                anz = 40;
                reload = 125;
                speed = 1f;
                offset = -0.5f;
                break;
            case -1:
                anz = 0;
                reload = 75;
                speed = 0.5f;
                offset = -0.25f;
                break;
        }
    }
}
