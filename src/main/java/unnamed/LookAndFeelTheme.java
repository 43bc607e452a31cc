package unnamed;

/** The look-and-feel themes the program offers, in the order of its theme lists. */
public enum LookAndFeelTheme {
	AERO("Aero", "com.jtattoo.plaf.aero.AeroLookAndFeel"),
	FAST("Fast", "com.jtattoo.plaf.fast.FastLookAndFeel"),
	MCWIN("McWin", "com.jtattoo.plaf.mcwin.McWinLookAndFeel"),
	ALUMINIUM("Aluminium", "com.jtattoo.plaf.aluminium.AluminiumLookAndFeel"),
	GRAPHITE("Graphite", "com.jtattoo.plaf.graphite.GraphiteLookAndFeel"),
	HIFI("HiFi", "com.jtattoo.plaf.hifi.HiFiLookAndFeel"),
	NOIRE("Noire", "com.jtattoo.plaf.noire.NoireLookAndFeel"),
	TEXTURE("Texture", "com.jtattoo.plaf.texture.TextureLookAndFeel"),
	NIMBUS("Nimbus", "javax.swing.plaf.nimbus.NimbusLookAndFeel");

	private final String themeName;
	private final String className;

	LookAndFeelTheme(String themeName, String className) {
		this.themeName = themeName;
		this.className = className;
	}

	public String getThemeName() {
		return themeName;
	}

	public String getClassName() {
		return className;
	}

	/** The theme's name, as the theme lists show it and the preferences keep it. */
	@Override
	public String toString() {
		return themeName;
	}

	/** The place of the theme in the theme lists. */
	public int index() {
		return ordinal();
	}

	public static LookAndFeelTheme fromIndex(int index) {
		return values()[index];
	}
}
