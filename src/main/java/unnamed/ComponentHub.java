package unnamed;

/** Shows the rows of running tasks in status dialogs. */
public class ComponentHub {
	/** Puts the row of a task into the dialog. */
	public void attach(ProgressReporter row, StatusDialog dialog) {
		dialog.getContentPane().add(row.createView(PanelState.LIST));
	}

	public void show(StatusDialog dialog) {
		dialog.pack();
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
	}
}
