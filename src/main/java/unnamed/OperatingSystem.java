package unnamed;

import java.util.Locale;

/** The operating system the program runs on, read off the os.name property. */
public final class OperatingSystem {
	private OperatingSystem() {
	}

	public static boolean isWindows() {
		return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("windows");
	}

	public static boolean isMac() {
		return System.getProperty("os.name", "").toLowerCase(Locale.ROOT).startsWith("mac");
	}
}
