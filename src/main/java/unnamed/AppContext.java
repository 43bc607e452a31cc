package unnamed;

import javax.swing.UIManager;

/** The program's context. */
public class AppContext {

	/** The name of the look-and-feel theme in use. */
	public static String getTheme() {
		return UIManager.getLookAndFeel().getName();
	}
}
