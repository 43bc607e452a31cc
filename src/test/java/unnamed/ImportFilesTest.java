package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;

/** Model files imported into the open project through File > Import files and the dialog's batch run. */
class ImportFilesTest extends ProjectStart {
	/** Chooses the files in the dialog's chooser, then its import button, as a user does. */
	private List<String> importFiles(File... files) throws Exception {
		// The controller is started before each import, so the main window and its File menu
		// exist.
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		// The chooser and the dialog may block the menu click, so a repeating Swing timer answers
		// them from the event thread until it is stopped.
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows()) {
				for (JFileChooser chooser : Components.all(window, JFileChooser.class))
					if (chooser.isShowing()) {
						chooser.setSelectedFiles(files);
						chooser.approveSelection();
					}
				if (window instanceof ImportFilesDialog && window.isShowing())
					Components.all(window, JButton.class).stream().filter(b -> "import".equals(b.getActionCommand())).findFirst()
							.ifPresent(JButton::doClick);
			}
		});
		answer.start();
		Components.clickMenu("menu.file.import");
		// Imports run in the background: waits at most 50 x 100 ms = 5 s for at least one body per
		// file. A file that adds nothing uses the whole 5 s.
		for (int i = 0; i < 50 && Folder.flatten(project.getDatabase().getRootGroup()).size() < files.length; i++)
			Thread.sleep(100);
		answer.stop();
		// An empty task run on the event thread lets events queued before it finish, so the root
		// folder is read after the import has landed.
		javax.swing.SwingUtilities.invokeAndWait(() -> { });
		return project.getDatabase().getRootGroup().getItems().stream().map(Constraint::getTitle).toList();
	}

	/** A model stream of one folder with one triangle. */
	private File stream() throws Exception {
		Folder wall = new Folder("wall");
		wall.add(new MeshBody("panel", new double[] { 0, 0, 0, 1, 0, 0, 0, 1, 0 }, new int[] { 0, 1, 2 }));
		File stream = workspace.resolve("wall.msz").toFile();
		Files.write(stream.toPath(), SerializationUtils.serialize(wall, true, true, false, "test", "msz"));
		return stream;
	}

	@Test
	void aModelStreamAndAnRvmModelImportedIntoANewProjectLandInItsRootFolderAndAreThereWhenItOpensAgain() throws Exception {
		File stream = stream();
		File rvm = workspace.resolve("plant.rvm").toFile();
		Files.write(rvm.toPath(), CadImportTest.rvm());

		assertEquals(List.of("wall", "plant"), importFiles(stream, rvm));
		assertEquals(List.of("panel", "cylinder 1"), Folder.flatten(project.getDatabase().getRootGroup()).stream().map(Body::getTitle).toList());
		// Opening the project again from disk shows the import was saved, with the MSZ body back
		// as a MeshBody and the RVM cylinder as a Geometric.
		Folder reopened = Project.open(folder, true).getDatabase().getRootGroup();
		assertEquals(List.of("wall", "plant"), reopened.getItems().stream().map(Constraint::getTitle).toList());
		assertEquals(List.of(MeshBody.class, Geometric.class), Folder.flatten(reopened).stream().map(Object::getClass).toList());
	}

	@Test
	void aModelStreamRefusedByAProjectWithoutItsDataFolderIsToldInTheImportReport() throws Exception {
		Formatter.getDataFolder(project).delete(); // a project that may not be written
		// Opened again after the delete, so the open project lacks its data folder.
		project = Project.open(folder, true);
		Project2.setCurrent(project);

		assertEquals(List.of(), importFiles(stream()));
		// Lets the report dialog be shown before it is searched.
		javax.swing.SwingUtilities.invokeAndWait(() -> { });
		assertTrue(java.util.Arrays.stream(Window.getWindows()).filter(w -> w instanceof TextReportDialog && w.isShowing())
				.flatMap(w -> Components.all((TextReportDialog) w, javax.swing.text.JTextComponent.class).stream())
				.anyMatch(text -> text.getText().contains("MSZ: the file could not be read")));
	}

	@Test
	void theProjectsFoldersAreDrawnInTheViewFromTheStartAndAModelImportedIsDrawnToo() throws Exception {
		Folder floor = new Folder("floor");
		floor.add(new MeshBody("slab", new double[] { -1, -1, -1, 1, -1, -1, 0, 1, -1 }, new int[] { 0, 1, 2 }));
		// Added before the import, so the view draws this folder from the start and the imported
		// one after it.
		project.getFolders().add(floor);

		importFiles(stream());

		BaseView view = AppContext2.getInstance().getController().getViews().get(0);
		for (int i = 0; i < 50 && view.getInstances().size() < 2; i++)
			Thread.sleep(100);
		assertEquals(List.of("floor", "wall"), view.getInstances().stream().map(Constraint::getTitle).toList());
	}

	@Test
	void aLineOfAnImportedModelIsDrawnAndPickedAndTheShapeToolPutsTheSpherePickedOntoIt() throws Exception {
		// A sphere at the origin with radius 1; the rail runs along y = -4 from x = -5 to x = 5.
		project.getShapes().add(sphere(project, 0, 0, 0, 1));
		Folder model = new Folder("model");
		model.add(new MeshBody("box", new double[] { -1, -1, -1, 1, -1, -1, 1, 1, -1, -1, 1, -1 }, new int[] { 0, 1, 2, 0, 2, 3 }));
		MapEntry rail = new MapEntry(null, project);
		rail.setPoints(List.of(new Sandbox.Point32(-5, -4, 0), new Sandbox.Point32(5, -4, 0)));
		model.add(rail);
		File stream = workspace.resolve("model.msz").toFile();
		Files.write(stream.toPath(), SerializationUtils.serialize(model, true, true, false, "test", "msz"));
		importFiles(stream);
		CameraView3D view = (CameraView3D) AppContext2.getInstance().getController().getViews().get(0);
		// Looks straight down from z = 30, so the sphere and the rail are both in view.
		view.getCanvas().lookAt(new Sandbox.Point3(0, 0, 30), null, new Sandbox.Point3(), null, true, true);
		java.awt.Point sphere = pixel(view, 0, 0, 1), line = pixel(view, 2, -4, 0);
		javax.swing.SwingUtilities.invokeAndWait(Components.all(MainFrame3.getInstance().frame, JButton.class).stream()
				.filter(b -> Messages.get("shapeTool.label").equals(b.getText())).findFirst().get()::doClick);

		mouse(view, sphere, java.awt.event.MouseEvent.MOUSE_CLICKED, java.awt.event.MouseEvent.BUTTON1);
		mouse(view, line, java.awt.event.MouseEvent.MOUSE_CLICKED, java.awt.event.MouseEvent.BUTTON1);
		key(view, java.awt.event.KeyEvent.VK_ENTER);

		assertEquals(2, project.getShapes().size());
		// The new centre is (0, -4, 0), the point of the rail nearest the sphere's centre (0, 0,
		// 0), not the clicked (2, -4, 0).
		assertEquals(new Sandbox.Point32(0, -4, 0), ((Output) project.getShapes().get(1)).getCenter());
	}

	/** What the view picks at the point of the scene, once it draws it there, seen from the eye. */
	private static Object pickedAt(Sandbox.Point3 eye, double... point) throws Exception {
		CameraView3D view = (CameraView3D) AppContext2.getInstance().getController().getViews().get(0);
		// Aims the camera at the point itself, so it is drawn in the view before its pixel is
		// taken.
		javax.swing.SwingUtilities.invokeAndWait(() -> view.getCanvas().lookAt(eye, null, new Sandbox.Point3(point), null, true, true));
		java.awt.Point at = pixel(view, point);
		PickHit hit = view.pick(at.x, at.y, null, false, true, 0, false);
		// The picked node's user data is the item it draws.
		return hit == null ? null : ((org.jogamp.java3d.Node) hit.getSource()).getUserData();
	}

	@Test
	void aCylinderOfAnImportedRvmModelIsDrawnAndPickedAndSoWhenTheProjectOpensAgain() throws Exception {
		File rvm = workspace.resolve("plant.rvm").toFile();
		Files.write(rvm.toPath(), CadImportTest.rvm());
		importFiles(rvm);
		Sandbox.Point3 eye = new Sandbox.Point3(1, -10, 3);

		assertTrue(pickedAt(eye, 1, 1.9, 3) instanceof Geometric picked && "cylinder 1".equals(picked.getTitle()));
		// Closed and opened again with a new controller, so the second pick reads the cylinder
		// stored with the project.
		close();
		project = Project.open(folder, true);
		Project2.setCurrent(project);
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		assertTrue(pickedAt(eye, 1, 1.9, 3) instanceof Geometric picked && "cylinder 1".equals(picked.getTitle()));
	}

	/** The entry of the context menu opened with a right-click at the point of the view, found by its path of texts (a submenu's by its start). */
	private static Runnable entry(CameraView3D view, double[] point, String... path) throws Exception {
		// The popup opens on the right button's release; it is hidden after its model is read, so
		// it does not stay open over later clicks.
		mouse(view, pixel(view, point), java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.BUTTON3);
		List<MenuEntry2> items = ItemPopupMenu.instances.get(Size.MEDIUM).getModel().getItems();
		javax.swing.SwingUtilities.invokeAndWait(() -> ItemPopupMenu.instances.get(Size.MEDIUM).setVisible(false));
		MenuEntry2 found = null;
		for (String text : path) {
			found = items.stream().filter(e -> e.getText().startsWith(text)).findFirst().get();
			// A submenu's entries become the next level searched; any other entry leaves the list
			// as it was.
			items = found instanceof SubmenuEntry submenu ? submenu.getEntries() : items;
		}
		return found.getAction();
	}

	/** A model of a box and two cylinders (x = 1 and x = 3) imported into the project, the 3D view looking at them. */
	private CameraView3D importPlant() throws Exception {
		Folder plant = new Folder("plant");
		// The box is a square at y = 2 from x = -3 to -1 and z = 2 to 4; the cylinders stand at x
		// = 1 and 3 with radius 0.1, so y = 1.9 is their face turned to the camera.
		plant.add(new MeshBody("box", new double[] { -3, 2, 2, -1, 2, 2, -1, 2, 4, -3, 2, 4 }, new int[] { 0, 1, 2, 0, 2, 3 }));
		for (int x = 1; x <= 3; x += 2) {
			Geometric cylinder = new Geometric("cylinder " + x, null);
			cylinder.setAxis(new Sandbox.Point3(x, 2, 2), new Sandbox.Point3(x, 2, 4), 0.1);
			plant.add(cylinder);
		}
		File model = workspace.resolve("plant.msz").toFile();
		Files.write(model.toPath(), SerializationUtils.serialize(plant, true, true, false, "test", "msz"));
		importFiles(model);
		CameraView3D view = (CameraView3D) AppContext2.getInstance().getController().getViews().get(0);
		// From y = -10 looking at y = 2, all three items face the camera.
		javax.swing.SwingUtilities.invokeAndWait(() -> view.getCanvas().lookAt(new Sandbox.Point3(0, -10, 3), null, new Sandbox.Point3(0, 2, 3), null, true, true));
		return view;
	}

	@Test
	void aCylinderHiddenInTheViewItselfOrWithItsFolderIsNoLongerPickedAndShowInTheViewDrawsItAgain() throws Exception {
		CameraView3D view = importPlant();
		double[] onCylinder = { 1, 1.9, 3 }, onBox = { -2, 2, 3 };
		java.awt.Point at = pixel(view, onCylinder);
		String in3D = Messages.get("menu.hide.view3d");
		// All entries are found before any is run, while everything is still drawn and can be
		// right-clicked.
		Runnable hide = entry(view, onCylinder, "cylinder 1", Messages.get("menu.hide"), in3D), show = entry(view, onCylinder, "cylinder 1", Messages.get("menu.show"), in3D);
		Runnable hideFolder = entry(view, onBox, Messages.get("contextmenu.view3d.hide")), showFolder = entry(view, onBox, Messages.get("contextmenu.view3d.show"));

		for (Runnable[] hideAndShow : new Runnable[][] { { hide, show }, { hideFolder, showFolder } }) {
			hideAndShow[0].run();
			// Waits for the view to be drawn again before picking.
			rendered(view);
			assertNull(view.pick(at.x, at.y, null, false, true, 0, false));
			hideAndShow[1].run();
			assertEquals(at, pixel(view, onCylinder)); // drawn and picked there again
		}
	}

	@Test
	void isolateInTheViewOfACylinderLeavesOnlyItDrawnAndPicked() throws Exception {
		CameraView3D view = importPlant();
		double[] onCylinder = { 1, 1.9, 3 };
		java.awt.Point at = pixel(view, onCylinder), other = pixel(view, 3, 1.9, 3), box = pixel(view, -2, 2, 3);
		assertTrue(other.x >= 0 && box.x >= 0); // both drawn before

		entry(view, onCylinder, "cylinder 1", Messages.get("menu.isolate"), Messages.get("menu.isolate.view3d")).run();
		rendered(view);

		assertNull(view.pick(other.x, other.y, null, false, true, 0, false));
		assertNull(view.pick(box.x, box.y, null, false, true, 0, false));
		assertEquals(at, pixel(view, onCylinder));
	}

	@Test
	void aFileOfATypeNoImporterReadsAddsNothing() throws Exception {
		File notes = workspace.resolve("notes.xyz").toFile();
		Files.writeString(notes.toPath(), "1 2 3");

		// Nothing is added; the helper returns after its full wait.
		assertEquals(List.of(), importFiles(notes));
	}

	@Test
	void theEditedShapeMovedInThePositionDialogIsAtThePositionTypedAfterASecondSaveAndInTheProjectOpenedAgain() throws Exception {
		SphereShape sphere = (SphereShape) ElementLoader.create(3408, null, project);
		project.getShapes().add(sphere);
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		Environment2.setConstraint(sphere);
		Components.clickMenu("menu.window.place");

		// The second save must leave the sphere at the typed position, not move it again.
		javax.swing.SwingUtilities.invokeAndWait(() -> { // the dialog stays open beside the window: a position typed, saved twice
			for (Window window : Window.getWindows())
				if (window instanceof ImportExportDialog dialog && dialog.isShowing()) {
					dialog.setAbsolute(new Sandbox.Vector3(10, 20, 30));
					dialog.save();
					dialog.save();
				}
		});
		assertEquals(new Sandbox.Point32(10, 20, 30), sphere.getCenter());
		// The project opened again from disk holds the same centre, so the move was written.
		assertEquals(sphere.getCenter(), ((SphereShape) Project.open(folder, true).getShapes().get(0)).getCenter());
	}
}
