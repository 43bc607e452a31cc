package unnamed;

import javax.swing.JFrame;

/**
 * Base of the task editor windows, and a holder that steers flow only: no launch arguments unless a
 * caller sets them.
 */
public class TaskManagerFrame extends JFrame {
	private static String[] launchArgs;

	public static String[] getLaunchArgs() {
		return launchArgs;
	}

	public static void setLaunchArgs(String[] args) {
		launchArgs = args;
	}
}
