package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * What a licensed start of the program sets up, made on a test's folders: its environment and the open project. A test
 * class that extends it has both made before each test, and the windows the test opened closed after it.
 */
abstract class ProjectStart {
	@TempDir
	Path workspace;
	@TempDir
	Path folder;
	AppEnvironment env;
	Project project;

	@BeforeEach
	void openProject() {
		env = environment(workspace);
		project = open(folder);
	}

	@AfterEach
	void close() {
		for (Window window : Window.getWindows())
			window.dispose();
	}

	/** The environment of a start whose workspace is the folder: it reads what an earlier start kept there. */
	static AppEnvironment environment(Path workspace) {
		AppEnvironment env = new AppEnvironment() {
			@Override
			public Path getWorkspacePath() {
				return workspace;
			}
		};
		env.setWorkspace(new Environment4(env, ProductType.MYSURVEYAPPLICATION));
		return env;
	}

	/** The project saved in the folder and opened again as the current one, with the licence's 3D feature on, as a licensed start turns it on. */
	static Project open(Path folder) {
		assertTrue(Project.open(folder, true).saveMyp());
		Project project = Project.open(folder, true);
		Project2.setCurrent(project);
		Feature.view3D.setEnabled(true);
		return project;
	}
}
