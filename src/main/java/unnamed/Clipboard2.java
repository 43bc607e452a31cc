package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;

/** Reads the system clipboard. */
final class Clipboard2 {
	private Clipboard2() {
	}

	/** Puts the text on the system clipboard. */
	static void copyText(String text) {
		java.awt.datatransfer.StringSelection selection = new java.awt.datatransfer.StringSelection(text);
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, null);
	}

	/** Puts the element's text (Dates.toText) on the system clipboard; nothing for null. */
	static void copyItem(model.Locatable item) {
		if (item != null)
			copyText(Dates.toText(item));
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
