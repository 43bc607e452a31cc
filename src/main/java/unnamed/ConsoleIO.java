package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;

/** Questions and answers on the standard streams, where the program runs without a console. */
public final class ConsoleIO {
	private static BufferedReader reader;
	/** whether the input had ended when the last line was asked for */
	private static boolean ended;

	private ConsoleIO() {
	}

	private static BufferedReader reader(InputStream in) {
		if (reader == null) {
			reader = new BufferedReader(new InputStreamReader(in));
		}
		return reader;
	}

	/** The next line typed, or an empty text at the end of the input. */
	public static String readLine(InputStream in) throws IOException {
		String line = reader(in).readLine();
		ended = line == null;
		return line == null ? "" : line.trim();
	}

	/** Whether the input had ended when the last line was asked for. */
	public static boolean isEnded() {
		return ended;
	}

	/** Tells whether the input had ended, for a line read from the console instead. */
	public static void setEnded(boolean ended) {
		ConsoleIO.ended = ended;
	}

	/** Asks the question and waits for a line: true unless the input has ended. */
	public static boolean confirm(InputStream in, String question, PrintStream out) {
		out.println(question);
		try {
			return reader(in).readLine() != null;
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return false;
		}
	}

	/** Runs the command (program and arguments) with the program's console and waits for it. @return its exit code, -1 when it can't run */
	public static int execute(String... command) {
		try {
			return new ProcessBuilder(command).inheritIO().start().waitFor();
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return -1;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return -1;
		}
	}
}
