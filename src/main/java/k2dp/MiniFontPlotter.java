/*
 * Reveals a fixed list of text lines one character at a time under a banner image, drawing glyphs
 * from an 8x8 font strip. Each paint2D call counts down a counter. When it runs out, the next
 * character is copied into a zero-terminated buffer, and a new pause is chosen. The whole buffer
 * is then redrawn, so all timing is counted in paint2D calls.
 */
package k2dp;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Graphics3D;

public class MiniFontPlotter implements Effect3D{
    Image font;
    Image banner;
    /**
     * Characters of the current line revealed so far, ended by a 0 char. A new line overwrites
     * from index 0, so the old text disappears at once. Lines must be at most 99 characters for
     * the terminator to fit.
     */
    char [] current = new char[100];
    /**
     * Shown in order, wrapping back to the first after the last.
     */
    String [] lines = {
            "hi sceners on breakpoint08",
            "qz brings to you again a",
            "a new demo",
            "for the first time we used j2me",
            "as platform for our production",
            "j2me is almost that comfortable",
            "as a demo maker",
            "this is the first qz demo that",
            "does not contain any assembly code",
            "       ",
            
            "this demo is a pure party production",
            "music code and graphics are",
            "completly done here in bingen",
            "this really shitty wheather",
            "helped us in preventing outside",
            "boozing at the bonfire so we",
            "we had more time and less", 
            "headache for beeing creative",
            
            "again we need to say",
            "b i g  t h a n k s",
            "to nightowl who worked out",
            "this soundtrack again for us",
            "like the last year for our ps2 demo",
            "pixelpusher is off            ",
            
            
            "qz supports a large range of platform",
            "starting with the vic20, over to",
            "the commodore 64 and playstation 2",
            "and now also mobile phones",
            
            "we hack em all, hauptsache kein pc",
            
            "10 poke 53281 oops wrong window",
            "damn we need even more shittalking",
            "too bad we dont have paymembers",
            "ok i rather poke a stick in my eye ",
            "then to write even more text ",
            
            "bytewalker is off         "
    };
    /**
     * The first character appears on the fourth call, when the counter drops from 4 to 0.
     */
    static int fpc = 4;
    int counter = fpc;
    int y = 24;
    int currLine = 0;
    int charInLine = 0;
    
    public MiniFontPlotter() throws Exception{
        font = Image.createImage(MiniFontPlotter.class.getResourceAsStream("/font_8x8.png"));
        banner = Image.createImage(DemoScreen.class.getResourceAsStream("/banner.png"));
    }
    
    public void paint(Graphics3D g3d) {
    }

    // maps space, lowercase letters and digits to the frame index in the font strip
    private int char2Frame(int c) {
        // Examples: 'a' (97) gives 11, 'z' gives 36, '5' gives 5. Space and the other characters
        // below '0', such as the comma, give the blank frame 10. Other characters are not mapped.
        if(c < 48)return 10;
        if(c > 96)return c - 96 + 10;
        return c - 48;
    }
    
    public void paint2D(Graphics g) {
        g.drawImage(banner,0,4,Graphics.TOP|Graphics.LEFT);
        if (--counter <= 0) {
            // Reached on the step after a line's last character, so a finished line stays visible
            // through its 15-call hold before the next line replaces it.
            if (charInLine >= lines[currLine].length()) {
                currLine = (currLine + 1) % lines.length;
                charInLine = 0;
            }
            current[charInLine] = lines[currLine].charAt(charInLine);
            current[charInLine + 1] = 0;
                // Waits are 15 calls after a line's last character, 5 after a space and 1
                // otherwise. For "a new demo" they sum to 1+5+1+1+1+5+1+1+1+15 = 32 calls.
                if (charInLine == lines[currLine].length() - 1) {
                counter = 15;
            }
            else if (current[charInLine] == 32) {
                counter = 5;
            }
            else
            {
                counter = 1;
            }
            charInLine++;
        }
        // Glyphs are 8 pixels wide but placed 6 apart, so neighbours overlap by 2 pixels.
        int x = 80;
        // Stops at the 0 terminator. Before the first reveal the buffer is all zero, so only the
        // trailing frame is drawn.
        for(int k=0;current[k]!=0;k++){
            int cval = char2Frame(current[k]);
            // Frame n is cut from x = n*8 in the strip.
            g.drawRegion(font, cval*8,0,8,8,0, x, y,Graphics.TOP|Graphics.LEFT);
            x+=6;
        }
        // Frame 37, the one after 'z', is drawn just past the last revealed character.
        g.drawRegion(font, 37*8,0,8,8,0, x, y,Graphics.TOP|Graphics.LEFT);
    }

    public void setEffect(int type) {
    }
}
