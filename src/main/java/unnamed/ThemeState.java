package unnamed;

/**
 * Holder that steers flow only: the build it came from always had a mode other than 0, under which
 * loops ask for an element before taking it.
 */
public final class ThemeState {
	private static final int mode = 1;

	private ThemeState() {
		this.state = null;
	}

	public static int getMode() {
		return mode;
	}

	/** 0: item loops ask for an element before taking it. */
	public static int getLevel() {
		return 0;
	}

	/** Non-zero, as the mode: a shown popup keeps the place Swing gave it, and loops ask before taking. */
	public static int getLayout() {
		return mode;
	}

	/** 0: a popup shown stays visible. */
	public static int getStyle() {
		return 0;
	}

	/** 0: menu items take the theme's text colour. */
	public static int getState() {
		return 0;
	}

	/** How the editor of a value is offered (editable or shown only), when this holds a value editor's state. */
	public final ComponentState state;

	public ThemeState(ComponentState state) {
		this.state = state;
	}

	/** Makes the editor's text field editable only when the state is ENABLED. */
	public void applyTo(javax.swing.JComponent editor) {
		if (editor instanceof javax.swing.text.JTextComponent)
			((javax.swing.text.JTextComponent) editor).setEditable(state == ComponentState.ENABLED);
	}
}
