package unnamed;

import java.awt.Color;

/** Colours the program shows states in. */
public final class Colors {
	/** text that needs the user's attention but is no error */
	public static final Color WARNING = new Color(220, 120, 0);

	private Colors() {
	}
}
