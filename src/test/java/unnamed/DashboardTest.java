package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.util.List;
import java.util.Map;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/** The timeline dashboard and the trees it shows. */
class DashboardTest extends ProjectStart {
	@Test
	void theDashboardOpensFromTheWindowsMenuWithTheProjectsTreesInItsTabs() throws Exception {
		MainFrame2 dashboard = openDashboard();

		assertTrue(dashboard.isShowing());
		JTabbedPane tabs = Components.all(dashboard.getContentPane(), JTabbedPane.class).get(0);
		assertEquals(10, tabs.getTabCount());
		assertFalse(Components.all((java.awt.Container) tabs.getComponentAt(2), ModelTreeTable.class).isEmpty());
	}

	@Test
	void aSequenceMadeWithTheSequencesTabsButtonIsStoredAndListed() throws Exception {
		MainFrame2 dashboard = openDashboard();
		int sequencesBefore = dashboard.getSequences().size(); // the dashboard is one window for the program's run
		javax.swing.JButton create = Components.all(dashboard.getContentPane(), javax.swing.JButton.class).stream()
				.filter(b -> Messages.get("dashboard.newSequence").equals(b.getText())).findFirst().get();
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && window instanceof SequenceEditor)
					Components.all(window, javax.swing.JButton.class).stream().filter(b -> "OK".equals(b.getText()))
							.findFirst().ifPresent(b -> SwingUtilities.invokeLater(b::doClick));
				else if (window.isShowing())
					for (javax.swing.JOptionPane pane : Components.all(window, javax.swing.JOptionPane.class))
						pane.setValue(javax.swing.JOptionPane.YES_OPTION);
		});
		answer.start();

		SwingUtilities.invokeAndWait(create::doClick);
		for (int i = 0; i < 50 && dashboard.getSequences().size() == sequencesBefore; i++)
			Thread.sleep(100);
		answer.stop();

		assertEquals(sequencesBefore + 1, dashboard.getSequences().size());
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(sequencesBefore + 1, dashboard.getOrdersTable().getRowCount());
	}

	@Test
	void aSequenceDoubleClickedOpensItsEntryEditorWhoseNameAndChosenDateReachTheSequence() throws Exception {
		MainFrame2 dashboard = openDashboard();
		Attribute sequence = new Attribute();
		SwingUtilities.invokeAndWait(() -> dashboard.addSequence(sequence));
		ColumnNodeTree table = dashboard.getOrdersTable();
		java.awt.Rectangle cell = table.getCellRect(table.getRowCount() - 1, 0, true); // the sequence added last

		SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new java.awt.event.MouseEvent(table,
				java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 2, false, java.awt.event.MouseEvent.BUTTON1)));
		EntryEditorFrame editor = (EntryEditorFrame) java.util.Arrays.stream(Window.getWindows())
				.filter(EntryEditorFrame.class::isInstance).findFirst().get();
		java.util.Date day = new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2027-03-04");
		javax.swing.Timer choose = new javax.swing.Timer(200, e -> { // the date dialog: the day picked, then OK
			for (Window window : Window.getWindows())
				if (window instanceof DateTimeDialog && window.isShowing()) {
					Components.all((java.awt.Container) window, org.jdesktop.swingx.JXDatePicker.class).get(0).setDate(day);
					Components.all((java.awt.Container) window, javax.swing.JButton.class).stream()
							.filter(b -> "OK".equals(b.getText())).findFirst().get().doClick();
				}
		});
		choose.start();
		SwingUtilities.invokeAndWait(() -> {
			Components.all(editor.getContentPane(), javax.swing.JTextField.class).get(0).setText("Survey walk");
			Components.all(editor.getContentPane(), javax.swing.JButton.class).stream().filter(b -> "Date...".equals(b.getText()))
					.findFirst().get().doClick(); // the date dialog is modal: the timer answers it
			Components.all(editor.getContentPane(), javax.swing.JButton.class).stream().filter(b -> "OK".equals(b.getText()))
					.findFirst().get().doClick();
		});
		choose.stop();

		Event2 entry = (Event2) sequence.getValue();
		assertEquals("Survey walk", entry.getName());
		assertEquals("2027-03-04", new java.text.SimpleDateFormat("yyyy-MM-dd").format(entry.getStart().getTime()));
	}

	@Test
	void aNameTypedInTheSequencesTabsFilterPicksTheMatchingSequence() throws Exception {
		MainFrame2 dashboard = openDashboard();
		Attribute first = new Attribute(), second = new Attribute();
		first.setName("Quarry north");
		second.setName("Quarry south");
		ColumnNodeTree table = dashboard.getOrdersTable();
		javax.swing.JTextField filter = Components.all(dashboard.getContentPane(), FilterPanel.class).stream()
				.filter(p -> java.util.Arrays.asList(p.getFilterListeners()).contains(table)).findFirst()
				.map(p -> Components.all(p, javax.swing.JTextField.class).get(0)).get();

		SwingUtilities.invokeAndWait(() -> {
			dashboard.addSequence(first);
			dashboard.addSequence(second);
		});
		SwingUtilities.invokeAndWait(() -> { // the table takes the new sequences
			filter.setText("ry sou");
			for (java.awt.event.KeyListener typed : filter.getKeyListeners()) // Enter in the field (it need not have the focus)
				typed.keyReleased(new java.awt.event.KeyEvent(filter, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0,
						java.awt.event.KeyEvent.VK_ENTER, '\n'));
		});

		assertEquals(1, table.getSelectedRowCount());
		assertEquals("Quarry south", table.getValueAt(table.getSelectedRow(), 0));
	}

	@Test
	void theScriptItemsExportedWithTheToolbarsLauncherAreReadBackFromTheTextFile() throws Exception {
		MainFrame2 dashboard = openDashboard();
		Described pier = new Described() {
			public String getCaption() {
				return "Pier 7";
			}

			public String getDescription() {
				return "";
			}

			public String getId() {
				return "P7";
			}

			public java.util.Collection<MenuEntry2> itemsFor(Object target) {
				return java.util.List.of();
			}
		};
		dashboard.getController().getEntries().setEntries(new java.util.ArrayList<>(java.util.List.of(
				new ScriptEntry("Level run", "first pass", "A", pier), new ScriptEntry("Scan \u03a9", "deck", "B", pier))));
		javax.swing.AbstractButton export = Components.all(dashboard.getContentPane(), javax.swing.AbstractButton.class)
				.stream().filter(b -> java.util.Arrays.stream(b.getActionListeners()).anyMatch(ExportDataAction.class::isInstance))
				.findFirst().get();
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows())
				for (javax.swing.JFileChooser chooser : Components.all(window, javax.swing.JFileChooser.class))
					if (chooser.isShowing()) {
						chooser.setSelectedFile(workspace.resolve("items").toFile());
						chooser.approveSelection();
					}
		});
		answer.start();
		SwingUtilities.invokeAndWait(export::doClick);
		answer.stop();

		java.util.List<String> lines = java.nio.file.Files.readAllLines(workspace.resolve("items.txt"));
		assertEquals(java.util.List.of("Level run;P7;Pier 7;first pass;A;", "Scan \u03a9;P7;Pier 7;deck;B;"), lines.subList(1, lines.size()));
	}

	@Test
	void theEntryOfANewSequenceListsTheSheetMadeInTheSheetsTabUnderPointsAndLinksAnotherItemWithSelect() throws Exception {
		MainFrame2 dashboard = openDashboard();
		SwingUtilities.invokeAndWait(button(dashboard, Messages.get("dashboard.newSheet"))::doClick);
		PointEditor sheet = shown(PointEditor.class);
		java.util.List<javax.swing.JTextField> fields = Components.all(sheet, javax.swing.JTextField.class); // name, x, y, z, angle, wait, text
		SwingUtilities.invokeAndWait(() -> {
			String[] values = { "North wall", "1", "2", "3", "90", "5", "corner" };
			for (int i = 0; i < values.length; i++)
				fields.get(i).setText(values[i]);
			button(sheet, "Add").doClick();
			button(sheet, "Create").doClick();
		});
		SwingUtilities.invokeAndWait(button(dashboard, Messages.get("dashboard.newSequence"))::doClick);
		SequenceEditor editor = shown(SequenceEditor.class);
		SwingUtilities.invokeAndWait(() -> {
			button(editor, "Add item").doClick();
			button(editor, "Add item").doClick(); // the entry panel edits the second item
			Components.all(editor, javax.swing.JCheckBox.class).stream().filter(b -> "Linked items".equals(b.getText())).findFirst()
					.get().doClick();
			button(editor, "Select...").doClick();
		});
		ItemPickerFrame picker = shown(ItemPickerFrame.class);
		SwingUtilities.invokeAndWait(() -> button(picker, "Save and close").doClick()); // the first item, the one offered
		SwingUtilities.invokeAndWait(() -> {
			Components.all(editor, javax.swing.JComboBox.class).stream().filter(c -> ((javax.swing.DefaultComboBoxModel<?>) c.getModel())
					.getIndexOf("North wall") >= 0).findFirst().get().setSelectedItem("North wall"); // the layer
			button(editor, "Points...").doClick();
		});

		EditState second = editor.sequenceList.getEntry();
		assertEquals("2", second.getName());
		assertEquals(java.util.List.of("1"), second.getChildren().stream().map(c -> ((EditState) c).getName()).toList());
		SampleTableFrame points = shown(SampleTableFrame.class);
		assertEquals(1, Components.all(points, javax.swing.JTable.class).get(0).getRowCount());
	}

	@Test
	void anItemPressedInTheSequencesTabIsTheOneTheObjectEditorEdits() throws Exception {
		MainFrame2 dashboard = openDashboard();
		Attribute sequence = new Attribute(dashboard.getController(), "Lift", "", 0L, null);
		EditState item = new EditState(sequence, dashboard);
		item.setName("Lift pier 7");
		item.setObject(new MeshBody("pier 7", new double[] { 0, 0, 0, 1, 0, 0, 1, 1, 0 }, new int[] { 0, 1, 2 }));
		sequence.addState(item);
		SwingUtilities.invokeAndWait(() -> dashboard.addSequence(sequence));
		ColumnNodeTree table = dashboard.getOrdersTable();
		SwingUtilities.invokeAndWait(table::expandAll);
		int row = java.util.stream.IntStream.range(0, table.getRowCount()).filter(r -> "Lift pier 7".equals(table.getValueAt(r, 0)))
				.findFirst().getAsInt();
		java.awt.Rectangle cell = table.getCellRect(row, 0, true);

		SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new java.awt.event.MouseEvent(table,
				java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + cell.width / 2, cell.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1)));
		assertSame(item, dashboard.getController().getCurrentState());
		SwingUtilities.invokeAndWait(() -> new MainFrame2.ExtendedOptionAction(dashboard, "", dashboard).actionPerformed(null)); // the toolbar's "edit the state"

		ObjectEditPanel objectEditor = shown(ObjectEditPanel.class);
		assertTrue(Components.all(objectEditor.getContentPane(), javax.swing.JLabel.class).stream().anyMatch(l -> "pier 7".equals(l.getText())));
	}

	/**
	 * Puts the object listed under the name into the dashboard's scene with "Add to the scene…", makes it the target of
	 * a new item in the item's properties and opens the object editor on the item; returns the editor.
	 */
	private ObjectEditPanel editAsTarget(MainFrame2 dashboard, String name) throws Exception {
		Attribute sequence = new Attribute(dashboard.getController(), "Lift", "", 0L, null);
		EditState item = new EditState(sequence, dashboard);
		item.setName("Lift 1");
		sequence.addState(item);
		SwingUtilities.invokeAndWait(() -> dashboard.addSequence(sequence));
		addToScene(dashboard, name);
		SwingUtilities.invokeAndWait(() -> { // the Objects tab rebuilt on the Swing thread
		});
		ModelTreeTable objects = dashboard.getPositionsTable();
		assertTrue(java.util.stream.IntStream.range(0, objects.getRowCount()).anyMatch(r -> name.equals(String.valueOf(objects.getValueAt(r, 0))))); // the Objects tab lists it

		TreeActions.ItemDialog properties = chooseTarget(dashboard, "Lift 1", name);
		ColumnNodeTree table = dashboard.getOrdersTable();
		java.awt.Rectangle cell = table.getCellRect(java.util.stream.IntStream.range(0, table.getRowCount())
				.filter(r -> "Lift 1".equals(table.getValueAt(r, 0))).findFirst().getAsInt(), 0, true);
		SwingUtilities.invokeAndWait(button(properties, "OK")::doClick);
		SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new java.awt.event.MouseEvent(table,
				java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + cell.width / 2, cell.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1)));
		SwingUtilities.invokeAndWait(() -> new MainFrame2.ExtendedOptionAction(dashboard, "", dashboard).actionPerformed(null));
		ObjectEditPanel objectEditor = shown(ObjectEditPanel.class);
		assertTrue(Components.all(objectEditor.getContentPane(), javax.swing.JLabel.class).stream().anyMatch(l -> name.equals(l.getText())));
		return objectEditor;
	}

	/** Chooses "Add to the scene…" and, in its list, the object offered under the name; returns the names the list offered. */
	private static List<String> addToScene(MainFrame2 dashboard, String name) throws Exception {
		List<String> offered = new java.util.ArrayList<>();
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> { // the object chosen in the list, then OK
			for (Window window : Window.getWindows())
				if (window.isShowing() && !Components.all(window, javax.swing.JOptionPane.class).isEmpty()) {
					javax.swing.JComboBox<?> list = Components.all(window, javax.swing.JComboBox.class).get(0);
					for (int i = 0; i < list.getItemCount(); i++)
						offered.add(String.valueOf(list.getItemAt(i)));
					list.setSelectedItem(name);
					button(window, "OK").doClick();
				}
		});
		answer.start();
		SwingUtilities.invokeAndWait(button(dashboard, Messages.get("dashboard.addObject"))::doClick);
		answer.stop();
		return offered;
	}

	/** Opens the properties of the item listed under the row's text (its target's once it has one) with a double click in the Sequences tab and chooses the target of that name; returns them. */
	private static TreeActions.ItemDialog chooseTarget(MainFrame2 dashboard, String listed, String name) throws Exception {
		ColumnNodeTree table = dashboard.getOrdersTable();
		SwingUtilities.invokeAndWait(table::expandAll);
		int row = java.util.stream.IntStream.range(0, table.getRowCount()).filter(r -> listed.equals(table.getValueAt(r, 0))).findFirst().getAsInt();
		java.awt.Rectangle cell = table.getCellRect(row, 0, true);
		SwingUtilities.invokeAndWait(() -> table.dispatchEvent(new java.awt.event.MouseEvent(table,
				java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + cell.width / 2, cell.y + 2, 2, false, java.awt.event.MouseEvent.BUTTON1)));
		TreeActions.ItemDialog properties = shown(TreeActions.ItemDialog.class);
		SwingUtilities.invokeAndWait(() -> Components.all(properties, javax.swing.JComboBox.class).get(0).setSelectedItem(name));
		return properties;
	}

	@Test
	void twoUnnamedSpheresAreBothOfferedByAddToTheSceneAndTheSecondIsAdded() throws Exception {
		project.getShapes().add(sphere(project, 0, 0, 0, 1));
		project.getShapes().add(sphere(project, 5, 0, 0, 2));
		MainFrame2 dashboard = openDashboard();

		assertEquals(List.of("", "(2)"), addToScene(dashboard, "(2)").subList(0, 2));
		List<SceneObject> scene = dashboard.getController().getItems();
		assertEquals(new Sandbox.Point32(5, 0, 0), ((SphereShape) scene.get(scene.size() - 1)).getCenter());
	}

	@Test
	void aProjectBodyAddedToTheSceneIsChosenAsAnItemsTargetThatTheObjectEditorShowsAndMovesWithItsMesh() throws Exception {
		project.getDatabase().getRootGroup().add(new MeshBody("pier 7", new double[] { 0, 0, 0, 1, 0, 0, 1, 1, 0 }, new int[] { 0, 1, 2 }));
		MainFrame2 dashboard = openDashboard();

		ObjectEditPanel objectEditor = editAsTarget(dashboard, "pier 7");
		SwingUtilities.invokeAndWait(() -> {
			Components.all(objectEditor.getContentPane(), javax.swing.JTextField.class).get(0).setText("4"); // the position's x
			button(objectEditor.getContentPane(), "Set").doClick();
		});

		MeshBody target = (MeshBody) dashboard.getController().getCurrentState().getObject();
		assertEquals("pier 7", target.getTitle());
		assertEquals(4, target.getOrigin().x, 1e-6);
		assertEquals(new Sandbox.Point3(1, 1, 0), target.getVertex(target.getTriangles()[2]));
		TreeActions.ItemDialog properties = chooseTarget(dashboard, "pier 7", "pier 7"); // the properties show where it was moved
		assertEquals("4.0", Components.all(properties, javax.swing.JTextField.class).get(2).getText());
	}

	@Test
	void aLimitAppliedInTheDashboardsTuningPropertiesIsKept() throws Exception {
		MainFrame2 dashboard = openDashboard();
		int limit = Constants.limitSetting;
		try {
			SwingUtilities.invokeAndWait(Components.all(dashboard, javax.swing.JButton.class).stream()
					.filter(b -> java.util.Arrays.stream(b.getActionListeners()).anyMatch(MainFrame2.PropertyAction.class::isInstance))
					.findFirst().get()::doClick);
			SettingsPanel4 tuning = java.util.Arrays.stream(Window.getWindows()).filter(Window::isShowing)
					.flatMap(w -> Components.all(w, SettingsPanel4.class).stream()).findFirst().get();
			SwingUtilities.invokeAndWait(() -> {
				Components.all(tuning, javax.swing.JSpinner.class).stream()
						.filter(s -> ((javax.swing.SpinnerNumberModel) s.getModel()).getMaximum().equals(50)).findFirst().get().setValue(limit + 7);
				Components.all(tuning, javax.swing.JButton.class).stream().filter(b -> b.getParent() == tuning).findFirst().get().doClick(); // Apply
			});

			assertEquals(limit + 7, Constants.limitSetting);
		} finally {
			Constants.limitSetting = limit;
		}
	}

	@Test
	void theViewAddedToTheSceneIsListedUnderItsNameAndAsATargetIsWhereItsCameraIs() throws Exception {
		MainFrame2 dashboard = openDashboard();
		CameraView3D view = (CameraView3D) dashboard.getContext().getController().getViews().get(0); // the view the dashboard offers
		SwingUtilities.invokeAndWait(() -> view.getCanvas().lookAt(new Sandbox.Point3(3, -20, 6), null, new Sandbox.Point3(), null, true, true));

		ObjectEditPanel objectEditor = editAsTarget(dashboard, view.getLabel());

		assertEquals(List.of("3.0", "-20.0", "6.0"), Components.all(objectEditor.getContentPane(), javax.swing.JTextField.class).subList(0, 3).stream()
				.map(javax.swing.JTextField::getText).toList());
	}

	@Test
	void theItemPickerOpensBeforeAnyItemAndItsLinkedRowShowsTheItemWithoutAnObjectsName() throws Exception {
		MainFrame2 dashboard = openDashboard();
		SwingUtilities.invokeAndWait(button(dashboard, Messages.get("dashboard.newSequence"))::doClick);
		SequenceEditor editor = shown(SequenceEditor.class);
		SwingUtilities.invokeAndWait(() -> {
			Components.all(editor, javax.swing.JCheckBox.class).stream().filter(b -> "Linked items".equals(b.getText())).findFirst()
					.get().doClick();
			button(editor, "Select...").doClick(); // on the panel's first entry, before any item is added
		});
		ItemPickerFrame first = shown(ItemPickerFrame.class);
		assertEquals(0, Components.all(first, javax.swing.JComboBox.class).get(0).getItemCount());
		SwingUtilities.invokeAndWait(() -> {
			button(first, "Cancel").doClick();
			button(editor, "Add item").doClick();
			editor.sequenceList.getEntry().setDuration(60_000); // the first item lasts a minute
			button(editor, "Add item").doClick();
			button(editor, "Select...").doClick();
		});

		ItemPickerFrame picker = shown(ItemPickerFrame.class);
		SwingUtilities.invokeAndWait(() -> button(picker, "Attach to the item").doClick()); // the first item, the one offered
		javax.swing.JTable linked = Components.all(picker, javax.swing.JTable.class).get(0);
		assertEquals("1", linked.getValueAt(0, 1));
		assertEquals("", linked.getValueAt(0, 3)); // its source: it moves no object yet
		EditState item = editor.sequenceList.getEntry().getAttribute().getItems().get(0);
		assertEquals(List.of(item.getStartText(), item.getEndText()), List.of(linked.getValueAt(0, 6), linked.getValueAt(0, 7)));
	}

	/** The window of that type that shows (once the Swing thread has shown it). */
	private static <T extends Window> T shown(Class<T> type) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
		});
		return type.cast(java.util.Arrays.stream(Window.getWindows()).filter(w -> type.isInstance(w) && w.isShowing()).findFirst().get());
	}

	private static javax.swing.JButton button(java.awt.Container in, String text) {
		return Components.all(in, javax.swing.JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	private MainFrame2 openDashboard() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());

		Components.clickMenu("menu.window.dashboard");

		return MainFrame2.getInstance();
	}

	@Test
	void aNodeRemovedFromTheModelTreeIsRemovedAloneEvenWhenItIsNested() {
		ModelNode root = new ModelNode(null);
		ColorGroup outer = new ColorGroup(), inner = new ColorGroup(), other = new ColorGroup();
		root.addChild(outer);
		root.addChild(other);
		root.getChildren().get(0).addChild(inner);

		root.removeNode(inner);

		assertEquals(2, root.getChildren().size());
		assertSame(outer, root.findNode(outer).getItem());
		assertNull(root.findNode(inner));
		assertTrue(root.findNode(outer).getChildren().isEmpty());
	}
}
