package unnamed;

/** Start of the waypoint sheet editor on its own: a new sheet of an empty project. */
public class MainLauncher implements Runnable {
	@Override
	public void run() {
		PointEditor editor = new PointEditor(new Project3(AppContext2.getInstance()), null);
		editor.pack();
		editor.setVisible(true);
	}
}
