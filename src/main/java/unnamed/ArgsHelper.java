package unnamed;

/** Holder that steers flow only (ItemPickerFrame): no launch arguments are kept, so null, the plain program. */
public final class ArgsHelper {
	private ArgsHelper() {
	}

	public static String[] getArgs() {
		return null;
	}
}
