package unnamed;

/** Checks of the program's own state, made where a value must be there. */
public final class Debug {
	private Debug() {
	}

	/** Throws a NullPointerException when the value is null. */
	public static void crashIfNull(Object value) {
		java.util.Objects.requireNonNull(value);
	}
}
