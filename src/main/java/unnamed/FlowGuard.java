package unnamed;

/** Where the obfuscated code reported that it left its plain path (a guard holder that was null): logged. */
public final class FlowGuard {
	private FlowGuard() {
	}

	public static void signal(String where) {
		Log.Logger2.debug("Flow guard signalled: " + where);
	}
}
