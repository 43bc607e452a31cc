package unnamed;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JComponent;

/** Transparent layer over the 3D view that shows one overlay image (the measuring label) in its top left corner. */
public class OverlayPanel extends JComponent {
	private static final long serialVersionUID = 1L;

	/** Gap between the image and the corner of the layer. */
	private static final int MARGIN = 5;

	private ImageProvider overlay;

	public OverlayPanel() {
		setOpaque(false);
	}

	/** The image shown, or null. */
	public ImageProvider getOverlay() {
		return overlay;
	}

	/** Shows the image in place of the one shown. */
	public void addOverlay(ImageProvider provider) {
		overlay = provider;
		repaint();
	}

	/** Stops showing the image if it is the one shown. */
	public void removeOverlay(ImageProvider provider) {
		if (provider != null && overlay == provider) {
			overlay = null;
			repaint();
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		ImageProvider shown = overlay;
		Image image = shown == null ? null : shown.getRenderedImage();
		if (image != null) {
			g.drawImage(image, MARGIN, MARGIN, this);
		}
	}
}
