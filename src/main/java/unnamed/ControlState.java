package unnamed;

/** Holder that steers flow only: {@code token()} is null in the plain program. */
public final class ControlState {
	private static String token;

	private ControlState() {
	}

	public static String token() {
		return token;
	}
}
