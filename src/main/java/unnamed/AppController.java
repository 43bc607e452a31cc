package unnamed;

/** The controller of the main window. */
public class AppController {

	/** Holder that steers flow only: null in the plain program. */
	public static String Have_Console() {
		return null;
	}

	/** Takes the program's windows down, as when its licence goes. */
	public void uninstall() {
	}
}
