package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import javax.swing.JOptionPane;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ConfigDialogTest {

	@Test
	void confirmsOnlyATypedKey() throws Exception {
		// The dialog is made and used on the Swing thread.
		SwingUtilities.invokeAndWait(() -> {
			ConfigDialog dialog = new ConfigDialog(null);
			assertFalse(dialog.okButton.isEnabled());

			// A key of only blanks counts as not typed, so OK stays disabled.
			dialog.keyField.setText(" ");
			assertFalse(dialog.okButton.isEnabled());
			dialog.keyField.setText("ABCDE-FGHIJ");
			dialog.okButton.doClick();

			assertEquals(JOptionPane.OK_OPTION, dialog.getResult());
			assertEquals("ABCDE-FGHIJ", dialog.getEnteredKey());
			dialog.dispose();
		});
	}
}
