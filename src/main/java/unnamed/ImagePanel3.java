/*
 * Paints an optional image stretched to fill the panel, with a static Config array shared by all
 * instances. setImage may replace that array, and each repaint logs a debug tag and calls
 * Config.report while the array is set.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class ImagePanel3 extends JPanel {

    private static final long serialVersionUID = 1L;
    private static Config[] cachedFs;

    public static void setCachedFs(Config[] cachedFs) {
        ImagePanel3.cachedFs = cachedFs;
    }

    public static Config[] getCachedFs() {
        return cachedFs;
    }

    private BufferedImage image = null;

    static {
        if (getCachedFs() != null) {
            setCachedFs(new Config[5]);
        }
        // Decodes the obfuscated debug tag
        char[] chars = "".toCharArray();
        int index = 0;
        do {
            int mask;
            // The mask cycles with period seven, and each character is XORed with 77 ^ mask, so
            // running the same pass twice gives back the input.
            switch (index % 7) {
                case 0:
                    mask = 38;
                    break;
                case 1:
                    mask = 62;
                    break;
                case 2:
                    mask = 69;
                    break;
                case 3:
                    mask = 88;
                    break;
                case 4:
                    mask = 82;
                    break;
                case 5:
                    mask = 17;
                    break;
                default:
                    mask = 56;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (77 ^ mask));
            index++;
        } while (index < chars.length);
        debugTag = new String(chars).intern();
    }

    public void setImage(BufferedImage image) {
        this.image = image;
        Config[] configs = getCachedFs();
        if (Config.current() != null) {
            setCachedFs(new Config[2]);
        }
    }

    @Override
    public void paintComponent(Graphics page) {
        // Clearing the background first keeps old pixels from showing when no image is set.
        super.paintComponent(page);
        Config[] configs = getCachedFs();
        Log.Logger2.debug(debugTag);
        if (image != null) {
            // Maps the full source image onto the full panel, so the aspect ratio is not kept: a
            // 100x50 image on a 200x200 panel scales 2x wide and 4x high.
            page.drawImage(image, 0, 0, getWidth(), getHeight(), 0, 0, image.getWidth(), image.getHeight(), null);
        }
        if (configs != null) {
            Config.report("");
        }
    }

    private static final String debugTag;

}
