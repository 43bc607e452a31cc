package unnamed;

import java.awt.Color;

/** A colour of a palette under its name. */
public class NamedColor {
	private final String name;
	private final Color color;

	public NamedColor(String name, Color color) {
		this.name = name;
		this.color = color;
	}

	public String getName() {
		return name;
	}

	public Color getColor() {
		return color;
	}

	/** The colour (the value of the name). */
	public Color getValue() {
		return color;
	}

	@Override
	public String toString() {
		return name;
	}
}
