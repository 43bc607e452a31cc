package unnamed;

/** Frees memory between the steps of a large image job. */
public final class GcHelper {
	private GcHelper() {
	}

	/** Asks the virtual machine to collect its garbage now when full is true. */
	public static void collect(Boolean full) {
		if (Boolean.TRUE.equals(full))
			System.gc();
	}
}
