package unnamed;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JLabel;

/** A label that draws an image at a scale; reset() brings it back to its own size. */
public class ImageLabel extends JLabel {
	private static final long serialVersionUID = 1L;
	private Image image;
	private double scale = 1;

	public void setImage(Image image) {
		this.image = image;
		revalidate();
		repaint();
	}

	public void setScale(double scale) {
		this.scale = scale > 0 ? scale : 1;
		revalidate();
		repaint();
	}

	public double getScale() {
		return scale;
	}

	/** Shows the image at its own size again. */
	public void reset() {
		setScale(1);
	}

	@Override
	public Dimension getPreferredSize() {
		if (image == null)
			return super.getPreferredSize();
		return new Dimension((int) (image.getWidth(this) * scale), (int) (image.getHeight(this) * scale));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null)
			g.drawImage(image, 0, 0, (int) (image.getWidth(this) * scale), (int) (image.getHeight(this) * scale), this);
	}
}
