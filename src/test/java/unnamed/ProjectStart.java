package unnamed;

import java.awt.Window;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * What a licensed start of the program sets up, made on a test's folders: its environment and the open project. A test
 * class that extends it has both made before each test, and the windows the test opened closed after it.
 */
abstract class ProjectStart {
	/**
	 * Two separate folders, so the workspace the environment keeps its state in and the project
	 * folder never share files; JUnit makes both fresh for each test and deletes them after.
	 */
	@TempDir
	Path workspace;
	@TempDir
	Path folder;
	AppEnvironment env;
	Project project;

	@BeforeEach
	void openProject() {
		env = environment(workspace);
		project = open(folder);
	}

	@AfterEach
	void close() {
		// Every window in the JVM is disposed, not only the ones the test opened, so a dialog left
		// open by a failed test cannot be found by the next test's window searches.
		for (Window window : Window.getWindows())
			window.dispose();
	}

	/** The environment of a start whose workspace is the folder: it reads what an earlier start kept there. */
	static AppEnvironment environment(Path workspace) {
		// The workspace path is overridden, so everything the environment reads or keeps goes to
		// the test's folder.
		AppEnvironment env = new AppEnvironment() {
			@Override
			public Path getWorkspacePath() {
				return workspace;
			}
		};
		// The workspace is set once the environment exists, because it is built from that
		// environment.
		env.setWorkspace(new Environment4(env, ProductType.MYSURVEYAPPLICATION));
		return env;
	}

	/** The program started on the project, its 3D view looking at the origin from the eye. */
	CameraView3D start(double... eye) {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, java.util.Map.of());
		// The first view must be the 3D camera view, or the cast fails.
		CameraView3D view = (CameraView3D) program.getController().getViews().get(0);
		view.getCanvas().lookAt(new Sandbox.Point3(eye), null, new Sandbox.Point3(), null, true, true);
		return view;
	}

	/** The pixel of the view where the point shows, once the camera has drawn the scene so that a pick there (as wide as a tool's) hits it. */
	static java.awt.Point pixel(BaseView view, double... point) throws InterruptedException {
		// Up to 50 tries 100 ms apart, about 5 s, because picking misses until the camera has
		// drawn the scene. The sleep runs after each failed try.
		for (int i = 0; i < 50; i++, Thread.sleep(100)) {
			Sandbox.Point2 at = view.getCanvas().toScreen(new Sandbox.Point3(point));
			// The width 4 is the pick's width, the same as a tool's.
			PickHit hit = view.pick((int) at.x, (int) at.y, null, false, true, 4, false);
			// A hit counts only within 0.1 of the point, so a hit on another body nearer the
			// camera does not count.
			if (hit != null && hit.getPoint().distance(new Sandbox.Point3(point)) < 0.1)
				return new java.awt.Point((int) at.x, (int) at.y);
		}
		// (-1, -1) lies outside any canvas and tells the caller the point was never hit within the
		// 5 s.
		return new java.awt.Point(-1, -1);
	}

	/** Waits until the renderer has drawn two frames since a change of what the view draws (Java3D asserts when a pick meets a branch being taken out). */
	static void rendered(BaseView view) throws InterruptedException {
		long frame = view.getCanvas().getView().getFrameNumber();
		// The wait is two frames because the first may already have been under way at the change.
		// It gives up after 5 s without failing.
		for (int i = 0; i < 50 && view.getCanvas().getView().getFrameNumber() < frame + 2; i++)
			Thread.sleep(100);
	}

	/** The mouse's event of that id and button at the pixel of the view's canvas, given on the event thread. */
	static void mouse(BaseView view, java.awt.Point at, int id, int button) throws Exception {
		// invokeAndWait returns only once the event has been handled. The popup flag is set only
		// for the right button.
		javax.swing.SwingUtilities.invokeAndWait(() -> view.getCanvas().dispatchEvent(new java.awt.event.MouseEvent(view.getCanvas(),
				id, 0, 0, at.x, at.y, 1, button == java.awt.event.MouseEvent.BUTTON3, button)));
	}

	/** A key pressed in the view's canvas, on the event thread. */
	static void key(BaseView view, int code) throws Exception {
		javax.swing.SwingUtilities.invokeAndWait(() -> view.getCanvas().dispatchEvent(
				new java.awt.event.KeyEvent(view.getCanvas(), java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, code, java.awt.event.KeyEvent.CHAR_UNDEFINED)));
	}

	/** A sphere of the centre and radius, made as the sphere mode makes one. */
	static SphereShape sphere(Campaign project, double x, double y, double z, double radius) {
		// 3408 is the code the loader is given to get a SphereShape; the cast fails for any other
		// shape.
		SphereShape sphere = (SphereShape) ElementLoader.create(3408, null, project);
		sphere.setCenter(new Sandbox.Point3(x, y, z));
		sphere.setRadius(radius, false);
		sphere.finish();
		return sphere;
	}

	/**
	 * Imports the panorama as a user does: File > Import a scan…, its file chosen, the first entry of the scan list chosen
	 * (in a project without scans, the one the import makes), Import; returns when the import has ended (the dialog closed).
	 */
	static void importScan(java.io.File panorama) throws Exception {
		// This timer is started before the click, because the click opens a modal chooser and does
		// not return until the chooser closes. The ticks still run while the modal dialog pumps
		// events.
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows())
				for (javax.swing.JFileChooser chooser : Components.all(window, javax.swing.JFileChooser.class))
					if (chooser.isShowing()) {
						chooser.setSelectedFile(panorama);
						chooser.approveSelection();
					}
		});
		Components.clickMenu("menu.file.importScan");
		ScanImportDialog dialog = (ScanImportDialog) java.util.Arrays.stream(Window.getWindows()).filter(ScanImportDialog.class::isInstance).filter(Window::isShowing)
				.findFirst().get();
		answer.start();
		javax.swing.SwingUtilities.invokeAndWait(Components.all(dialog, javax.swing.JButton.class).stream()
				.filter(b -> Messages.get("scanImport.browse.tip").equals(b.getToolTipText())).findFirst().get()::doClick);
		// Stopped only once doClick has returned, which means the chooser has closed.
		answer.stop();
		javax.swing.JComboBox<?> scanList = Components.all(dialog, javax.swing.JComboBox.class).stream()
				.filter(box -> box.getModel() instanceof FileListModel).findFirst().get();
		javax.swing.SwingUtilities.invokeAndWait(() -> scanList.setSelectedIndex(0));
		javax.swing.SwingUtilities.invokeAndWait(Components.all(dialog, javax.swing.JButton.class).stream()
				.filter(b -> Messages.get("scanImport.import").equals(b.getText())).findFirst().get()::doClick);
		// Waits up to 10 s, then returns without failing even if the dialog is still open.
		for (int i = 0; i < 100 && dialog.isShowing(); i++) // the import runs in the background
			Thread.sleep(100);
	}

	/** The project made in the folder as a start with -new makes it, as the current one, with the licence's 3D feature on, as a licensed start turns it on. */
	static Project open(Path folder) {
		Project project = (Project) new Launcher().createController(new String[0])
				.loadCampaign(java.util.Map.of(Launcher.nameKey, "true", Launcher.projectKey, folder.toString()), null, null);
		Project2.setCurrent(project);
		Feature.view3D.setEnabled(true);
		return project;
	}
}
