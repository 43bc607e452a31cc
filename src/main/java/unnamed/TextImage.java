/*
 * Builds an image of a text at a set width and height with foreground and highlight colours;
 * render asks PaintUtil for the image, stores it through setImage and returns the stored copy.
 */
package unnamed;

import java.awt.Color;
import java.awt.Image;

// Image showing a text, rendered by PaintUtil.
public class TextImage extends ImageProvider {
	private String text;
	private int width;
	private int height;
	/**
	 * Defaults are black text and a brightened red highlight.
	 */
	private Color foreground = Color.BLACK;
	private Color highlight = Color.RED.brighter();

	public TextImage(String text, int w, int h) {
		setText(text);
		setWidth(w);
		setHeight(h);
	}

	@Override
	protected Image render() {
		Image image = PaintUtil.createTextImage(getText(), getWidth(), getHeight(), getForeground(), getHighlight());
		setImage(image);
		return getImage();
	}

	private Color getHighlight() {
		return highlight;
	}

	private Color getForeground() {
		return foreground;
	}

	public String getText() {
		return text;
	}

	/**
	 * Changing the text, width or height drops the cached image by setting it to null.
	 */
	public void setText(String text_) {
		text = text_;
		setImage(null);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width_) {
		width = width_;
		setImage(null);
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height_) {
		height = height_;
		setImage(null);
	}

	public void setForeground(Color color) {
		foreground = color;
	}

	public void setHighlight(Color color) {
		highlight = color;
	}
}
