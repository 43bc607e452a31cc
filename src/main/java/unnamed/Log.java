package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The program's log: one log4j logger, the text of a throwable, and start-up timing. */
public final class Log {
	public static Logger Logger2 = LogManager.getLogger(Log.class);

	/** Level of the resource-lookup trace. */
	public static final Level traceLevel = Level.TRACE;

	/** When the timed step began, in milliseconds. */
	public static long startTime = now();

	private Log() {
	}

	public static String stackTrace(Throwable e) {
		StringWriter text = new StringWriter();
		e.printStackTrace(new PrintWriter(text));
		return text.toString();
	}

	public static long now() {
		return System.currentTimeMillis();
	}

	public static void logElapsed(String message, long start) {
		Logger2.info(message + (now() - start) + " ms");
	}
}
