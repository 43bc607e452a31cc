package unnamed;

/**
 * Start of the windows whose main runs it (the feature matrix ColumnExportDialog, the path recorder PointEditorFrame):
 * it creates the window of the class that made it, with its real model, and shows it.
 */
public class AppStarter implements Runnable {
	private final Class<?> caller;

	public AppStarter() {
		caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
	}

	@Override
	public void run() {
		if (caller == PointEditorFrame.class) {
			PointEditorFrame frame = new PointEditorFrame(new Project3(AppContext2.getInstance()), null);
			frame.setVisible(true);
			return;
		}
		ColumnExportDialog dialog = new ColumnExportDialog();
		dialog.rebuildTable();
		dialog.pack();
		dialog.setVisible(true);
	}
}
