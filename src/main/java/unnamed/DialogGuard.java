package unnamed;

/** Who works in the dialogs of the run. */
public final class DialogGuard {
	private DialogGuard() {
	}

	public static String getUserName() {
		return AppEnvironment.getInstance().getUserName();
	}

	/** The title the program's dialogs and written files carry: the product's name. */
	public static String getTitle() {
		return AppEnvironment.getInstance().getProductName();
	}
}
