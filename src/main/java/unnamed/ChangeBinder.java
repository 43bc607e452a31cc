package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/** Ties components to what they show. */
public final class ChangeBinder {
	private ChangeBinder() {
	}

	/**
	 * Ties a label to the folder it names: a click on the label opens the folder (or the folder of the file) in
	 * the desktop's file browser; what goes wrong is told in a message over the owner.
	 */
	public static void bind(Component owner, JLabel label, Path path) {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			return;
		}
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		label.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Path folder = path.toFile().isFile() ? path.getParent() : path;
				try {
					Desktop.getDesktop().open(folder.toFile());
				} catch (IOException | IllegalArgumentException ex) {
					Log.Logger2.warn(ex.getMessage());
					JOptionPane.showMessageDialog(owner, ex.getMessage(), folder.toString(), JOptionPane.WARNING_MESSAGE);
				}
			}
		});
	}
}
