package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The point cloud loaded into the open project from the main window, and the processing tasks run on it. */
class PointCloudTest extends ProjectStart {
	@BeforeEach
	void startProgram() {
		// Each test starts the whole program on the project that ProjectStart gives, so the menus
		// and views exist before anything is clicked.
		assertEquals(ExitCode.SUCCESS, new Launcher().createController(new String[0]).execute(env, project, Map.of()));
	}

	/** Loads the points file with the File menu's command and waits for its report in the status line. */
	private void load(Path points, int count) throws Exception {
		Components.clickMenu("menu.file.loadPoints", points.toFile());
		// The status text names both the count and the file. Waiting for it therefore also checks
		// how many points were read.
		waitForStatus(Messages.get("load.count", count, points.getFileName()));
	}

	/** Waits until the main window's status line shows the text (a background task has ended). */
	private static void waitForStatus(String text) throws Exception {
		// Polls 600 times at 100 ms, about a minute. It returns without failing when time runs
		// out, and the assertions that follow report the miss.
		for (int i = 0; i < 600 && Components.all(MainFrame3.getInstance().frame, JLabel.class).stream()
				.noneMatch(label -> text.equals(label.getText())); i++)
			Thread.sleep(100);
	}

	/**
	 * Loads a pipe of radius 0.25 along y (from -1 to 1) over a level floor at z = -0.8 and fits the 3D view to it,
	 * which then looks at the pipe from the front.
	 */
	private void loadPipeOverFloor() throws Exception {
		StringBuilder text = new StringBuilder();
		// The fixed seed gives the same points on every run, and so the same picks and fits.
		java.util.Random random = new java.util.Random(5);
		for (int i = 0; i < 8000; i++) {
			double angle = random.nextDouble() * 2 * Math.PI;
			// Points on the pipe's surface: x = 0.25 cos a and z = 0.25 sin a, with y spread
			// evenly over [-1, 1).
			text.append(String.format(Locale.ROOT, "%.4f %.4f %.4f%n", 0.25 * Math.cos(angle), 2 * random.nextDouble() - 1,
					0.25 * Math.sin(angle)));
		}
		// Floor points over the square [-1, 1) on both sides. 8000 pipe points plus 5000 floor
		// points make the 13000 the load must report.
		for (int i = 0; i < 5000; i++)
			text.append(String.format(Locale.ROOT, "%.4f %.4f -0.8%n", 2 * random.nextDouble() - 1, 2 * random.nextDouble() - 1));
		load(Files.writeString(folder.resolve("pipe.pts"), text), 13000);
		javax.swing.SwingUtilities.invokeAndWait(((CameraView3D) view())::fitToView);
	}

	private static BaseView view() {
		return AppContext2.getInstance().getController().getViews().get(0);
	}

	/** Starts the palette's tool, picks the view at the parts of its width and height given (x, y, ...), and presses Enter. */
	private static void pickWith(String tool, double... at) throws Exception {
		// The button is found by its label in the current messages. get() fails the test when no
		// tool button has that label.
		javax.swing.SwingUtilities.invokeAndWait(Components.all(MainFrame3.getInstance().frame, javax.swing.JButton.class).stream()
				.filter(button -> Messages.get(tool).equals(button.getText())).findFirst().get()::doClick);
		java.awt.Component canvas = view().getCanvas();
		javax.swing.SwingUtilities.invokeAndWait(() -> {
			// The values come in x, y pairs of fractions. For example, 0.5 and 0.3 on an 800 by
			// 600 canvas click pixel (400, 180). Enter ends the picking once every point is
			// clicked.
			for (int i = 0; i < at.length; i += 2)
				canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_CLICKED, 0,
						java.awt.event.InputEvent.BUTTON1_DOWN_MASK, (int) (at[i] * canvas.getWidth()),
						(int) (at[i + 1] * canvas.getHeight()), 1, false, java.awt.event.MouseEvent.BUTTON1));
			canvas.dispatchEvent(new java.awt.event.KeyEvent(canvas, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0,
					java.awt.event.KeyEvent.VK_ENTER, '\n'));
		});
	}

	/** The bodies of the kind in the project's folders. */
	private <T> List<T> bodies(Project opened, Class<T> kind) {
		return Folder.flatten(opened.getFolders()).stream().filter(kind::isInstance).map(kind::cast).toList();
	}

	@Test
	void aPointFileLoadedThroughTheCommandIsTheProjectsCloudAndAFileWithoutPointsLoadsNone() throws Exception {
		// The first line gives the count, and each row holds x, y, z and a colour. The rows put x
		// at 0.5, 1.5 and 2.5.
		StringBuilder text = new StringBuilder("3\n");
		for (int i = 0; i < 3; i++)
			text.append(String.format(Locale.ROOT, "%d.5 2 3 0 255 255 255%n", i));
		Path points = Files.writeString(folder.resolve("three.pts"), text);
		Path none = Files.writeString(folder.resolve("none.pts"), "no points\n");

		load(points, 3);
		// The cloud is kept before the second load, because loading a file without points leaves
		// the candidate list empty.
		List<Candidate> cloud = AppContext3.getCandidates();
		load(none, 0);

		assertEquals(List.of(new Candidate(0.5, 2, 3), new Candidate(1.5, 2, 3), new Candidate(2.5, 2, 3)), cloud);
		assertTrue(((Campaign) project).getGeometry().getShape() instanceof Processor);
		assertEquals(List.of(), AppContext3.getCandidates());
		assertTrue(Components.all(MainFrame3.getInstance().getNotifier().getList(), JTextArea.class).stream()
				.anyMatch(row -> Messages.get("load.isolate.none", none.toString()).equals(row.getText())));
	}

	@Test
	void aPointPickedOnABallOfPointsIsOnItsSideFacingTheEye() throws Exception {
		StringBuilder text = new StringBuilder();
		java.util.Random random = new java.util.Random(5);
		for (int i = 0; i < 4000; i++) { // a ball of radius 1.5 about (200, 0, 0)
			// A z drawn evenly from [-1, 1) and an even angle spread the points evenly over the
			// sphere. r is the radius of the circle at that height.
			double z = 2 * random.nextDouble() - 1, angle = 2 * Math.PI * random.nextDouble(), r = Math.sqrt(1 - z * z);
			text.append(String.format(Locale.ROOT, "%.4f %.4f %.4f%n", 200 + 1.5 * r * Math.cos(angle), 1.5 * r * Math.sin(angle), 1.5 * z));
		}
		load(Files.writeString(folder.resolve("ball.pts"), text), 4000);
		javax.swing.SwingUtilities.invokeAndWait(((CameraView3D) view())::fitToView);
		Constraint2 canvas = view().getCanvas();
		Sandbox.Point3 centre = new Sandbox.Point3(200, 0, 0);
		Sandbox.Point2 at = canvas.toScreen(centre);
		// Waits up to 50 times 100 ms for the centre to come within 1 pixel of the middle column.
		for (int i = 0; i < 50 && Math.abs(at.x - canvas.getWidth() / 2.0) > 1; i++, Thread.sleep(100)) // the camera moved, the ball in the middle
			at = canvas.toScreen(centre);
		// The eye is the origin of the pick ray through the centre's pixel.
		Sandbox.Point3 eye = new PickRay(canvas, null, at, null).origin;

		// A 5 by 5 grid of picks, 20 pixels apart, around the centre. Every hit must be nearer the
		// eye than the centre is, so it lies on the front half.
		for (int dx = -40; dx <= 40; dx += 20)
			for (int dy = -40; dy <= 40; dy += 20) {
				PickHit hit = view().pick((int) at.x + dx, (int) at.y + dy, null, false, true, 4, false);
				assertTrue(hit != null && hit.getPoint().distance(eye) < centre.distance(eye), dx + "," + dy + ": " + (hit == null ? null : hit.getPoint()));
			}
	}

	@Test
	void aClickOnTheFloorBesideAPipePicksTheFloorAndOneOnAThinPipeDetectsIt() throws Exception {
		StringBuilder text = new StringBuilder();
		java.util.Random random = new java.util.Random(7);
		for (int i = 0; i < 5000; i++) { // pipe A: radius 0.2 along x at y 0, z 1
			double angle = 2 * Math.PI * random.nextDouble();
			text.append(String.format(Locale.ROOT, "%.4f %.4f %.4f%n", 5 * random.nextDouble() - 2.5, 0.2 * Math.cos(angle), 1 + 0.2 * Math.sin(angle)));
		}
		for (int i = 0; i < 3000; i++) { // pipe B: radius 0.1 along z at x 2.5, y 1.5
			double angle = 2 * Math.PI * random.nextDouble();
			text.append(String.format(Locale.ROOT, "%.4f %.4f %.4f%n", 2.5 + 0.1 * Math.cos(angle), 1.5 + 0.1 * Math.sin(angle), 2 * random.nextDouble()));
		}
		for (int i = 0; i < 3000; i++) // the floor at z -0.5
			text.append(String.format(Locale.ROOT, "%.4f %.4f -0.5%n", 6 * random.nextDouble() - 3, 4 * random.nextDouble() - 1));
		load(Files.writeString(folder.resolve("pipes.pts"), text), 11000);
		Constraint2 canvas = view().getCanvas();
		javax.swing.SwingUtilities.invokeAndWait(() -> canvas.lookAt(new Sandbox.Point3(1, -7, 5), null, new Sandbox.Point3(0, 1, 0.7), null, true, true));
		// (2.5, 1.4, 1) lies on pipe B's surface, on the side facing the camera at y -7: 1.5 minus
		// the radius 0.1.
		java.awt.Point pipeB = pixel(view(), 2.5, 1.4, 1);

		for (double x = -2; x <= 1; x++)
			for (int below = 15; below <= 35; below += 10) {
				// The point lies below and in front of pipe A's axis. Picks 15 to 35 pixels under
				// it must pass the thin pipe and hit the floor at z -0.5.
				Sandbox.Point2 pipeA = canvas.toScreen(new Sandbox.Point3(x, -0.2, 0.8));
				PickHit hit = view().pick((int) pipeA.x, (int) pipeA.y + below, null, false, true, 4, false);
				assertEquals(-0.5, hit.getPoint().z, 1e-6, x + ", " + below);
			}
		// Adding half a pixel aims at the pixel's centre, so the fraction times the width
		// truncates back to the same pixel.
		pickWith("tool.detect", (pipeB.x + 0.5) / canvas.getWidth(), (pipeB.y + 0.5) / canvas.getHeight());
		waitForStatus(Messages.get("detect.found", 1));
		Geometric cylinder = bodies(project, Geometric.class).get(0);
		// Half the width is the radius, 0.1 within 0.005, and the axis runs along z.
		assertEquals(0.1, cylinder.getWidth(false) / 2, 0.005);
		assertEquals(1, Math.abs(cylinder.getDirection(false).z), 1e-3);
	}

	@Test
	void aCylinderDetectedAtAPointPickedOnThePipeHasItsAxisAndRadiusAndIsInTheReopenedProjectAndASeedWithoutPointsIsRefused()
			throws Exception {
		loadPipeOverFloor();

		pickWith("tool.detect", 0.5, 0.5);
		waitForStatus(Messages.get("detect.found", 1));
		// A seed at (5, 5, 5) has no points near it, so detection reports none and adds no body.
		MainFrame3.getInstance().detect(List.of(new Sandbox.Point3(5, 5, 5)));
		waitForStatus(Messages.get("detect.none"));

		// The project is reopened from its folder, so the cylinder is checked as it was stored.
		List<Geometric> cylinders = bodies(Project.open(folder, true), Geometric.class);
		assertEquals(1, cylinders.size());
		Geometric cylinder = cylinders.get(0);
		assertEquals(0.25, cylinder.getWidth(false) / 2, 0.005);
		assertEquals(1, Math.abs(cylinder.getDirection(false).y), 1e-3);
		// An end point at x 0 and z 0 puts the axis on the pipe's centre line.
		assertEquals(0, cylinder.getEndPoint(0, false).x, 0.005);
		assertEquals(0, cylinder.getEndPoint(0, false).z, 0.005);
	}

	@Test
	void fittingAtTwoPointsPickedOnThePipeAddsTwoFittedShapes() throws Exception {
		loadPipeOverFloor();

		// Two picks at the middle column, above and below the centre, each give one fitted shape.
		pickWith("tool.fit", 0.5, 0.3, 0.5, 0.7);
		waitForStatus(Messages.get("task.done", Messages.get("batchFit.title")));

		assertEquals(List.of("Fitted shape 1", "Fitted shape 2"), bodies(project, Geometric.class).stream().map(Body::getTitle).toList());
	}

	@Test
	void aGroupMadeAtAPointPickedOnTheFloorIsAddedAndItsPointsWrittenToTheProjectsFolder() throws Exception {
		loadPipeOverFloor();

		// A pick right of the pipe lands on the floor.
		pickWith("tool.groups", 0.7, 0.5);
		waitForStatus(Messages.get("task.done", Messages.get("groupExtract.title")));

		assertEquals(List.of("Group 1"), bodies(project, MapEntry.class).stream().map(Body::getTitle).toList());
		// More than 1000 of the 5000 floor points are written to the group's file.
		assertTrue(Files.readAllLines(folder.resolve("tmp-Group 1.xyz")).size() > 1000);
	}

	@Test
	void theProfileSlicesOfThePipeAreWrittenAndItsProfileLineAdded() throws Exception {
		loadPipeOverFloor();

		Components.clickMenu("menu.file.profiles");
		waitForStatus(Messages.get("profiles.written", folder.resolve("profiles")));

		assertTrue(Files.exists(folder.resolve("profiles").resolve("Y10.txt")));
		assertEquals(List.of("Y1"), bodies(project, Geometric.class).stream().map(Body::getTitle).toList());
	}

	@Test
	void anOffsetIsTracedAlongThePipeFromEachEndOfAShortCylinderOnIt() throws Exception {
		loadPipeOverFloor();
		Geometric cylinder = new Geometric("Cylinder", project);
		// A cylinder 0.2 long with the pipe's radius, lying on its axis. One offset is traced from
		// each end, which makes two shapes.
		cylinder.setAxis(new Sandbox.Point3(0, -0.1, 0), new Sandbox.Point3(0, 0.1, 0), 0.25);
		project.getDatabase().getRootGroup().add(cylinder);

		Components.clickMenu("menu.file.offsets");
		waitForStatus(Messages.get("task.done", Messages.get("archiveOffset.status")));

		assertEquals(2, bodies(project, Shape.class).size());
	}
}
