package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseCheckerTest {

	/**
	 * Runs the check, reading and closing each message box it shows, once the check waits on it (a box closed before
	 * its caller waits would leave the caller waiting).
	 */
	private static LicenseChecker check(Supplier<LicenseChecker> checker, List<String> messages) {
		Thread caller = Thread.currentThread();
		// Polls every 50 ms on the event thread. Only dialogs that hold a JOptionPane are read and
		// closed; other windows stay open.
		Timer closer = new Timer(50, event -> {
			if (caller.getState() != Thread.State.WAITING)
				return;
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					for (Component part : ((JDialog) window).getContentPane().getComponents()) {
						if (part instanceof JOptionPane) {
							messages.add(String.valueOf(((JOptionPane) part).getMessage()));
							window.dispose();
						}
					}
				}
			}
		});
		closer.start();
		try {
			return checker.get();
		} finally {
			// Stopped even when the check throws, so no timer is left closing the dialogs of later
			// tests.
			closer.stop();
		}
	}

	@Test
	void letsAProjectThatIsNotOpenedPassWithoutALicence(@TempDir Path folder) {
		List<String> messages = new ArrayList<>();
		Project project = new Project(folder);

		// A project never marked loaded passes the check without any licence file and without
		// showing a message.
		assertTrue(check(() -> new LicenseChecker(null, AppEnvironment.getInstance(), project), messages).isActivated());
		assertTrue(messages.isEmpty());
	}

	@Test
	void refusesAProjectWithoutLicenceFile(@TempDir Path folder) {
		List<String> messages = new ArrayList<>();
		Project project = new Project(folder);
		project.setLoaded(true);

		assertFalse(check(() -> new LicenseChecker(null, AppEnvironment.getInstance(), project), messages).isActivated());
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).startsWith("No licence file was found in " + folder), messages.get(0));
	}

	@Test
	void refusesALicenceFileThatLicense4jRefuses(@TempDir Path folder) throws Exception {
		// The file names the project's folder but holds no valid signature, so the check refuses
		// it and keeps no licence data.
		Files.writeString(folder.resolve("project.lic"), "PROJECTID=" + folder + "\nnot signed by the vendor\n");
		List<String> messages = new ArrayList<>();
		Project project = new Project(folder);
		project.setLoaded(true);

		LicenseChecker checker = check(() -> new LicenseChecker(null, AppEnvironment.getInstance(), project), messages);

		assertFalse(checker.isActivated());
		assertNull(checker.getLicenseData());
		assertEquals(List.of("The project licence is not activated: not readable\n"), messages);
	}

	@Test
	void padsKeysToFortyFourCharacters() {
		// Zeros are appended up to 44 characters: 8 given plus 36 zeros. A null key stays null.
		assertEquals("ABCD1234" + "0".repeat(36), LicenseChecker.padKey("ABCD1234"));
		assertNull(LicenseChecker.padKey(null));
	}
}
