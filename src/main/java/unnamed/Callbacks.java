package unnamed;

/** Callbacks a task runs when its caller gives none. */
public final class Callbacks {
	/** Does nothing. */
	public static final Runnable DEFAULT_CALLBACK = () -> {
	};

	private Callbacks() {
	}
}
