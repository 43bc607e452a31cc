package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import Sandbox.Transform;

/**
 * A project's files, started from the main window's File menu: waypoints from CSV, the cached files against disk, a
 * position written into a scan file, and the project's database on Derby with the rows of a workbook.
 */
class ProjectFilesTest extends ProjectStart {
	private AppContext2 program;
	private final List<String> messages = new ArrayList<>();

	@BeforeEach
	void startProgram() {
		program = new Launcher().createController(new String[0]);
		assertEquals(ExitCode.SUCCESS, program.execute(env, project, Map.of()));
	}

	/** Chooses the menu item; its file chooser gets the file, its messages are kept, and a shown dialog of the type is handed over. */
	private <T extends Window> void choose(String key, File file, Class<T> dialog, Consumer<T> shown) throws Exception {
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows()) {
				for (JFileChooser chooser : Components.all(window, JFileChooser.class))
					if (chooser.isShowing()) {
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					}
				for (JOptionPane pane : Components.all(window, JOptionPane.class))
					if (window.isShowing()) {
						messages.add(String.valueOf(pane.getMessage()));
						window.dispose();
					}
				if (dialog != null && dialog.isInstance(window) && window.isShowing())
					shown.accept(dialog.cast(window));
			}
		});
		answer.start();
		Components.clickMenu(key);
		answer.stop();
	}

	@Test
	void waypointsOfACsvFileGoIntoTheFolderTheirKindNamesAndAMalformedLineIsReported() throws Exception {
		project.setOrigin(new Sandbox.Point3(100, 200, 0)); // the CSV gives the project's local coordinates
		Folder root = new Database(project).getSelected(true);
		Folder trees = new Folder("Trees");
		root.add(trees);
		Path csv = folder.resolve("points.csv");
		Files.writeString(csv, "Name,Kind,X,Y,Z,Website,Link,Description\n"
				+ "Oak,tree,1.5,2.5,3.5,,,an oak\n"
				+ "Post,post,10,20,30,,,a post\n"
				+ "broken,tree,7\n");

		choose("menu.file.importCsv", csv.toFile(), null, null);

		List<Waypoint> inTrees = new ArrayList<>(), inRoot = new ArrayList<>();
		for (Constraint item : trees.getItems())
			if (item instanceof Waypoint waypoint)
				inTrees.add(waypoint);
		for (Constraint item : root.getItems())
			if (item instanceof Waypoint waypoint)
				inRoot.add(waypoint);
		assertEquals(List.of("Oak"), inTrees.stream().map(Waypoint::getName).toList());
		assertEquals(List.of("Post"), inRoot.stream().map(Waypoint::getName).toList());
		assertEquals(new Sandbox.Point3(101.5, 202.5, 3.5), inTrees.get(0).getOrigin());
		assertEquals(1, messages.size());
		assertTrue(messages.get(0).contains("broken,tree,7"), messages.get(0));
	}

	@Test
	void aFileWithTheWrongColumnsGivesNoWaypoints() throws Exception {
		ComponentInfo report = new ComponentInfo();
		CsvImportTask task = new CsvImportTask(project, report);
		Path csv = folder.resolve("other.csv");
		Files.writeString(csv, "Name,Kind,X,Y\nOak,tree,1,2\n");
		task.setFilePath(csv);

		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows())
				for (JOptionPane pane : Components.all(window, JOptionPane.class))
					window.dispose();
		});
		answer.start();
		assertFalse(task.run());
		answer.stop();
		assertTrue(report.getEntries().stream().noneMatch(entry -> entry[0].equals(Messages.get("Waypoints imported"))));
	}

	/** The cached files' table made again for this program (one per run), and its synchronisation dialog closed as a user closes its window. */
	private void newFileTable() throws Exception {
		java.lang.reflect.Field single = FileTable.class.getDeclaredField("instance");
		single.setAccessible(true);
		single.set(null, null);
	}

	private static void close(Window window) {
		window.dispatchEvent(new java.awt.event.WindowEvent(window, java.awt.event.WindowEvent.WINDOW_CLOSING));
	}

	@Test
	void theCachedFilesAreComparedWithTheDiskAndTheNewOrChangedOnesAreNoticedInTheMainWindow() throws Exception {
		Path cache = Files.createDirectories(env.getCachePath());
		Path changed = Files.writeString(cache.resolve("changed.txt"), "new text");
		Path removed = cache.resolve("removed.txt");
		Path same = Files.writeString(cache.resolve("same.txt"), "text");
		Path added = Files.writeString(cache.resolve("added.txt"), "text");
		Files.writeString(cache.resolve("added too.txt"), "text");
		long now = Files.getLastModifiedTime(same).toMillis();
		Files.writeString(folder.resolve("cache-report.txt"), String.join("\n", "[HEADER]", "version\t1", "[END HEADER]", "[FILES]",
				String.join("\t", changed.toString(), "UP_TO_DATE", "", "false", "changed", Long.toString(now - 60000), "k1"),
				String.join("\t", removed.toString(), "UP_TO_DATE", "", "false", "removed", Long.toString(now), "k2"),
				String.join("\t", same.toString(), "UP_TO_DATE", "", "false", "same", Long.toString(now), "k3"), "[END FILES]"));
		Map<Path, FileStatus> statuses = new java.util.HashMap<>();
		newFileTable();

		choose("menu.file.cachedFiles", null, DetailsPanel.class, details -> {
			FileTable table = FileTable.getInstance();
			for (Path path : List.of(changed, removed, same, added))
				statuses.put(path, table.findItem(path).getStatus());
			Components.all(details, javax.swing.JCheckBox.class).stream().filter(b -> Messages.get("sync.showIgnored").equals(b.getText()))
					.findFirst().get().setSelected(false); // the ignored files hidden, the filtered ones shown
			close(details);
		});

		assertEquals(Map.of(changed, FileStatus.OUTDATED, removed, FileStatus.DELETED, same, FileStatus.UP_TO_DATE, added, FileStatus.NEW),
				statuses);
		List<ActionPanel2> cards = MainFrame3.getInstance().getNotifier().getCards();
		assertEquals(1, cards.size());
		assertTrue(cards.get(0) instanceof ActionMessagePanel);
		javax.swing.SwingUtilities.invokeAndWait(() -> { // the main window's notifications list the card
		});
		assertTrue(Components.all(MainFrame3.getInstance().getNotifier().getList(), javax.swing.text.JTextComponent.class).stream()
				.anyMatch(text -> text.getText().startsWith("3 cached files are new or changed")));
		String report = Files.readString(folder.resolve("cache-report.txt"));
		assertFalse(report.contains(removed.toString()), report); // the deleted file is left out of the report written on closing
		assertTrue(report.contains("ignored\tfalse\n") && report.contains("filtered\ttrue\n"), report); // the panel's settings
		assertEquals(4, FileTable.loadItems(folder.resolve("cache-report.txt").toString()).size());
	}

	@Test
	void theCachedFilesOpenASecondTimeWithTheStatusesOfTheMoment() throws Exception {
		Path added = Files.writeString(Files.createDirectories(env.getCachePath()).resolve("added.txt"), "text");
		List<FileStatus> seen = new ArrayList<>();
		newFileTable();

		for (int i = 0; i < 2; i++)
			choose("menu.file.cachedFiles", null, DetailsPanel.class, details -> {
				seen.add(FileTable.getInstance().findItem(added).getStatus());
				close(details);
			});

		assertEquals(List.of(FileStatus.NEW, FileStatus.UP_TO_DATE), seen); // the list written as the dialog closed
	}

	/** Submits the project for validation from the File menu under the name the dialog proposes with the revision; returns that name. */
	private String submit(String revision) throws Exception {
		List<String> names = new ArrayList<>();
		choose("menu.file.validate", null, ValidationDialog.class, dialog -> {
			List<javax.swing.JTextField> fields = Components.all(dialog, javax.swing.JTextField.class); // folder, name, checksum, revision
			names.add(fields.get(1).getText());
			fields.get(3).setText(revision);
			for (javax.swing.JButton button : Components.all(dialog, javax.swing.JButton.class))
				if ("submit".equals(button.getActionCommand()))
					button.doClick();
		});
		return names.get(0);
	}

	/** The validation records of the cached files' table. */
	private List<FileEntry> records() {
		return FileTable.getInstance().items.stream().filter(entry -> entry.getFilePath().getParent().equals(env.getTargetPath().toAbsolutePath())).toList();
	}

	/** Opens the cached files and double-clicks the record, whose form (modal over the table) is handed over, then closes the table. */
	private void openRecord(FileEntry record, Consumer<ValidationDialog> form) throws Exception {
		choose("menu.file.cachedFiles", null, DetailsPanel.class, details -> {
			javax.swing.Timer read = new javax.swing.Timer(200, e -> {
				for (Window window : Window.getWindows())
					if (window instanceof ValidationDialog dialog && dialog.isShowing())
						form.accept(dialog);
			});
			read.start();
			try {
				org.jdesktop.swingx.JXTable table = FileTable.getInstance().table;
				for (int row = 0; row < table.getRowCount(); row++)
					if (FileTable.getInstance().getItemAt(row).equals(record)) {
						java.awt.Rectangle cell = table.getCellRect(row, 1, true);
						table.dispatchEvent(new java.awt.event.MouseEvent(table, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0,
								cell.x + 1, cell.y + 1, 2, false));
						break;
					}
			} finally {
				read.stop();
				close(details);
			}
		});
	}

	@Test
	void theProjectSubmittedForValidationIsRecordedAmongTheCachedFilesWhoseListShowsItsRecordAtTheNextStart() throws Exception {
		newFileTable();
		String name = submit("R7");

		assertEquals(List.of(), messages);
		List<FileEntry> records = records();
		assertEquals(1, records.size());
		assertTrue(Files.size(records.get(0).getFilePath()) > 0);
		assertEquals(FileStatus.UP_TO_DATE, records.get(0).getStatus());
		assertEquals("R7", records.get(0).getRevision());

		choose("menu.file.cachedFiles", null, DetailsPanel.class, ProjectFilesTest::close); // the list written as the table closes, read at the next start
		newFileTable();
		List<String> shown = new ArrayList<>();
		openRecord(records.get(0), dialog -> {
			Components.all(dialog, javax.swing.JTextField.class).forEach(field -> shown.add(field.getText()));
			dialog.dispose();
		});
		assertEquals(4, shown.size(), shown.toString()); // the record's folder, name, checksum, revision
		assertEquals(name, shown.get(1));
		assertEquals("R7", shown.get(3));
	}

	@Test
	void aListedRecordIsFinalizedFromItsForm() throws Exception {
		newFileTable();
		submit("R1");
		FileEntry record = records().get(0);
		choose("menu.file.cachedFiles", null, DetailsPanel.class, ProjectFilesTest::close);
		newFileTable();
		long written = Files.getLastModifiedTime(record.getFilePath()).toMillis();
		Thread.sleep(20);

		openRecord(record, dialog -> {
			try {
				Components.all(dialog, javax.swing.JButton.class).stream().filter(button -> "submit".equals(button.getActionCommand())).findFirst()
						.get().doClick();
			} finally {
				dialog.dispose();
			}
		});

		assertEquals(List.of(), messages);
		assertTrue(Files.getLastModifiedTime(record.getFilePath()).toMillis() > written); // the record exported again
	}

	@Test
	void theNoticeCountsTheNewCachedFilesAndNotTheRecordsOfThisRunAndStandsOnce() throws Exception {
		newFileTable();
		submit("R1");

		for (int i = 0; i < 2; i++) { // a file added before each opening
			Files.writeString(Files.createDirectories(env.getCachePath()).resolve("added " + i + ".txt"), "text");
			choose("menu.file.cachedFiles", null, DetailsPanel.class, ProjectFilesTest::close);
		}

		List<ActionPanel2> cards = MainFrame3.getInstance().getNotifier().getCards();
		assertEquals(1, cards.size());
		javax.swing.SwingUtilities.invokeAndWait(() -> { });
		assertTrue(Components.all(MainFrame3.getInstance().getNotifier().getList(), javax.swing.text.JTextComponent.class).stream()
				.anyMatch(text -> text.getText().startsWith("1 cached files are new or changed")));
	}

	/** An E57 file of pages of the size with a CRC-32C each: the header, then the XML section. */
	private static Path e57(Path file, int pageSize, String xml) throws Exception {
		byte[] content = xml.getBytes(StandardCharsets.UTF_8);
		byte[] logical = new byte[FileHeaders.HEADER_LENGTH + content.length];
		System.arraycopy(content, 0, logical, FileHeaders.HEADER_LENGTH, content.length);
		int payload = pageSize - FileHeaders.CRC_LENGTH;
		int pages = (logical.length + payload - 1) / payload;
		ByteBuffer header = ByteBuffer.wrap(logical, 0, FileHeaders.HEADER_LENGTH).order(ByteOrder.LITTLE_ENDIAN);
		header.put(FileHeaders.SIGNATURE.getBytes(StandardCharsets.US_ASCII)).putInt(1).putInt(0).putLong((long) pages * pageSize)
				.putLong(FileHeaders.HEADER_LENGTH).putLong(content.length).putLong(pageSize);
		try (FileOutputStream out = new FileOutputStream(file.toFile())) {
			for (int p = 0; p < pages; p++) {
				byte[] page = new byte[pageSize];
				System.arraycopy(logical, p * payload, page, 0, Math.min(payload, logical.length - p * payload));
				System.arraycopy(FileHeaders.pageCrc(page, pageSize), 0, page, payload, FileHeaders.CRC_LENGTH);
				out.write(page);
			}
		}
		return file;
	}

	private static void assertPagesHold(File file, int pageSize) throws Exception {
		byte[] bytes = Files.readAllBytes(file.toPath());
		assertEquals(0, bytes.length % pageSize);
		for (int p = 0; p < bytes.length; p += pageSize) {
			byte[] page = java.util.Arrays.copyOfRange(bytes, p, p + pageSize);
			assertArrayEquals(FileHeaders.pageCrc(page, pageSize), java.util.Arrays.copyOfRange(page, pageSize - 4, pageSize), "page at " + p);
		}
	}

	@Test
	void theProjectsPositionWrittenIntoAScanReadsBackFromItsPagesWithTheirChecksums() throws Exception {
		project.setOrigin(new Sandbox.Point3(100, 200, 5));
		String names = "<name type=\"String\">" + "scan ".repeat(80) + "</name>";
		File scan = e57(folder.resolve("scan.e57"), 256, "<?xml version=\"1.0\" encoding=\"UTF-8\"?><e57Root type=\"Structure\">"
				+ "<data3D type=\"Vector\"><vectorChild type=\"Structure\">" + names + "</vectorChild></data3D></e57Root>").toFile();

		choose("menu.file.writePosition", scan, null, null);

		assertEquals(List.of(), messages);
		assertPagesHold(scan, 256);
		FileBytes framing = FileHeaders.readHeader(scan);
		assertEquals(scan.length(), framing.fileLength);
		Document doc = FileHeaders.parseDocument(FileHeaders.readContent(scan, framing));
		Element pose = (Element) doc.getElementsByTagName("pose").item(0);
		Element translation = (Element) pose.getElementsByTagName("translation").item(0);
		assertEquals(-100, Double.parseDouble(translation.getElementsByTagName("x").item(0).getTextContent()), 1e-6);
		assertEquals(-200, Double.parseDouble(translation.getElementsByTagName("y").item(0).getTextContent()), 1e-6);
		assertEquals(-5, Double.parseDouble(translation.getElementsByTagName("z").item(0).getTextContent()), 1e-6);
		Element rotation = (Element) pose.getElementsByTagName("rotation").item(0);
		assertEquals(1, Double.parseDouble(rotation.getElementsByTagName("w").item(0).getTextContent()), 1e-6);
		assertTrue(doc.getElementsByTagName("name").item(0).getTextContent().startsWith("scan scan"));
		assertTrue(BackupOutputStream.backupOf(scan).exists());

		Transform turn = new Transform();
		turn.rotZ(Math.PI / 2);
		assertTrue(new XmlPositionWriter(scan.toPath()).updatePlacement(turn)); // a second write replaces the pose
		doc = FileHeaders.parseDocument(FileHeaders.readContent(scan, FileHeaders.readHeader(scan)));
		assertEquals(1, doc.getElementsByTagName("pose").getLength());
		rotation = (Element) doc.getElementsByTagName("rotation").item(0);
		assertEquals(Math.sqrt(0.5), Double.parseDouble(rotation.getElementsByTagName("z").item(0).getTextContent()), 1e-6);
		assertPagesHold(scan, 256);
	}

	@Test
	void aScanWithoutData3DIsLeftAsItIs() throws Exception {
		File scan = e57(folder.resolve("empty.e57"), 256, "<?xml version=\"1.0\"?><e57Root type=\"Structure\"/>").toFile();
		byte[] before = Files.readAllBytes(scan.toPath());

		choose("menu.file.writePosition", scan, null, null);

		assertEquals(List.of(Messages.get("position.notWritten")), messages);
		assertArrayEquals(before, Files.readAllBytes(scan.toPath()));
	}

	@Test
	void folderRowsAreInsertedUpdatedSelectedAndDeletedInTheProjectsDatabase() throws Exception {
		ConnectionManager database = project.openDatabase();
		String name = database.getDbName();
		assertTrue(name.startsWith(folder.toAbsolutePath().toString()));
		Folder a = new Folder("A"), b = new Folder("B");
		a.setRecord(11, 3, "first", "note a", 1, true);
		b.setRecord(12, 3, "second", "note b", 2, false);
		a.setColor(new java.awt.Color(1, 2, 3));
		assertTrue(DbQueries.insertEntity(database, name, a));
		assertTrue(DbQueries.insertEntity(database, name, b));
		assertFalse(DbQueries.insertEntity(database, name, a)); // the id is the key

		a.setRecord(11, 4, "first", "note changed", 1, true);
		assertTrue(DbQueries.updateEntity(database, name, a));
		List<ConfigStore> rows = DbQueries.queryRecords(database, name, 0);
		assertEquals(List.of("A", "B"), rows.stream().map(row -> ((Folder) row.get("folder")).getTitle()).toList());
		Folder read = (Folder) rows.get(0).get("folder");
		assertEquals(11, read.getId());
		assertEquals(4, read.getType());
		assertEquals("note changed", read.getNote());
		assertEquals(new java.awt.Color(1, 2, 3), read.getColor());

		assertEquals(1, DbQueries.deleteById(database, name, 11, new Database(project)));
		assertEquals(List.of("B"), DbQueries.queryRecords(database, name, 0).stream().map(row -> ((Folder) row.get("folder")).getTitle()).toList());
		assertTrue(Files.isDirectory(folder.resolve("database")));
		assertNotNull(project.openDatabase());
	}

	@Test
	void theProjectsSizeIsKeptInItsTableAndUpdatedThroughTheRegisteredStatement() {
		ConnectionManager database = project.openDatabase();
		String name = database.getDbName();
		Database store = new Database(project);
		ConfigStore row = new ConfigStore();
		row.put("ID", store.getId());
		row.put("NAME", "old name");
		row.put("SIZE", 0);
		assertTrue(RecordTable.insertRecord(database, name, row));

		assertTrue(RecordTable.updateRecord(database, name, store));

		ConfigStore found = RecordTable.findRecord(database, name, store.getId());
		assertEquals(store.getName(), found.get("NAME"));
		assertEquals(1, RecordTable.loadRecords(database, name, true).size());
		RecordTable.clearTable(database, name);
		assertEquals(List.of(), RecordTable.loadRecords(database, name, true));
		assertNull(RecordTable.findRecord(database, name, store.getId()).get("NAME"));
	}

	/** A workbook whose first sheet holds the cells, the numbers as numbers. */
	private File workbook(String name, String[][] cells) throws Exception {
		File sheetFile = folder.resolve(name).toFile();
		try (XSSFWorkbook book = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(sheetFile)) {
			XSSFSheet sheet = book.createSheet();
			for (int r = 0; r < cells.length; r++) {
				XSSFRow row = sheet.createRow(r);
				for (int c = 0; c < cells[r].length; c++)
					if (cells[r][c].matches("\\d+"))
						row.createCell(c).setCellValue(Double.parseDouble(cells[r][c]));
					else
						row.createCell(c).setCellValue(cells[r][c]);
			}
			book.write(out);
		}
		return sheetFile;
	}

	@Test
	void theRowsOfAWorkbookGoIntoTheProjectsFolderTable() throws Exception {
		File sheetFile = workbook("folders.xlsx",
				new String[][] { { "id", "Name", "IDFATHER", "unknown" }, { "21", "North", "0", "x" }, { "22", "South", "0", "y" } });

		choose("menu.file.importWorkbook", sheetFile, null, null);

		assertEquals(List.of(), messages);
		ConnectionManager database = project.openDatabase();
		List<ConfigStore> rows = DbQueries.queryRecords(database, database.getDbName(), 0);
		assertEquals(List.of("North", "South"), rows.stream().map(row -> ((Folder) row.get("folder")).getTitle()).toList());
		assertEquals(22, ((Folder) rows.get(1).get("folder")).getId());
	}

	@Test
	void aWorkbookWhoseHeaderNamesNoneOfTheTablesColumnsIsRefused() throws Exception {
		File sheetFile = workbook("other.xlsx", new String[][] { { "Colour", "Weight", "Owner" }, { "red", "12", "Ann" } });

		choose("menu.file.importWorkbook", sheetFile, null, null);

		assertEquals(List.of(Messages.get("database.notImported")), messages);
		ConnectionManager database = project.openDatabase();
		assertEquals(List.of(), DbQueries.queryRecords(database, database.getDbName(), 0));
	}

	@Test
	void theWorkspaceFilesDialogListsTheFilesOfTheWorkspace() throws Exception {
		java.nio.file.Files.writeString(workspace.resolve("notes.txt"), "site notes");
		List<String> rows = new ArrayList<>();
		choose("menu.window.workspaceFiles", null, PathPickerDialog.class, picker -> {
			ModelTreeTable tree = Components.all(picker, ModelTreeTable.class).get(0);
			for (int row = 0; row < tree.getRowCount(); row++)
				rows.add(String.valueOf(tree.getValueAt(row, 0)));
			picker.dispose();
		});
		assertTrue(rows.contains("notes.txt"), rows.toString());
	}
}
