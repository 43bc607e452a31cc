package unnamed;

/** Who works in the dialogs of the run. */
public final class DialogGuard {
	private DialogGuard() {
	}

	public static String getUserName() {
		return AppEnvironment.getInstance().getUserName();
	}
}
