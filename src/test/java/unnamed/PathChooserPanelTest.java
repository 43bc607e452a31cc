package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Color;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JTextField;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PathChooserPanelTest {

	@Test
	void existingPathIsValidNewOneWillBeMadeUnlessItMustExistAndNoFolderIsNoAnswer(@TempDir Path root) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTextField field = new JTextField(root.toString());
			JLabel label = new JLabel();
			// Returns TRUE for a path that exists and FALSE for one that does not. It returns null
			// when the field is empty.
			assertEquals(Boolean.TRUE, PathChooserPanel.validatePath(field, label, "", "", false, true));

			field.setText(root.resolve("new").toString());
			// A missing path that may be made is only a warning: the warning colour, with the
			// new-folder tip.
			assertEquals(Boolean.FALSE, PathChooserPanel.validatePath(field, label, "", "", false, true));
			assertEquals(Colors.WARNING, field.getForeground());
			assertEquals(Messages.get("path.folder.new"), label.getToolTipText());

			// With the two flags the other way round, the same missing path is an error and is
			// shown red.
			assertEquals(Boolean.FALSE, PathChooserPanel.validatePath(field, label, "", "", true, false));
			assertEquals(Color.RED, field.getForeground());

			// Empty text gives no answer at all, and the label shows the read-only tip.
			field.setText("");
			assertNull(PathChooserPanel.validatePath(field, label, "", "", false, true));
			assertEquals(Messages.get("path.readonly"), label.getToolTipText());
		});
	}
}
