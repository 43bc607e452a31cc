package unnamed;

/** The program's running session. */
public final class AppContext6 {
	private AppContext6() {
	}

	/** The running windowed or console program, or null before it is made. */
	public static AppContext2 getSession() {
		return AppContext2.getInstance();
	}
}
