package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import Sandbox.Graphics2;

/**
 * A click on the panorama shown by a ScanImportDialog chooses its heading: the column clicked is the scan's
 * rotation (0 to 2 PI across the image), marked by the dialog's overlay.
 */
public class ImageMouseHandler extends MouseAdapter {
	private final ScanImportDialog dialog;
	private final BufferedImage image;

	public ImageMouseHandler(ScanImportDialog dialog, BufferedImage image) {
		this.dialog = dialog;
		this.image = image;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (!(e.getComponent() instanceof ImagePanel))
			return;
		ImagePanel panel = (ImagePanel) e.getComponent();
		Point2D pixel;
		try {
			pixel = panel.getImageTransform().inverseTransform(e.getPoint(), null);
		} catch (NoninvertibleTransformException x) {
			return;
		}
		BufferedImage shown = panel.getImage();
		double scale = shown == null ? 1.0 : image.getWidth() / (double) shown.getWidth();
		double x = Math.max(0, Math.min(image.getWidth() - 1, pixel.getX() * scale));
		dialog.rotation = 2 * Math.PI * x / image.getWidth();
		if (dialog.overlay != null)
			dialog.overlay.setCenter(new Graphics2((float) x, image.getHeight() / 2f));
		panel.repaint();
		dialog.validateInput();
	}
}
