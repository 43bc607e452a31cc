package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JRadioButton;
import javax.swing.JToggleButton;
import javax.swing.JMenuBar;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The program as the launcher makes it, run behind the licence check on a project the test makes. */
class AppContext2Test extends ProjectStart {
	@Test
	void opensTheProjectInTheMainWindow() {
		// No command-line arguments are given; env and project come from ProjectStart.
		AppContext2 program = new Launcher().createController(new String[0]);

		assertEquals(ExitCode.SUCCESS, program.execute(env, project, Map.of()));

		MainFrame3 main = MainFrame3.getInstance();
		assertTrue(main.frame.isShowing());
		assertEquals(project.getTitle(), main.frame.getTitle());
		assertEquals(ContextState.INITIALIZED, program.getState());
		JMenuBar menus = main.frame.getJMenuBar();
		// Menus are found by position: settings is the second menu and help the fourth, so
		// reordering them breaks these checks.
		assertEquals(Messages.get("menu.settings.language"), menus.getMenu(1).getItem(0).getText());
		assertEquals(Messages.get("menu.help.licence"), menus.getMenu(3).getItem(0).getText());
		BaseView view = program.getController().getViews().get(0);
		assertTrue(view instanceof CameraView3D);
		assertTrue(SwingUtilities.isDescendingFrom(view.getCanvas(), main.getView()));
		// Disposed so the window does not stay open into the next test.
		main.frame.dispose();
	}

	@Test
	void theStartIsWrittenInTheLogOfTheWorkspace() throws Exception {
		Path log = Path.of(System.getProperty("user.home"), "MySurvey", "mysurvey.log");
		// Only what this start appends counts; lines left by earlier runs are skipped.
		long before = Files.exists(log) ? Files.size(log) : 0;

		assertEquals(ExitCode.SUCCESS, new Launcher().createController(new String[0]).execute(env, project, Map.of()));

		byte[] text = Files.readAllBytes(log);
		assertTrue(new String(text, (int) before, text.length - (int) before).contains("INFO  " + ActionType.APP_READY + ": " + project));
	}

	@Test
	void makesANewProjectInTheFolderGivenWithTheNewOptionAndOpensIt() {
		AppContext2 program = new Launcher().createController(new String[0]);
		RecordCatalog catalogue = new RecordCatalog(env.getUserName(), env.getProductName());
		Path plain = folder.resolve("plain");
		Path fresh = folder.resolve("fresh");

		// Without nameKey nothing is made: no profile file, and no data folder even after a save.
		Project notMade = (Project) program.loadCampaign(Map.of(Launcher.projectKey, plain.toString()), env, catalogue);
		// With nameKey "true", the profile file and a data folder are made in the fresh folder.
		Project made = (Project) program.loadCampaign(
				Map.of(Launcher.nameKey, "true", Launcher.projectKey, fresh.toString()), env, catalogue);

		assertFalse(notMade.hasProfileFile());
		assertTrue(notMade.saveMyp());
		assertFalse(Formatter.getDataFolder(notMade).exists()); // a save does not make a project writable
		assertTrue(made.getProfileFile().isFile());
		assertEquals(fresh, made.getProfileFile().toPath().getParent());
		assertTrue(made.hasName());
		assertTrue(Formatter.getDataFolder(made).isDirectory()); // its data folder: the project may be written
		Project2.setCurrent(made);
		assertEquals(ExitCode.SUCCESS, program.execute(env, made, Map.of()));
		assertEquals(made.getTitle(), MainFrame3.getInstance().frame.getTitle());
		MainFrame3.getInstance().frame.dispose();
	}

	@Test
	void frontAndTopButtonsOfTheNavigationBarTurnTheCamera() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		CameraView3D view = (CameraView3D) program.getController().getViews().get(0);
		ViewToolbar3 bar = Components.all(MainFrame3.getInstance().frame, ViewToolbar3.class).get(0);

		// Front must look along -z and top along -y; each direction is read right after its click.
		Vector3 front = click(bar, "View from the front", view);
		Vector3 top = click(bar, "View from the top", view);

		assertTrue(front.epsilonEquals(new Vector3(0, 0, -1), 1e-6), front.toString());
		assertTrue(top.epsilonEquals(new Vector3(0, -1, 0), 1e-6), top.toString());
		MainFrame3.getInstance().frame.dispose();
	}

	@Test
	void theCameraWrittenToXmlIsReadBack() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		CameraView3D view = (CameraView3D) program.getController().getViews().get(0);
		Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element views = document.createElement("views");
		document.appendChild(views);
		// Aimed from (3, 2, 10) at (0, 1, 0) and saved, then aimed elsewhere so the load has to
		// restore it.
		view.getCamera().lookAt(new Point3(3, 2, 10), null, new Point3(0, 1, 0), null, true, true);
		Transform saved = view.getCamera().getViewTransform();

		view.saveToXml(document, views);
		view.getCamera().lookAt(new Point3(-5, 0, 0), null, new Point3(0, 0, 0), null, true, true);
		view.loadFromXml((Element) views.getFirstChild(), null);

		assertTrue(saved.epsilonEquals(view.getCamera().getViewTransform(), 1e-2),
				saved + " / " + view.getCamera().getViewTransform());
		MainFrame3.getInstance().frame.dispose();
	}

	@Test
	void aSphereMadeWithItsModeButtonInTheViewIsInTheProjectWhenItIsOpenedAgain() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());

		SphereShape made = makeSphere(program);

		assertTrue(made.hasRadius());
		assertTrue(program.getController().getTransformPanel().isShowing()); // over the view, to move and size it
		// Read again from disk: the sphere must have been saved, not only added in memory.
		SphereShape read = (SphereShape) Project.open(folder, true).getShapes().get(0);
		assertEquals(made.getCenter(), read.getCenter());
		assertEquals(made.computeRadius(false), read.computeRadius(false), 1e-6);
		MainFrame3.getInstance().frame.dispose();
	}

	@Test
	void theCutModeWhoseCodeIsTheSpheresTypeMakesOneAndAShapeLeftHalfMadeByAModeChangeIsDropped() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		BaseView view = program.getController().getViews().get(0);
		// Mode buttons are found by their tool tips, so changing a tip breaks the test.
		java.util.function.Function<String, javax.swing.JRadioButton> mode = tip -> Components.all(MainFrame3.getInstance().frame,
				javax.swing.JRadioButton.class).stream().filter(b -> tip.equals(b.getToolTipText())).findFirst().get();
		// A left click at x on row 100; x = 100 gives the centre and x = 160 the radius point.
		java.util.function.IntConsumer click = x -> view.getCanvas().dispatchEvent(
				new MouseEvent(view.getCanvas(), MouseEvent.MOUSE_CLICKED, 0, 0, x, 100, 1, false, MouseEvent.BUTTON1));

		SwingUtilities.invokeAndWait(() -> {
			mode.apply("Cut a volume").doClick();
			click.accept(100);
			// Switching mode after the first click drops the half-made shape, so nothing is added.
			mode.apply("Select, move and turn objects").doClick();
			click.accept(160);
		});
		assertTrue(project.getShapes().isEmpty());
		SwingUtilities.invokeAndWait(() -> {
			mode.apply("Cut a volume").doClick();
			click.accept(100);
			// Two clicks in the same mode complete a sphere.
			click.accept(160);
		});

		assertEquals(1, project.getShapes().size());
		assertTrue(((SphereShape) project.getShapes().get(0)).hasRadius());
		MainFrame3.getInstance().frame.dispose();
	}

	@Test
	void theProbeToolOfThePaletteFitsASphereToPickedPointsAndAddsItToTheProject() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		JButton probe = Components.all(MainFrame3.getInstance().frame, JButton.class).stream()
				.filter(b -> Messages.get("probeTool.label").equals(b.getText())).findFirst().get();
		SwingUtilities.invokeAndWait(probe::doClick);
		BaseTool tool = BaseTool.getActive();
		// Five points at distance 2 from the origin, so the fitted radius must be 2.
		double[][] picked = { { 2, 0, 0 }, { 0, 2, 0 }, { 0, 0, 2 }, { -2, 0, 0 }, { 0, 0, -2 } };

		assertTrue(tool instanceof ProbeTool);
		assertTrue(tool.offer(new DebugSettings(new Point3(picked[0]))));
		assertFalse(tool.offer(new DebugSettings(new Point3(picked[0])))); // the same point again is refused
		for (int i = 1; i < picked.length; i++)
			assertTrue(tool.offer(new DebugSettings(new Point3(picked[i]))));
		SphereShape sphere = (SphereShape) tool.finish();

		assertEquals(2, sphere.computeRadius(false), 1e-6);
		assertTrue(project.getShapes().contains(sphere));
		// The sphere is saved to disk as well as added.
		assertEquals(1, Project.open(folder, true).getShapes().size());
		MainFrame3.getInstance().frame.dispose();
	}

	@Test
	void thePlusOfTheStepPanelMovesTheEditedSphereAlongTheAxisChosenAndTheProjectKeepsIt() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		SphereShape sphere = makeSphere(program);
		Sandbox.Point32 before = sphere.getCenter();
		StepPanel step = Components.all(MainFrame3.getInstance().frame, StepPanel.class).get(0);
		SceneOverlay.getInstance().mode = TransformMode.DEFAULT; // as at a start: no object is moved

		SwingUtilities.invokeAndWait(() -> {
			Components.all(MainFrame3.getInstance().frame, JRadioButton.class).stream()
					.filter(b -> "Move the selected object".equals(b.getToolTipText())).findFirst().get().doClick();
			Components.all(step, JToggleButton.class).get(2).doClick(); // along the third axis
			step.getSpinner().setValue(5.0);
			// Only plain JButtons count here, not subclasses; of those, the second is the plus
			// button.
			Components.all(step, JButton.class).stream().filter(b -> b.getClass() == JButton.class).toList().get(1).doClick(); // +
		});
		// Reset again so the mode the button set does not carry into later tests.
		SceneOverlay.getInstance().mode = TransformMode.DEFAULT;

		// A step of 5 along the third axis: only z grows, by 5.
		assertEquals(new Sandbox.Point32(before.x, before.y, before.z + 5), sphere.getCenter());
		assertEquals(sphere.getCenter(), ((SphereShape) Project.open(folder, true).getShapes().get(0)).getCenter());
	}

	@Test
	void aClickAtTheCentreOfEachButtonOfTheOptionBarsReachesIt() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		java.awt.Container pane = MainFrame3.getInstance().frame.getContentPane();

		SwingUtilities.invokeAndWait(() -> {
			java.awt.Component bars = ((java.awt.BorderLayout) pane.getLayout()).getLayoutComponent(java.awt.BorderLayout.NORTH);
			for (javax.swing.AbstractButton button : Components.all((java.awt.Container) bars, javax.swing.AbstractButton.class)) {
				java.awt.Point centre = SwingUtilities.convertPoint(button, button.getWidth() / 2, button.getHeight() / 2, pane);
				// Fails when another component covers a button's centre; the tool tip names the
				// failing button.
				assertEquals(button, SwingUtilities.getDeepestComponentAt(pane, centre.x, centre.y), button.getToolTipText());
			}
		});
	}

	@Test
	void aDragWithTheMouseInTheCameraViewTurnsTheCamera() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		Constraint2 canvas = program.getController().getViews().get(0).getCanvas();
		Transform before = canvas.getViewTransform();

		SwingUtilities.invokeAndWait(() -> {
			// Enter, press, eight drags of 5 px from x 105 to 140, then release, all on the event
			// thread.
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_ENTERED, 0, 0, 100, 100, 0, false));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON1_DOWN_MASK, 100, 100, 1, false, MouseEvent.BUTTON1));
			for (int x = 105; x <= 140; x += 5)
				canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_DRAGGED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, 100, 0, false, MouseEvent.BUTTON1));
			canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_RELEASED, 0, 0, 140, 100, 1, false, MouseEvent.BUTTON1));
		});
		// Polls for up to 100 × 100 ms = 10 s until the transform changes.
		for (int i = 0; i < 100 && before.epsilonEquals(canvas.getViewTransform(), 1e-9); i++)
			Thread.sleep(100); // the camera's behaviour runs on Java3D's own thread

		assertFalse(before.epsilonEquals(canvas.getViewTransform(), 1e-9));
	}

	/** A sphere made in the program's 3D view with its creation mode: a click at its centre, one at its radius. */
	private SphereShape makeSphere(AppContext2 program) throws Exception {
		BaseView view = program.getController().getViews().get(0);
		SwingUtilities.invokeAndWait(() -> {
			Components.all(MainFrame3.getInstance().frame, JRadioButton.class).stream()
					.filter(b -> "Create a sphere".equals(b.getToolTipText())).findFirst().get().doClick();
			for (int x : new int[] { 100, 160 })
				view.getCanvas().dispatchEvent(new MouseEvent(view.getCanvas(), MouseEvent.MOUSE_CLICKED, 0, 0, x, 100, 1, false, MouseEvent.BUTTON1));
		});
		// The first shape of the project, so the project must start with none.
		return (SphereShape) project.getShapes().get(0);
	}

	@Test
	void theProbeRefusesAPointPickedTwiceInTheViewAndFewerThanFourPointsAndTheUserIsTold() throws Exception {
		project.getShapes().add(sphere(project, 0, 0, 0, 2));
		CameraView3D view = start(0, 0, 20);
		// (0, 0, 2) is the top of the sphere of radius 2 at the origin.
		java.awt.Point top = pixel(view, 0, 0, 2);
		SwingUtilities.invokeAndWait(button("probeTool.label")::doClick);

		mouse(view, top, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1);
		// The same pixel again is refused, so one item stays.
		mouse(view, top, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1);

		assertEquals(1, BaseTool.getActive().items.size());
		assertTrue(statusShows("The point was picked already"));
		// Enter finishes with one point, fewer than four, so detection fails.
		key(view, java.awt.event.KeyEvent.VK_ENTER);
		SwingUtilities.invokeAndWait(() -> { }); // the report reaches the status line on the event thread
		assertTrue(statusShows("Sphere detection failed"));
	}

	@Test
	void theShapeToolPutsACopyOfTheSpherePickedOnTheLinePickedIntoTheProjectAndDrawsIt() throws Exception {
		project.getShapes().add(sphere(project, 0, 0, 0, 1));
		MapEntry rail = new MapEntry(null, project);
		// A line at y = -4 from x = -5 to x = 5.
		rail.setPoints(java.util.List.of(new Sandbox.Point32(-5, -4, 0), new Sandbox.Point32(5, -4, 0)));
		Folder rails = new Folder("rails");
		rails.add(rail);
		project.getFolders().add(rails);
		CameraView3D view = start(0, 0, 20);
		// The top of the unit sphere, and a point on the line.
		java.awt.Point sphere = pixel(view, 0, 0, 1), line = pixel(view, 0, -4, 0);
		SwingUtilities.invokeAndWait(button("shapeTool.label")::doClick);

		mouse(view, sphere, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1);
		mouse(view, line, MouseEvent.MOUSE_CLICKED, MouseEvent.BUTTON1);
		key(view, java.awt.event.KeyEvent.VK_ENTER);

		Output moved = (Output) project.getShapes().get(1);
		// The copy's centre lands on the picked line point, (0, -4, 0).
		assertEquals(new Sandbox.Point32(0, -4, 0), moved.getCenter());
		assertEquals(2, Project.open(folder, true).getShapes().size());
		// The top of the copy, (0, -4, 1), must pick the copy's own node.
		java.awt.Point drawn = pixel(view, 0, -4, 1);
		assertEquals(moved, ((org.jogamp.java3d.Node) view.pick(drawn.x, drawn.y, null, false, true, 0, false).getSource()).getUserData());
	}

	/** The button of the main window whose text is that message key's. */
	private static JButton button(String key) {
		return Components.all(MainFrame3.getInstance().frame, JButton.class).stream()
				.filter(b -> Messages.get(key).equals(b.getText())).findFirst().get();
	}

	/** Whether the main window's status line shows the text. */
	private static boolean statusShows(String text) {
		return Components.all(MainFrame3.getInstance().frame, javax.swing.JLabel.class).stream().anyMatch(l -> text.equals(l.getText()));
	}

	/** Clicks the bar's button that has that tool tip; the direction the view's camera then looks along. */
	private static Vector3 click(ViewToolbar3 bar, String tip, CameraView3D view) throws Exception {
		// Calls the button's mouse listeners directly on the event thread instead of using
		// doClick.
		JButton button = Components.all(bar, JButton.class).stream().filter(b -> tip.equals(b.getToolTipText())).findFirst().get();
		SwingUtilities.invokeAndWait(() -> {
			for (MouseListener listener : button.getMouseListeners())
				listener.mouseClicked(new MouseEvent(button, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
		});
		Vector3 direction = new Vector3();
		// Only the looking direction is asked for; the other parts of the frame are passed as
		// null.
		view.getCamera().getCameraFrame(direction, null, null, null);
		return direction;
	}
}
