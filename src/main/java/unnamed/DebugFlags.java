package unnamed;

/** Whether this is a development run: the program's classes come from a folder, not from its jar. */
public final class DebugFlags {
	private static final boolean debug = !DebugFlags.class.getProtectionDomain().getCodeSource().getLocation()
			.getPath().endsWith(".jar");

	private DebugFlags() {
	}

	public static boolean isDebug() {
		return debug;
	}

	/** Whether the property sheet offers the export of an item's file: in development runs. */
	public static boolean isExportEnabled() {
		return debug;
	}
}
