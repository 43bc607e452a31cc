package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppEnvironmentTest {

	@Test
	void dataOfRecordsGoBelowProjectFolderOrBelowProjectNameInAnotherFolder(@TempDir Path root) {
		AppEnvironment env = AppEnvironment.getInstance();
		// The space in the user name becomes an underscore in the folder name.
		env.setName("ann lee");
		Path folder = root.resolve("bridge");
		Campaign project = new Campaign("Bridge", folder, true);
		Path other = root.resolve("other");

		// Data goes right below the project's own folder; in another folder it goes below the
		// project's title first.
		assertEquals(folder.resolve("ann_lee"), env.resolvePath(project, false, folder.toString()));
		assertEquals(other.resolve("Bridge").resolve("ann_lee"), env.resolvePath(project, false, other.toString()));
	}

	@Test
	void chosenLanguageIsKeptForTheNextStartAndAnUnknownOneFallsBackToEnglish(@TempDir Path workspace) {
		inWorkspace(workspace);
		CategoryComboBox languages = new CategoryComboBox();
		languages.selectByKey("FR");
		AppEnvironment.setLanguage(languages.getSelectedKey());

		// A second start in the same workspace must read the language back.
		inWorkspace(workspace);

		assertEquals("fr", AppEnvironment.getLocaleCode());
		// An unknown key selects English instead.
		languages.selectByKey("xx");
		assertEquals("en", languages.getSelectedKey());
	}

	/** A new start whose workspace is the folder. */
	private static void inWorkspace(Path workspace) {
		// Constructing one stands for a new start; the instance itself is not kept.
		new AppEnvironment() {
			@Override
			public Path getWorkspacePath() {
				return workspace;
			}
		};
	}
}
