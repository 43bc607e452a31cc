/*
 * Opens the controller's current path with the desktop's default handler when the label is
 * clicked, and shows a hand cursor while the pointer is over the label; it reads the path at each
 * click, so it follows later changes.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;

/** The path label of ReportFrame: a click opens the imported file or folder on the desktop. */
class PathLabelMouseListener extends MouseAdapter {
	final ReportFrame owner;
	final Controller controller;

	PathLabelMouseListener(ReportFrame owner, Controller controller) {
		this.owner = owner;
		this.controller = controller;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		if (controller.getFile() == null)
			return;
		File file = controller.getFile().toFile();
		try {
			// Nothing happens, with no message, when the path no longer exists or the platform
			// cannot open files.
			if (file.exists() && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
				Desktop.getDesktop().open(file);
		} catch (IOException | RuntimeException ex) {
			// A failed open is only logged, so the user sees no error.
			Log.Logger2.error(Log.stackTrace(ex));
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		e.getComponent().setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
	}

	@Override
	public void mouseExited(MouseEvent e) {
		e.getComponent().setCursor(Cursor.getDefaultCursor());
	}
}
