package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PasswordDialogTest {

	@Test
	void keepsAtMostEightCharacters() throws Exception {
		PasswordDialog dialog = new PasswordDialog(null);

		// Twelve characters are set on the event thread; the dialog keeps only the first eight.
		SwingUtilities.invokeAndWait(() -> dialog.passwordField.setText("123456789ABC"));
		// the text is cut once its change is done
		SwingUtilities.invokeAndWait(() -> {
		});

		assertEquals("12345678", dialog.getPassword());
		dialog.dispose();
	}
}
