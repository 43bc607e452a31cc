package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import Sandbox.Point3;

import org.junit.jupiter.api.Test;

/** The program's other windows, opened from the main window's menu on the open project. */
class WindowsTest extends ProjectStart {
	@Test
	void theShapesWorkspaceListsTheProjectsShapesInTheirLayerTabsAndItsFilterPicksTheMatchingRows() throws Exception {
		for (String name : new String[] { "Ball", "Globe" }) {
			SphereShape sphere = (SphereShape) ElementLoader.create(3408, null, project);
			sphere.setPosition(new Point3(1, 2, 3));
			sphere.setRadius(1, false);
			sphere.setName(name);
			project.getShapes().add(sphere);
		}
		project.getShapes().add(ElementLoader.create(3501, null, project));
		new Launcher().createController(new String[0]).execute(env, project, Map.of());

		MainWindow shapes = (MainWindow) open("menu.window.shapes");

		JTabbedPane tabs = Components.all(shapes, JTabbedPane.class).get(0);
		ModelTreeTable spheres = Components.all((Container) tabs.getComponentAt(0), ModelTreeTable.class).get(0);
		assertEquals(2, spheres.getRowCount());
		assertEquals(1, Components.all((Container) tabs.getComponentAt(1), ModelTreeTable.class).get(0).getRowCount());
		JTextField filter = Components.all((Container) tabs.getComponentAt(0), JTextField.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			filter.setText("Glo");
			filter.dispatchEvent(new java.awt.event.KeyEvent(filter, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0,
					java.awt.event.KeyEvent.VK_ENTER, '\n'));
		});
		assertEquals(1, spheres.getSelectedRowCount());
		assertEquals("Globe", String.valueOf(spheres.getValueAt(spheres.getSelectedRow(), 0)));
	}

	@Test
	void theGridPaddingAskedInTheShapesWorkspaceIsTakenOnOkAndKeptWhenItsDialogIsClosed() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		MainWindow shapes = (MainWindow) open("menu.window.shapes");
		javax.swing.AbstractButton layout = buttonOf(shapes, MainWindow.LayoutAction.class);
		int padding = SceneSettings.gridPadX;
		for (boolean ok : new boolean[] { false, true }) {
			javax.swing.Timer answer = new javax.swing.Timer(200, e -> { // a value typed, then OK or the window's close box
				for (Window window : Window.getWindows())
					if (window.isShowing() && !Components.all(window, javax.swing.JOptionPane.class).isEmpty()) {
						Components.all(window, javax.swing.JSpinner.class).get(0).setValue(padding + 7);
						if (ok)
							Components.all(window, javax.swing.JButton.class).stream().filter(b -> "OK".equals(b.getText())).findFirst().get().doClick();
						else
							window.dispatchEvent(new java.awt.event.WindowEvent(window, java.awt.event.WindowEvent.WINDOW_CLOSING));
					}
			});
			answer.start();
			SwingUtilities.invokeAndWait(layout::doClick);
			answer.stop();
			assertEquals(ok ? padding + 7 : padding, SceneSettings.gridPadX);
		}
		SceneSettings.gridPadX = padding;
	}

	@Test
	void theBatchRefreshOfTheShapesWorkspaceRefreshesTheModifiedShapesAndTellsHowMany() throws Exception {
		SphereShape sphere = sphere(project, 1, 2, 3, 1);
		project.getShapes().add(sphere);
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		MainWindow shapes = (MainWindow) open("menu.window.shapes");
		javax.swing.AbstractButton refresh = buttonOf(shapes, MainWindow.ExplodeAction.class);
		sphere.setModified(true);
		List<String> told = new ArrayList<>();
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> { // the count told, then closed
			for (Window window : Window.getWindows())
				for (javax.swing.JOptionPane pane : Components.all(window, javax.swing.JOptionPane.class))
					if (pane.isShowing()) {
						told.add(String.valueOf(pane.getMessage()));
						window.dispose();
					}
		});
		answer.start();
		SwingUtilities.invokeAndWait(refresh::doClick);
		answer.stop();

		assertFalse(sphere.isModified());
		assertEquals(List.of(Messages.get("shapes.refresh.done", 1)), told);
	}

	@Test
	void theShapesExportedToAWorkbookAreReadBackInASheetOfTheirTypeWithTheirColumnsAndValues() throws Exception {
		SphereShape sphere = (SphereShape) ElementLoader.create(3408, null, project);
		sphere.setName("Ball");
		sphere.setPosition(new Point3(1, 2, 3));
		sphere.setRadius(1, false);
		project.getShapes().add(sphere);
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		MainWindow shapes = (MainWindow) open("menu.window.shapes");
		javax.swing.AbstractButton export = buttonOf(shapes, MainWindow.ExportAction.class);
		java.io.File chosen = workspace.resolve("shapes.xlsx").toFile();
		List<String> messages = new ArrayList<>();

		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows()) {
				if (!window.isShowing())
					continue;
				if (window instanceof OptionsDialog) {
					Components.all((Container) window, javax.swing.JCheckBox.class).forEach(box -> box.setSelected(true));
					Components.all((Container) window, javax.swing.JRadioButton.class).get(0).setSelected(true);
					Components.all((Container) window, javax.swing.JButton.class).stream().filter(b -> "OK".equals(b.getText()))
							.findFirst().get().doClick();
				}
				for (javax.swing.JFileChooser chooser : Components.all(window, javax.swing.JFileChooser.class)) {
					chooser.setSelectedFile(chosen);
					chooser.approveSelection();
				}
				for (javax.swing.JOptionPane pane : Components.all(window, javax.swing.JOptionPane.class)) {
					messages.add(String.valueOf(pane.getMessage()));
					window.dispose();
				}
			}
		});
		answer.start();
		SwingUtilities.invokeAndWait(export::doClick);
		answer.stop();

		java.io.File written = java.util.Arrays.stream(workspace.toFile().listFiles())
				.filter(f -> f.getName().startsWith("shapes_") && f.getName().endsWith(".xlsx")).findFirst()
				.orElseThrow(() -> new AssertionError(messages.toString()));
		try (org.apache.poi.xssf.usermodel.XSSFWorkbook book = new org.apache.poi.xssf.usermodel.XSSFWorkbook(written)) {
			org.apache.poi.ss.usermodel.Sheet sheet = book.getSheet("SphereShape");
			java.util.Map<String, String> row = new java.util.HashMap<>(); // the sphere's cells by their column
			for (org.apache.poi.ss.usermodel.Cell cell : sheet.getRow(0))
				row.put(cell.getStringCellValue(), new org.apache.poi.ss.usermodel.DataFormatter().formatCellValue(sheet.getRow(1).getCell(cell.getColumnIndex())));
			assertEquals("name", sheet.getRow(0).getCell(0).getStringCellValue());
			assertEquals("Ball", row.get("name"));
			assertEquals("Sphere", row.get("kind"));
			assertEquals("2", row.get("width"));
			assertEquals(String.valueOf(sphere.getCenter()), row.get("center"));
		}
	}

	@Test
	void theEditHostAboveTheViewsListsTheCoordinateSystemsOnItsButton() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		EditorHost host = Components.all(MainFrame3.getInstance().frame.getContentPane(), EditorHost.class).get(0);
		List<Object> listed = new ArrayList<>();
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> { // the list is modal: read, then closed
			for (Window window : Window.getWindows())
				if (window instanceof ItemListDialog dialog && window.isShowing()) {
					javax.swing.ListModel<?> items = Components.all(dialog.getContentPane(), javax.swing.JList.class).get(0).getModel();
					for (int i = 0; i < items.getSize(); i++)
						listed.add(items.getElementAt(i));
					dialog.dispose();
				}
		});
		answer.start();
		SwingUtilities.invokeAndWait(Components.all(host, javax.swing.JButton.class).get(0)::doClick);
		answer.stop();
		assertEquals(List.of(Environment2.getItems(true)), listed);
	}

	@Test
	void theRecordTableListsTheProjectsBodiesAndARowSelectedBecomesTheWindowsSelection() throws Exception {
		MeshBody wall = new MeshBody("wall", new double[] { 0, 0, 0, 1, 0, 0, 1, 1, 0 }, new int[] { 0, 1, 2 });
		project.getDatabase().getRootGroup().add(wall);
		new Launcher().createController(new String[0]).execute(env, project, Map.of());

		MainWindow3 records = (MainWindow3) open("menu.window.records");

		ModelTreeTable table = Components.all(records, ModelTreeTable.class).get(0);
		assertEquals(1, table.getRowCount());
		assertEquals("wall", String.valueOf(table.getValueAt(0, 0)));
		SwingUtilities.invokeAndWait(() -> table.setRowSelectionInterval(0, 0));
		assertEquals(wall, records.getSelection());
	}

	@Test
	void aFolderOfTagsImportedInTheTagWindowPutsItsTagsInTheProjectAndItsRowsAndOffersTheReport() throws Exception {
		Path tags = java.nio.file.Files.createDirectories(workspace.resolve("tags"));
		java.nio.file.Files.write(tags.resolve("site.csv"), List.of("POINT;T1;1;2;3", "PANEL;P1;0;0;0", "POINT;;x"));
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		Window tagWindow = open("menu.window.tags");
		javax.swing.AbstractButton folderButton = Components.all(tagWindow, javax.swing.AbstractButton.class).stream()
				.filter(b -> Messages.get("tagimport.folder").equals(b.getToolTipText())).findFirst().get();

		javax.swing.Timer approve = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows())
				for (javax.swing.JFileChooser chooser : Components.all(window, javax.swing.JFileChooser.class))
					if (chooser.isShowing()) {
						chooser.setSelectedFile(tags.toFile());
						chooser.approveSelection();
					}
		});
		approve.start();
		SwingUtilities.invokeAndWait(folderButton::doClick);
		approve.stop();
		javax.swing.AbstractButton reportButton = Components.all(tagWindow, javax.swing.AbstractButton.class).stream()
				.filter(b -> Messages.get("tagimport.report").equals(b.getToolTipText())).findFirst().get();
		for (int i = 0; i < 100 && !reportButton.isEnabled(); i++) // the import runs in the background
			Thread.sleep(100);
		List<Body> imported = Folder.flatten(project.getDatabase().getRootGroup());
		assertEquals(List.of("T1", "P1"), imported.stream().map(Body::getTitle).toList());
		assertTrue(reportButton.isEnabled());
		ModelTreeTable rows = Components.all(tagWindow, ModelTreeTable.class).get(0);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < 50 && !names.containsAll(List.of("T1", "P1")); i++) { // the tree is built again on the event thread
			Thread.sleep(100);
			names.clear();
			SwingUtilities.invokeAndWait(() -> {
				rows.expandAll();
				for (int row = 0; row < rows.getRowCount(); row++)
					names.add(String.valueOf(rows.getValueAt(row, 0)));
			});
		}
		assertTrue(names.containsAll(List.of("T1", "P1")), names.toString());
	}

	@Test
	void anXmlFileImportedInTheShapesWorkspaceGivesBodiesInTheFolderOfItsGroupAndTheImportLog() throws Exception {
		java.io.File xml = workspace.resolve("wall.xml").toFile();
		String frame = " xAxis='1 0 0' yAxis='0 1 0' zAxis='0 0 1' origin='1 2 3'";
		java.nio.file.Files.writeString(xml.toPath(), "<elements><group id='g1' name='Wall A'/>"
				+ "<element kind='circle' name='Hole 1' group='g1' radius='0.5'" + frame + "/>"
				+ "<element kind='rectangle' name='Door' group='g1' width='1' height='2'" + frame + "/></elements>");
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		MainWindow shapes = (MainWindow) open("menu.window.shapes");
		List<String> log = new ArrayList<>();
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> { // the chooser, the confirmation, then the log
			for (Window window : Window.getWindows()) {
				for (javax.swing.JFileChooser chooser : Components.all(window, javax.swing.JFileChooser.class))
					if (chooser.isShowing()) {
						chooser.setSelectedFiles(new java.io.File[] { xml });
						chooser.approveSelection();
					}
				for (javax.swing.JOptionPane pane : Components.all(window, javax.swing.JOptionPane.class))
					if (pane.isShowing())
						pane.setValue(javax.swing.JOptionPane.YES_OPTION);
				if (window instanceof TextViewDialog && window.isShowing()) {
					Components.all(window, javax.swing.JTextArea.class).forEach(text -> log.add(text.getText()));
					window.setVisible(false);
				}
			}
		});
		answer.start();
		for (javax.swing.JButton button : Components.all(shapes, javax.swing.JButton.class))
			if (List.of(button.getActionListeners()).stream().anyMatch(MainWindow.ImportAction.class::isInstance))
				SwingUtilities.invokeAndWait(button::doClick);
		answer.stop();

		Folder elements = project.getDatabase().getRootGroup().findFolder(Category2.DacElements);
		assertEquals(List.of("Wall A"), elements.getItems().stream().map(Constraint::getTitle).toList());
		assertEquals(List.of("Hole1", "Door"), Folder.flatten(elements).stream().map(Body::getTitle).toList());
		assertTrue(log.toString().contains("circle: 32 corners") && log.toString().contains("rectangle: 4 corners"), log.toString());
	}

	/** The shapes workspace's button whose action is of the class. */
	private static javax.swing.AbstractButton buttonOf(MainWindow shapes, Class<?> action) {
		return Components.all(shapes, javax.swing.AbstractButton.class).stream()
				.filter(b -> java.util.Arrays.stream(b.getActionListeners()).anyMatch(action::isInstance)).findFirst().get();
	}

	private static Window open(String menuKey) throws Exception {
		Components.clickMenu(menuKey);
		for (Window window : Window.getWindows())
			if (window.isShowing() && window != MainFrame3.getInstance().frame)
				return window;
		return null;
	}
}
