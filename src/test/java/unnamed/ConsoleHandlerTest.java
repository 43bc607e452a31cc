package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Console mode as the launcher makes it, behind the licence check, on a machine without a display. */
class ConsoleHandlerTest {
	@TempDir
	Path workspace;
	@TempDir
	Path folder;

	@Test
	void opensTheTypedProjectWithoutWindowsAndAnswersCommands() throws Exception {
		AppEnvironment env = ProjectStart.environment(workspace);
		assertTrue(Project.open(folder, true).saveMyp());
		Properties version = new Properties();
		version.load(getClass().getResourceAsStream("/version.properties"));
		BuildInfo.load(version);
		PipedOutputStream typed = new PipedOutputStream();
		InputStream keyboard = System.in;
		PrintStream screen = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new PipedInputStream(typed));
		System.setOut(new PrintStream(out, true));
		ConsoleHandler console = (ConsoleHandler) new Launcher().createController(new String[] {"-CONSOLE"});
		try {
			console.prepare();
			typed.write((folder + "\n").getBytes());
			typed.flush();
			Campaign project = console.loadCampaign(Map.of(), env, new RecordCatalog("ann", "MySurvey"));
			Project2.setCurrent(project);
			assertEquals(ExitCode.SUCCESS, console.execute(env, project, Map.of()));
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
		assertTrue(GraphicsEnvironment.isHeadless());
		assertNull(console.getFrame());
		assertTrue(text.contains("Version: " + BuildInfo.getVersion() + "\n"), text);
		assertFalse(BuildInfo.getVersion().isEmpty());
		Project opened = Project.open(folder, true);
		assertTrue(text.contains("Project: " + opened.getTitle()), text);
		assertTrue(text.contains("File: " + opened.ensureProfile().getFile() + "\nThe project is valid."), text);
		assertTrue(text.contains("The default settings are in use: the program keeps running."), text);
	}
}
