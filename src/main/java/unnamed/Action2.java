package unnamed;

/** What the program shows while it opens a project: a status line and a progress, in a window or on the console. */
public interface Action2 {
	void setStatus(String status);

	/** @param progress the part done, from 0 to 1 */
	void setProgress(double progress);

	/** Takes the display away once the project is open. */
	void hideWindow();
}
