package unnamed;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;

/** Opens files and folders with the desktop's own programs. */
public final class DesktopOpener {
	private DesktopOpener() {
	}

	/** @return true when the desktop opened the file */
	public static boolean open(File file) {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
			return false;
		try {
			Desktop.getDesktop().open(file);
			return true;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}
}
