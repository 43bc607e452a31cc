package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/** A panel showing an image scaled to fit it (never enlarged), or a text while it has none. */
public class ImagePanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private BufferedImage image;
    private final String emptyText;

    public ImagePanel(BufferedImage image, String toolTip, String emptyText) {
        this.image = image;
        this.emptyText = emptyText;
        if (toolTip != null && !toolTip.isEmpty())
            setToolTipText(toolTip);
    }

    /** The marks drawn over the image, by layer (ScanImportDialog's heading mark). */
    private final java.util.TreeMap<Integer, ImageOverlay> overlays = new java.util.TreeMap<>();

    public ImagePanel(BufferedImage image, String toolTip, String emptyText, java.awt.Color background) {
        this(image, toolTip, emptyText);
        setBackground(background);
    }

    /** Draws the overlay over the image on that layer (in place of the one there). */
    public void setOverlay(int layer, ImageOverlay overlay, boolean repaint) {
        overlays.put(layer, overlay);
        if (repaint)
            repaint();
    }

    /** Takes the overlays away. */
    public void clear() {
        overlays.clear();
        repaint();
    }

    public void setImage(BufferedImage image) {
        this.image = image;
        repaint();
    }

    public BufferedImage getImage() {
        return image;
    }

    /** Image pixels to the panel's pixels: the image scaled to fit inside the insets, at their top left. */
    public AffineTransform getImageTransform() {
        Insets in = getInsets();
        if (image == null)
            return AffineTransform.getTranslateInstance(in.left, in.top);
        double w = getWidth() - in.left - in.right;
        double h = getHeight() - in.top - in.bottom;
        // The scale is capped at 1, so the image is never enlarged. Example: an 800×600 image in a
        // 400×400 space gives 0.5.
        double scale = Math.min(1.0, Math.min(w / image.getWidth(), h / image.getHeight()));
        // A panel with no room yet (not laid out) would give zero or less; the image is then drawn
        // at its own size.
        if (scale <= 0)
            scale = 1.0;
        AffineTransform t = AffineTransform.getTranslateInstance(in.left, in.top);
        t.scale(scale, scale);
        return t;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image == null) {
            if (emptyText != null) {
                Insets in = getInsets();
                // Drawn 5 pixels in from the insets; the ascent moves the baseline down so the
                // text sits inside the panel.
                g.drawString(emptyText, in.left + 5, in.top + g.getFontMetrics().getAscent() + 5);
            }
            return;
        }
        // The hints go on a copy, so the caller's Graphics is left as it was.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2.drawImage(image, getImageTransform(), null);
        // The TreeMap draws the lower layers first, so a higher layer lies on top.
        for (ImageOverlay overlay : overlays.values()) {
            Graphics2D o = (Graphics2D) g2.create();
            o.transform(getImageTransform());
            // An overlay draws in the coordinates of an image of its own width. Example: an
            // overlay made for a 400-pixel-wide image over an 800-pixel-wide one is scaled by 2. A
            // width of 0 counts as 1.
            double scale = image.getWidth() / (double) Math.max(1, overlay.getImageWidth());
            o.scale(scale, scale);
            overlay.paint(o);
            o.dispose();
        }
        g2.dispose();
    }
}
