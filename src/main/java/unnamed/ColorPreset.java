package unnamed;

import java.awt.Color;

import org.jogamp.vecmath.Color3f;

/** The plain colours the 3D views draw with, as an AWT colour and as a Java3D colour vector. */
public enum ColorPreset {
	COLOR_WHITE(Color.WHITE),
	COLOR_RED(Color.RED),
	COLOR_GREEN(Color.GREEN),
	COLOR_BLUE(Color.BLUE),
	COLOR_YELLOW(Color.YELLOW),
	COLOR_LIGHT_GRAY(Color.LIGHT_GRAY),
	COLOR_DARK_GRAY(Color.DARK_GRAY),
	COLOR_BLACK(Color.BLACK);

	private final Color color;

	ColorPreset(Color color) {
		this.color = color;
	}

	public Color getColor() {
		return color;
	}

	/** @return a new vector of the colour's components, each from 0 to 1 */
	public Color3f getVector() {
		return new Color3f(color.getRed() / 255.0f, color.getGreen() / 255.0f, color.getBlue() / 255.0f);
	}
}
