package unnamed;

/** The program's main window: one at a time, reachable from anywhere once it is made. */
public abstract class MainWindow4 {
	private static MainWindow4 instance;

	protected MainWindow4() {
		instance = this;
	}

	/** The main window, or null before one is made. */
	public static MainWindow4 getInstance() {
		return instance;
	}

	/** Whether the window shows the alternate style of the program's icons. */
	public abstract boolean isAlternateStyle();
}
