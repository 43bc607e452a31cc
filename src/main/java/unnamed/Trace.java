package unnamed;

/** Marks in the log where a traced run passed. */
public final class Trace {
	private Trace() {
	}

	public static void mark(String where) {
		Log.Logger2.trace("trace: " + where);
	}
}
