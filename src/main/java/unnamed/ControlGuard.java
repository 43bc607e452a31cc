package unnamed;

/** Guard report of ItemPickerFrame, reached only when {@link ArgsHelper#getArgs()} is not null: hands the text to {@link Config#report}. */
public final class ControlGuard {
	private ControlGuard() {
	}

	public static void check(String text) {
		Config.report(text);
	}
}
