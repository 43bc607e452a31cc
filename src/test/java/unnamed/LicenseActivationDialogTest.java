package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseActivationDialogTest {

	@Test
	void offersTheLicenceRequestWhenNoLicenceIsKept(@TempDir Path workspace) throws Exception {
		// Swing parts are built and read on the event thread. invokeAndWait throws what the block
		// throws, so a failed assertion still fails the test.
		SwingUtilities.invokeAndWait(() -> {
			AppEnvironment env = ProjectStart.environment(workspace);
			LicenseActivationDialog dialog = new LicenseActivationDialog(null, env);

			dialog.refresh();

			// A fresh workspace holds no licence, so the toggle offers activation and the licence
			// can be requested.
			assertEquals(LicenseAction.ACTIVATE_LICENSE.name(), dialog.toggleButton.getActionCommand());
			assertTrue(dialog.toggleButton.isVisible() && dialog.toggleButton.isEnabled());
			assertTrue(dialog.acquireButton.isEnabled());
			dialog.dispose();
		});
	}
}
