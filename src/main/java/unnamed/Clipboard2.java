package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

/** Reads the system clipboard. */
final class Clipboard2 {
	private Clipboard2() {
	}

	/** The clipboard's content in that flavour, or null when it has none or cannot be read. */
	static Object getContents(DataFlavor flavor) {
		try {
			return Toolkit.getDefaultToolkit().getSystemClipboard().getData(flavor);
		} catch (Exception e) {
			Log.Logger2.debug(Log.stackTrace(e));
			return null;
		}
	}
}
