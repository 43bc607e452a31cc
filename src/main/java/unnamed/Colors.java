package unnamed;

import java.awt.Color;

/** Colours the program shows states in. */
public final class Colors {
	/** text that needs the user's attention but is no error */
	public static final Color WARNING = new Color(220, 120, 0);
	/** the colour of what has none of its own (as a body's surface) */
	public static final Color defaultColor = Color.LIGHT_GRAY;

	private Colors() {
	}
}
