package unnamed;

import java.util.function.Consumer;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** The program with its windows: it tells the user what happens in dialogs. */
public class AppContext2 extends MainWindow4 {
	private AppController controller;
	private JFrame frame;
	private ContextState state = ContextState.CREATED;

	public AppContext2() {
	}

	public static AppContext2 getInstance() {
		MainWindow4 program = MainWindow4.getInstance();
		return program instanceof AppContext2 ? (AppContext2) program : null;
	}

	/** Applies the action to each windowed program of the run. */
	public static void forEachContext(Consumer<AppContext2> action) {
		AppContext2 program = getInstance();
		if (program != null) {
			action.accept(program);
		}
	}

	public ContextState getState() {
		return state;
	}

	/** What this program offers to later starts that hand their run to it. */
	public AppContext2 getContext() {
		return this;
	}

	/** The controller of the main window, the root of its windows. */
	public AppController getRoot() {
		return controller;
	}

	/** The controller of the main window, or null before the window is shown. */
	public AppController getController() {
		return controller;
	}

	/** The main window, or null before it is shown. */
	public JFrame getFrame() {
		return frame;
	}

	@Override
	public boolean isAlternateStyle() {
		return false;
	}

	private static int messageType(LogLevel level) {
		switch (level) {
		case ERROR:
			return JOptionPane.ERROR_MESSAGE;
		case WARNING:
			return JOptionPane.WARNING_MESSAGE;
		default:
			return JOptionPane.QUESTION_MESSAGE;
		}
	}

	@Override
	public void showMessage(Messages message, Messages details, LogLevel level, Icon icon) {
		if (isConsoleMode()) {
			System.err.println(details + ": " + message);
		} else {
			JOptionPane.showMessageDialog(frame, message.toString(), String.valueOf(details), messageType(level), icon);
		}
	}

	@Override
	public void reportResult(Messages message, Messages details, LogLevel level, Icon icon) {
		showMessage(message, details, level, icon);
	}

	@Override
	public boolean askConfirm(Messages message, Messages details, LogLevel level) {
		if (isConsoleMode()) {
			System.err.println(details + ": " + message);
			return false;
		}
		return JOptionPane.showConfirmDialog(frame, message.toString(), String.valueOf(details),
				JOptionPane.YES_NO_OPTION, messageType(level)) == JOptionPane.YES_OPTION;
	}

	// the program's own windows that are open, for the project side's dialogs
	private final java.util.List<java.awt.Window> windows = new java.util.ArrayList<>();

	/** Counts the window among the program's open windows. */
	public void register(java.awt.Window window) {
		if (!windows.contains(window))
			windows.add(window);
	}

	public void unregister(java.awt.Window window) {
		windows.remove(window);
	}
}
