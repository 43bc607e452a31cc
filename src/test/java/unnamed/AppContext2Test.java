package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import javax.swing.JMenuBar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The program as the launcher makes it, run behind the licence check on a project the test makes. */
class AppContext2Test {
	@TempDir
	Path workspace;
	@TempDir
	Path folder;
	private AppEnvironment env;
	private Project project;

	@BeforeEach
	void makeProject() {
		env = new AppEnvironment() {
			@Override
			public Path getWorkspacePath() {
				return workspace;
			}
		};
		env.setWorkspace(new Environment4(env, ProductType.MYSURVEYAPPLICATION));
		assertTrue(Project.open(folder, true).saveMyp());
		project = Project.open(folder, true);
		Project2.setCurrent(project);
	}

	@Test
	void opensTheProjectInTheMainWindow() {
		AppContext2 program = new Launcher().createController(new String[0]);

		assertEquals(ExitCode.SUCCESS, program.execute(env, project, Map.of()));

		MainFrame3 main = MainFrame3.getInstance();
		assertTrue(main.frame.isShowing());
		assertEquals(project.getTitle(), main.frame.getTitle());
		assertEquals(ContextState.INITIALIZED, program.getState());
		JMenuBar menus = main.frame.getJMenuBar();
		assertEquals(Messages.get("menu.settings.language"), menus.getMenu(1).getItem(0).getText());
		assertEquals(Messages.get("menu.help.licence"), menus.getMenu(2).getItem(0).getText());
		main.frame.dispose();
	}

	@Test
	void consoleAnswersVersionAndStatusAndKeepsRunningOnQuitWithDefaultSettings() throws Exception {
		PipedOutputStream typed = new PipedOutputStream();
		InputStream keyboard = System.in;
		PrintStream screen = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new PipedInputStream(typed));
		System.setOut(new PrintStream(out, true));
		Properties version = new Properties();
		version.load(getClass().getResourceAsStream("/version.properties"));
		BuildInfo.load(version);
		ConsoleHandler console = (ConsoleHandler) new Launcher().createController(new String[] {"-CONSOLE"});
		try {
			console.onEvent(ActionType.APP_READY, project);
			typed.write("version\nstatus\nquit\n".getBytes());
			typed.flush();
			for (int wait = 0; wait < 100 && !out.toString().contains("default settings"); wait++) {
				Thread.sleep(50);
			}
		} finally {
			console.shutdown();
			typed.close();
			System.setIn(keyboard);
			System.setOut(screen);
		}

		String text = out.toString();
		assertTrue(text.contains("Version: " + BuildInfo.getVersion() + "\n"), text);
		assertFalse(BuildInfo.getVersion().isEmpty());
		assertTrue(text.contains("Project: " + project.getTitle()), text);
		assertTrue(text.contains("File: " + project.ensureProfile().getFile() + "\nThe project is valid."), text);
		assertTrue(text.contains("The default settings are in use: the program keeps running."), text);
	}
}
