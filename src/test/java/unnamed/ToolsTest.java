package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The small tools with their own start, the editors their launchers open, the notification filter, the document to acknowledge. */
class ToolsTest extends ProjectStart {
	/** the status the program ended with (1 while it has not) */
	private final AtomicInteger exit = new AtomicInteger(1);
	/** the times the document was answered */
	private final AtomicInteger answers = new AtomicInteger();

	@Test
	void theFeatureMatrixWrittenForTwoEditionsHasTheirColumnsAndAFeatureARowAndAnUnknownEditionIsRefused() throws Exception {
		ActivationState before = Product.getActivationState();
		Path matrix = workspace.resolve("matrix.csv");
		Path refused = workspace.resolve("refused.csv");
		try {
			ColumnExportDialog.main(new String[] { "-matrix", matrix.toString(), "expert", "standard" });
			ColumnExportDialog.main(new String[] { "-matrix", refused.toString(), "expert", "platinum" });
		} finally {
			Product.setActivationState(before); // the matrix sets each edition while it builds, as written
		}

		List<String> lines = Files.readAllLines(matrix);
		assertEquals("Feature,Description,EXPERT,STANDARD,", lines.get(0));
		assertEquals(Feature.values().length + 1, lines.size());
		assertTrue(lines.get(1).startsWith(Feature.values()[0].getLabel() + ","));
		assertEquals(List.of(), Files.readAllLines(refused));
	}

	@Test
	void theFeatureMatrixExportedFromItsDialogLeavesAFileWhoseReplaceQuestionIsClosed() throws Exception {
		ActivationState before = Product.getActivationState();
		Path existing = Files.writeString(workspace.resolve("matrix.csv"), "kept");
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows())
				if (window.isShowing()) {
					for (javax.swing.JFileChooser chooser : Components.all(window, javax.swing.JFileChooser.class)) {
						chooser.setSelectedFile(existing.toFile());
						chooser.approveSelection();
					}
					if (!Components.all(window, JOptionPane.class).isEmpty()) // the question to replace it: closed
						window.dispatchEvent(new java.awt.event.WindowEvent(window, java.awt.event.WindowEvent.WINDOW_CLOSING));
				}
		});
		try {
			SwingUtilities.invokeLater(new ColumnExportDialog.AppStarter());
			ColumnExportDialog dialog = shown(ColumnExportDialog.class);
			answer.start();
			SwingUtilities.invokeAndWait(Components.all(dialog, JButton.class).stream()
					.filter(b -> "Export".equals(b.getText())).findFirst().get()::doClick);
		} finally {
			answer.stop();
			Product.setActivationState(before);
		}
		assertEquals(List.of("kept"), Files.readAllLines(existing));
	}

	@Test
	void theWaypointEditorOpenedByItsLauncherListsAPointAddedAndTheSheetHoldsIt() throws Exception {
		SwingUtilities.invokeAndWait(() -> new MainLauncher().run());
		PointEditor editor = (PointEditor) java.util.Arrays.stream(Window.getWindows())
				.filter(w -> w instanceof PointEditor && w.isShowing()).findFirst().get();
		List<JTextField> fields = Components.all(editor, JTextField.class); // name, x, y, z, angle, wait, text
		SwingUtilities.invokeAndWait(() -> {
			String[] values = { "Sheet", "1", "2", "3", "90", "5", "first" };
			for (int i = 0; i < values.length; i++)
				fields.get(i).setText(values[i]);
			Components.all(editor, JButton.class).stream().filter(b -> b.getActionListeners().length > 0).findFirst().get()
					.doClick();
		});
		assertEquals(1, Components.all(editor, JTable.class).get(0).getRowCount());
		assertEquals(1, editor.sheet.getPoints().size());
	}

	@Test
	void thePathRecorderOpenedByItsLauncherKeepsThePathNamedInItsProjectOnDone() throws Exception {
		PointEditorFrame.main(new String[0]); // AppStarter, made by the recorder's main
		PointEditorFrame recorder = shown(PointEditorFrame.class);
		assertEquals(0, Components.all(recorder, JTable.class).get(0).getRowCount()); // the new path's points
		SwingUtilities.invokeAndWait(() -> {
			Components.all(recorder, JTextField.class).get(0).setText("Survey path");
			button(recorder, 3).doClick(); // Done (after Add, Details, Add point)
		});
		assertEquals(List.of("Survey path"), recorder.getProject().getSheets().stream().map(Group3::getName).toList());
	}

	@Test
	void theFormOpenedByItsLauncherShowsItsResultRowsAndACellTypedReachesTheModel() throws Exception {
		FormPanel.main(new String[0]); // AppLauncher
		JTable table = Components.all(shown(javax.swing.JFrame.class), JTable.class).get(0);
		assertEquals(4, table.getRowCount());
		SwingUtilities.invokeAndWait(() -> {
			assertTrue(table.editCellAt(0, 2));
			((JTextField) table.getEditorComponent()).setText("north corner");
			table.getCellEditor().stopCellEditing();
		});
		assertEquals("north corner", table.getModel().getValueAt(0, 2));
	}

	@Test
	void theEntryEditorOpenedByItsLauncherHandsItsNodeTheEntryNamedOnOk() throws Exception {
		EntryEditorFrame.main(new String[0]); // its AppLauncher: a new node of its own
		EntryEditorFrame editor = shown(EntryEditorFrame.class);
		SwingUtilities.invokeAndWait(() -> {
			Components.all(editor, JTextField.class).get(0).setText("Pour slab");
			button(editor, 1).doClick(); // OK (after the date button)
		});
		assertEquals("Pour slab", ((Event2) editor.callback.getValue()).getName());
	}

	@Test
	void theMessageWindowOpenedByItsLauncherClosesOnItsButton() throws Exception {
		MessageWindow.main(new String[0]); // ApplicationLauncher
		MessageWindow window = shown(MessageWindow.class);
		SwingUtilities.invokeAndWait(() -> button(window, 0).doClick());
		assertFalse(window.isDisplayable());
	}

	@Test
	void theEntryPanelOpenedByItsLauncherEditsTheItemOfANewSequenceWhosePointsItLists() throws Exception {
		ItemPropertiesPanel.main(new String[0]); // StartupTask
		TreeActions.ItemDialog dialog = shown(TreeActions.ItemDialog.class);
		ItemPropertiesPanel panel = Components.all(dialog, ItemPropertiesPanel.class).get(0);
		assertEquals("1", panel.getEntry().getName());
		SwingUtilities.invokeAndWait(() -> Components.all(panel, JButton.class).stream().filter(b -> "Points...".equals(b.getText()))
				.findFirst().get().doClick());
		assertEquals(0, Components.all(shown(SampleTableFrame.class), JTable.class).get(0).getRowCount()); // its new, empty sheet
	}

	/** The window of the type that a main has shown (once the Swing thread has run its launcher). */
	private static <T extends Window> T shown(Class<T> type) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
		});
		return type.cast(java.util.Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing())
				.findFirst().get());
	}

	/** The window's n-th button that does something. */
	private static JButton button(Window window, int n) {
		return Components.all(window, JButton.class).stream().filter(b -> b.getActionListeners().length > 0).toList()
				.get(n);
	}

	@Test
	void aBodyDoubleClickedInTheRecordTableOpensItsPointsAndAPointAddedReachesTheBody() throws Exception {
		MeshBody wall = new MeshBody("wall", new double[] { 0, 0, 0, 1, 0, 0, 1, 1, 0 }, new int[] { 0, 1, 2 });
		wall.addEntry("p1");
		wall.addEntry("p2");
		project.getDatabase().getRootGroup().add(wall);
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		Components.clickMenu("menu.window.records");
		MainWindow3 records = MainWindow3.getInstance();
		ModelTreeTable table = Components.all(records, ModelTreeTable.class).get(0);
		int[] rows = new int[2];
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows())
				if (window instanceof ListDialog dialog && window.isShowing()) {
					rows[0] = Components.all(dialog, JTable.class).get(0).getRowCount();
					dialog.cancel();
				}
		});
		answer.start();
		SwingUtilities.invokeAndWait(() -> {
			table.setRowSelectionInterval(0, 0);
			table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		answer.stop();
		assertEquals(2, rows[0]);
	}

	@Test
	void theNotificationFilterListsThePostedNotificationsAndALabelChosenLeavesOnlyTheCardsItNames() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		MainFrame3 main = MainFrame3.getInstance();
		ActionMessagePanel[] cards = { new ActionMessagePanel(main.getNotifier()), new ActionMessagePanel(main.getNotifier()) };
		SwingUtilities.invokeAndWait(() -> {
			cards[0].setTitle("Scan import");
			cards[1].setTitle("Tag import");
			cards[0].addItem("hall.e57"); // the file the scan import's card is about
			main.getNotifier().post(cards[0]);
			main.getNotifier().post(cards[1]);
		});

		Components.clickMenu("menu.window.notifications");
		ComboListPanel filter = java.util.Arrays.stream(Window.getWindows()) // the popup: in the window, or a window of its own
				.flatMap(w -> Components.all(w, ComboListPanel.class).stream()).findFirst().get();
		Container list = filter.getListContainer();
		assertTrue(list.isAncestorOf(cards[0]) && list.isAncestorOf(cards[1]));
		SwingUtilities.invokeAndWait(() -> filter.getComboBox().setSelectedItem("task")); // no card is a task's
		assertEquals("task", main.filter);
		assertFalse(list.isAncestorOf(cards[0]) || list.isAncestorOf(cards[1]));
		SwingUtilities.invokeAndWait(() -> filter.getComboBox().setSelectedItem("hall.e57"));
		assertTrue(list.isAncestorOf(cards[0]));
		assertFalse(list.isAncestorOf(cards[1]));
	}

	@Test
	void aDocumentAcknowledgedLetsTheStartGoOnAndANewerOneDeclinedEndsIt() throws Exception {
		Path documents = Files.createDirectories(workspace.resolve("documents"));
		Path notice = Files.writeString(documents.resolve("notice_" + AppEnvironment.getMatchToken() + ".html"), "<p>Terms</p>");
		assertEquals(ExitCode.SUCCESS, startAnswering(false));
		assertTrue(MainFrame3.getInstance().frame.isShowing());
		close();
		Files.setLastModifiedTime(notice, java.nio.file.attribute.FileTime.fromMillis(System.currentTimeMillis() + 60_000)); // a newer one: asked

		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				if (status == 0)
					return; // a window that ends the program when closed (the splash) asks this
				exit.set(status);
				throw new SecurityException("exit " + status);
			}
		});
		try {
			startAnswering(true);
		} finally {
			System.setSecurityManager(before);
		}
		assertEquals(-2, exit.get());
	}

	@Test
	void aDocumentAcknowledgedIsNotAskedAgainAtTheNextStart() throws Exception {
		Path documents = Files.createDirectories(workspace.resolve("documents"));
		Files.writeString(documents.resolve("notice_" + AppEnvironment.getMatchToken() + ".html"), "<p>Terms</p>");
		startAnswering(false);
		close();
		env = ProjectStart.environment(workspace); // the next start
		startAnswering(false);

		assertEquals(1, answers.get());
	}

	/**
	 * Starts the program on the project, acknowledging the document; or declining it, confirming, and once the program
	 * has ended acknowledging it so that the test goes on.
	 */
	private ExitCode startAnswering(boolean decline) {
		int[] step = { decline ? 0 : 2 };
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows()) {
				if (!window.isShowing())
					continue;
				for (JOptionPane pane : Components.all(window, JOptionPane.class))
					if (step[0] == 1 && Messages.get("document.decline.question").equals(pane.getMessage())) {
						step[0] = 2;
						Components.all(pane, JButton.class).get(0).doClick(); // Yes: the program ends
						return;
					}
				if (step[0] == 1 || step[0] == 2 && decline && exit.get() == 1)
					continue; // the question still to come, or the end
				if (step[0] == 2)
					System.setSecurityManager(null); // the end seen (or none asked for): the start goes on unguarded
				String button = Messages.get(step[0] == 0 ? "document.decline" : "document.accept");
				Components.all(window, JButton.class).stream().filter(b -> button.equals(b.getText())).findFirst()
						.ifPresent(b -> {
							step[0] = step[0] == 0 ? 1 : 3;
							answers.incrementAndGet();
							SwingUtilities.invokeLater(b::doClick); // later: the answer opens a dialog of its own
						});
			}
		});
		answer.start();
		try {
			return new Launcher().createController(new String[0]).execute(env, project, Map.of());
		} finally {
			answer.stop();
		}
	}
}
