package unnamed;

import java.awt.Component;

import javax.swing.JFrame;

/** The controller of the main window. */
public class AppController {
	private final JFrame frame;

	public AppController(JFrame frame) {
		this.frame = frame;
	}

	/** The main window. */
	public Component getComponent() {
		return frame;
	}

	public JFrame getFrame() {
		return frame;
	}

	public AppEnvironment getEnvironment() {
		return AppEnvironment.getInstance();
	}

	public MainWindow4 getMainWindow() {
		return MainWindow4.getInstance();
	}

	/** Holder that steers flow only: null in the plain program. */
	public static String Have_Console() {
		return null;
	}

	/** Takes the program's windows down, as when its licence goes. */
	public void uninstall() {
		frame.dispose();
	}
}
