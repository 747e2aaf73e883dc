/*
 * Fills a flat 16 by 16 grid of vertex positions at z = 0, with x and y scaled by 32767.
 */
package k2dp;

public class Plane {
    short [] vertex = new short[16*16*3];
    
    public Plane() {
        int idx  = 0;
        // 0.125 is exact in float, so x and y run from -1 to 0.875 in 16 steps each, filling all
        // 768 entries.
        for (float y = -1f; y < 1f; y += .125) {
            for (float x = -1f; x < 1f; x += .125) {
                vertex[idx] = Const.rounds(32767f * x);
                vertex[idx + 1] = Const.rounds(32767 * y);
                vertex[idx + 2] = 0;
                idx += 3;
            }
        }
        for(int y=0;y<16;y++) {
            for(int x=0;x<16;x++) {        
            }
        }
        
    }
}
