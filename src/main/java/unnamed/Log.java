package unnamed;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.layout.PatternLayout;

/** The program's log: one log4j logger, the text of a throwable, and start-up timing. */
public final class Log {
	public static Logger Logger2 = LogManager.getLogger(Log.class);

	/** Level of the resource-lookup trace. */
	public static final Level traceLevel = Level.TRACE;

	/** The folder of the log files. */
	public static Path location = DefaultPaths.LOG_FILE.getParent();

	/** When the timed step began, in milliseconds. */
	public static long startTime = now();

	private Log() {
	}

	/** Guard holder that steers flow only: null in the plain program. */
	public static Object getInstance() {
		return null;
	}

	public static String stackTrace(Throwable e) {
		StringWriter text = new StringWriter();
		e.printStackTrace(new PrintWriter(text));
		return text.toString();
	}

	/** The message followed by the error's stack trace. */
	public static String formatError(Throwable e, String message) {
		return message + System.lineSeparator() + stackTrace(e);
	}

	public static long now() {
		return System.currentTimeMillis();
	}

	/** Logs a timing message, with the time it was taken at counted from the start of the timed step. */
	public static void logTiming(String message, long time) {
		Logger2.info(message + " (at " + (time - startTime) + " ms)");
	}

	public static void logElapsed(String message, long start) {
		Logger2.info(message + (now() - start) + " ms");
	}

	/** The seconds passed since the time (milliseconds of the clock). */
	public static double secondsSince(long start) {
		return (System.currentTimeMillis() - start) / 1000.0;
	}

	/** Starts the log of a stand-alone run (a dialog's own main) at the named level (INFO when unknown). */
	public static void init(String level) {
		org.apache.logging.log4j.core.config.Configurator.setRootLevel(Level.toLevel(level, Level.INFO));
	}

	/** Writes the log from now on also into the file, at the given level; gives the file. */
	public static Path openLogFile(Path file, Level level) {
		LoggerContext context = (LoggerContext) LogManager.getContext(false);
		Configuration config = context.getConfiguration();
		FileAppender appender = FileAppender.newBuilder().setName(file.toString()).withFileName(file.toString())
				.setLayout(PatternLayout.newBuilder().withConfiguration(config).withPattern("%d %-5p %m%n").build())
				.setConfiguration(config).build();
		appender.start();
		config.addAppender(appender);
		config.getRootLogger().addAppender(appender, level, null);
		context.updateLoggers();
		location = file.toAbsolutePath().getParent();
		return file;
	}

	/** The log files of the folder, newest first, at most count of them; empty when there are none. */
	public static File[] listFiles(Path folder, int count) {
		File[] files = folder.toFile().listFiles((dir, name) -> name.endsWith(".log"));
		if (files == null)
			return new File[0];
		Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
		return Arrays.copyOf(files, Math.min(count, files.length));
	}
}
