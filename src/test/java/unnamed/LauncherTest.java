package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LauncherTest {

	@Test
	void versionFlagPrintsVersionAndBuildDateAndEnds() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// The console is swapped for a buffer so the printed version line can be read. The finally
		// restores it even when run throws, so later tests print to the console again.
		System.setOut(new PrintStream(out, true));
		ExitCode code;
		try {
			code = new Launcher().run(new AppContext2(), new String[] {"-version"});
		} finally {
			System.setOut(console);
		}

		assertEquals(ExitCode.SUCCESS, code);
		assertFalse(BuildInfo.getVersion().isEmpty());
		assertTrue(out.toString().contains("Version " + BuildInfo.getVersion() + " built on " + BuildInfo.getBuildDate()),
				out.toString());
	}

	@Test
	void removesTheLockOfAProcessThatIsGoneAndKeepsItsOwn(@TempDir Path folder) throws Exception {
		// A process that was started and waited for has ended, so a lock named after its pid
		// belongs to no running process.
		Process gone = new ProcessBuilder("true").start();
		gone.waitFor();
		File stale = folder.resolve(gone.pid() + ".lock").toFile();
		File own = Launcher.lockFileFor(folder);
		assertTrue(stale.createNewFile() && own.createNewFile());

		Launcher.cleanStaleLocks(folder);

		assertFalse(stale.exists());
		assertTrue(own.exists());
		assertEquals(ProcessHandle.current().pid(), ProcessUtils.getProcessId());
		assertTrue(ProcessUtils.isProcessRunning(String.valueOf(ProcessUtils.getProcessId())));
	}
}
