package unnamed;

/** The start of MessageWindow.main: creates the message window and shows it. */
class ApplicationLauncher implements Runnable {
	@Override
	public void run() {
		// A failure while building the window is logged and not thrown on.
		try {
			MessageWindow frame = new MessageWindow();
			frame.setVisible(true);
		} catch (Exception e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}
}
