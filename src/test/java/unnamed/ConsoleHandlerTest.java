package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Console mode as the launcher makes it, behind the licence check, on a machine without a display. */
class ConsoleHandlerTest {
	@TempDir
	Path workspace;
	@TempDir
	Path folder;
	/** what the tests type: one keyboard for the class, as the console reads the standard input through one reader */
	private static final BlockingQueue<Byte> typed = new LinkedBlockingQueue<>();
	/**
	 * The real standard input, put back after all tests.
	 */
	private static InputStream keyboard;

	private static void type(String text) {
		for (byte key : text.getBytes())
			typed.add(key);
	}

	@BeforeAll
	static void keyboard() {
		keyboard = System.in;
		// Replaced once for the class. take() blocks until a key is typed, as a keyboard would.
		System.setIn(new InputStream() {
			@Override
			public int read() throws IOException {
				try {
					// The byte widens to int, so a typed -1, and any byte above 127, reads as the
					// end of the input; only ASCII text should be typed.
					return typed.take();
				} catch (InterruptedException e) {
					// Interrupting the reading thread ends a blocked read with an IOException.
					throw new InterruptedIOException();
				}
			}

			@Override
			public int read(byte[] into, int at, int length) throws IOException { // what was typed so far, at least one key
				// Blocks for the first key, so a read never returns 0.
				int first = read();
				if (first < 0) // the end of the input
					return -1;
				into[at] = (byte) first;
				int count = 1;
				// Takes only the keys already queued. A -1 stays queued, so the bytes before it
				// are delivered first and the next read reports the end.
				for (Byte key; count < length && (key = typed.peek()) != null && key >= 0; count++) // up to the end of the input
					into[at + count] = typed.poll();
				return count;
			}
		});
	}

	@AfterAll
	static void noKeyboard() {
		System.setIn(keyboard);
	}

	@Test
	void opensTheTypedProjectWithoutWindowsAndAnswersCommands() throws Exception {
		AppEnvironment env = ProjectStart.environment(workspace);
		assertTrue(Project.open(folder, true).saveMyp());
		Properties version = new Properties();
		version.load(getClass().getResourceAsStream("/version.properties"));
		BuildInfo.load(version);
		PrintStream screen = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		// Both "-CONSOLE" here and "-c" below are expected to give a ConsoleHandler.
		ConsoleHandler console = (ConsoleHandler) new Launcher().createController(new String[] {"-CONSOLE"});
		try {
			console.prepare();
			// Typed before loadCampaign, which reads the project folder from the input on this
			// thread; typed later, it would block on take() forever.
			type(folder + "\n");
			Campaign project = console.loadCampaign(Map.of(), env, new RecordCatalog("ann", "MySurvey"));
			Project2.setCurrent(project);
			assertEquals(ExitCode.SUCCESS, console.execute(env, project, Map.of()));
			type("version\nstatus\nquit\n");
			// Commands are answered while this thread waits: up to 100 × 50 ms = 5 s for the last
			// answer.
			for (int wait = 0; wait < 100 && !out.toString().contains("default settings"); wait++) {
				Thread.sleep(50);
			}
		} finally {
			// The console stops even when an assertion fails, and System.out is put back after it.
			console.shutdown();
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

	/**
	 * The console started on a project made in the folder, with a language kept (so the default settings are no longer
	 * in use), the text typed, then the end of the input where it ends; returns the status the program ends with, what it
	 * printed kept in out and err.
	 */
	private int exitStatus(String text, boolean inputEnds, ByteArrayOutputStream out, ByteArrayOutputStream err) throws Exception {
		AppEnvironment env = ProjectStart.environment(workspace);
		// With the default settings in use, quit only says the program keeps running (as the first
		// test shows). A kept language lets it end, so an exit can be seen.
		AppContext.setLanguage("en");
		Project project = ProjectStart.open(folder);
		ConsoleHandler console = (ConsoleHandler) new Launcher().createController(new String[] {"-c"});
		// Stays -1 until exit is called; the wait below treats any negative value as no exit yet.
		AtomicInteger exit = new AtomicInteger(-1);
		PrintStream screen = System.out, errors = System.err;
		System.setOut(new PrintStream(out, true));
		System.setErr(new PrintStream(err, true));
		// Every permission is allowed, but System.exit records its status and throws, so the JVM
		// running the tests stays alive.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exit.set(status);
				throw new SecurityException("exit " + status);
			}
		});
		try {
			console.execute(env, project, Map.of());
			type(text);
			if (inputEnds)
				typed.add((byte) -1); // as a script without quit ends
			// Up to 100 × 50 ms = 5 s for the exit.
			for (int wait = 0; wait < 100 && exit.get() < 0; wait++)
				Thread.sleep(50);
		} finally {
			// Removed first, so nothing after this point runs with exit caught.
			System.setSecurityManager(null);
			console.shutdown();
			System.setOut(screen);
			System.setErr(errors);
		}
		return exit.get();
	}

	@Test
	void quitTellsOnTheConsoleThatTheProgramStopsAndEndsIt() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
		// Quit ends with status 1 and reports the stop on the error stream.
		assertEquals(1, exitStatus("quit\n", false, out, err));
		assertTrue(err.toString().contains("The program was stopped from the console."), err.toString());
	}

	@Test
	void theEndOfTheInputEndsTheProgramAsQuitDoesOnceTheCommandsBeforeItAreAnswered() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
		// The status command is answered before the end of the input, and the end itself is not
		// taken for a command.
		assertEquals(1, exitStatus("status\n", true, out, err));
		assertTrue(out.toString().contains("The project is valid."), out.toString());
		assertFalse(out.toString().contains("Unknown command"), out.toString());
		assertTrue(err.toString().contains("The program was stopped from the console."), err.toString());
	}

	@Test
	void theProjectsOwnLicenceCheckTellsOnTheConsoleThatItRefusesAProjectWithoutItsLicenceFile() throws Exception {
		AppEnvironment env = ProjectStart.environment(workspace);
		// A data folder makes the project one that needs its own licence file, so open returns
		// null.
		Files.createDirectories(folder.resolve("data")); // a project that holds its data
		Project project = Project.open(folder, true);
		// Called for its effect alone; the controller it returns is not used.
		new Launcher().createController(new String[] {"-console"});
		PrintStream screen = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		try {
			assertNull(AppContext3.open(project, env, new RecordCatalog("ann", "MySurvey")));
		} finally {
			System.setErr(screen);
		}

		assertTrue(err.toString().contains("No licence file was found in " + folder), err.toString());
	}

	@Test
	void aConsoleStartWithoutTheProductLicenceTellsItOnTheConsoleAndEndsRefused() {
		Launcher launcher = new Launcher();
		String[] args = { "-console" };
		PrintStream screen = System.err;
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		System.setErr(new PrintStream(err, true));
		ExitCode status;
		try {
			// No product licence is activated here, so the run ends with LICENCE_REJECTED.
			status = launcher.run(launcher.createController(args), args);
		} finally {
			System.setErr(screen);
		}

		assertEquals(ExitCode.LICENCE_REJECTED, status);
		assertTrue(err.toString().contains(Messages.get("licence.none.activated")), err.toString());
	}
}
