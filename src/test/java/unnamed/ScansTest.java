package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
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

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.jogamp.opencl.CLMemory.Mem;

import app.store.BaseValue;
import app.store.MeshVisitor;
import app.store.Registry;
import bench.ClBuffer;
import bench.ClContext;
import bench.ClKernel;
import bench.ClType;

/** Point clouds, scans and images: the index, E57 scans, panorama tiles, image layers, annotation, OpenCL, stored values. */
class ScansTest extends ProjectStart {
	@Test
	void anIndexBuiltFromAPtsFileHoldsEveryPoint() throws Exception {
		List<String> lines = new ArrayList<>(List.of("1000"));
		for (int i = 0; i < 1000; i++)
			lines.add((i % 10) * 0.1 + " " + (i / 10 % 10) * 0.1 + " " + (i / 100) * 0.1 + " 100 10 20 30");
		Path pts = Files.write(workspace.resolve("cloud.pts"), lines);
		IndexConfig config = new IndexConfig();
		config.inputPath = pts;
		config.outputDir = workspace.resolve("index");
		config.spacing = 0.01f;

		Exception failure = new PointCloudIndexer(config).buildAsync(new ProgressSink(), text -> { }).get();

		assertNull(failure);
		assertEquals(1000, TreeWriter.countPoints(config.outputDir));
		config.inputFiles = null;
		config.inputPath = workspace.resolve("index"); // a folder without point files
		assertTrue(new PointCloudIndexer(config).buildAsync(null, null).get() instanceof IllegalArgumentException);
	}

	/** An E57 file (ASTM E2807) of one scan: its pose, intensity limits and the points' xyz (doubles) and intensity (floats). */
	private static File writeE57(Path path, double[][] points) throws Exception {
		int pageSize = 1024, payload = pageSize - 4, n = points.length;
		ByteBuffer packet = ByteBuffer.allocate(6 + 8 + n * 28).order(ByteOrder.LITTLE_ENDIAN);
		packet.put((byte) 1).put((byte) 0).putShort((short) (packet.capacity() - 1)).putShort((short) 4);
		for (int field = 0; field < 4; field++)
			packet.putShort((short) (field < 3 ? 8 * n : 4 * n));
		for (int field = 0; field < 4; field++)
			for (double[] point : points)
				if (field < 3)
					packet.putDouble(point[field]);
				else
					packet.putFloat((float) point[3]);
		long sectionStart = payload; // logical: the section follows the header page
		ByteBuffer section = ByteBuffer.allocate(32 + packet.capacity()).order(ByteOrder.LITTLE_ENDIAN);
		section.put((byte) 1).position(8);
		section.putLong(section.capacity()).putLong(FileHeaders.toPhysical(sectionStart + 32, pageSize)).putLong(0);
		section.put(packet.array());
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><e57Root type=\"Structure\"><data3D type=\"Vector\">"
				+ "<vectorChild type=\"Structure\"><name type=\"String\">station</name>"
				+ "<pose type=\"Structure\"><rotation type=\"Structure\"><w type=\"Float\">1</w><x type=\"Float\">0</x>"
				+ "<y type=\"Float\">0</y><z type=\"Float\">0</z></rotation><translation type=\"Structure\"><x type=\"Float\">10</x>"
				+ "<y type=\"Float\">20</y><z type=\"Float\">1.5</z></translation></pose>"
				+ "<intensityLimits type=\"Structure\"><intensityMinimum type=\"Float\">0</intensityMinimum>"
				+ "<intensityMaximum type=\"Float\">2</intensityMaximum></intensityLimits>"
				+ "<points type=\"CompressedVector\" fileOffset=\"" + FileHeaders.toPhysical(sectionStart, pageSize) + "\" recordCount=\"" + n + "\">"
				+ "<prototype type=\"Structure\"><cartesianX type=\"Float\"/><cartesianY type=\"Float\"/><cartesianZ type=\"Float\"/>"
				+ "<intensity type=\"Float\" precision=\"single\"/></prototype></points></vectorChild></data3D></e57Root>";
		byte[] text = xml.getBytes(StandardCharsets.UTF_8);
		long xmlStart = sectionStart + section.capacity();
		ByteBuffer logical = ByteBuffer.allocate((int) (xmlStart + text.length)).order(ByteOrder.LITTLE_ENDIAN);
		logical.put("ASTM-E57".getBytes(StandardCharsets.US_ASCII)).putInt(1).putInt(0);
		int pages = (logical.capacity() + payload - 1) / payload;
		logical.putLong((long) pages * pageSize).putLong(FileHeaders.toPhysical(xmlStart, pageSize)).putLong(text.length).putLong(pageSize);
		logical.position((int) sectionStart);
		logical.put(section.array()).put(text);
		File file = path.toFile();
		try (FileOutputStream out = new FileOutputStream(file)) {
			for (int page = 0; page < pages; page++) {
				byte[] bytes = new byte[pageSize];
				System.arraycopy(logical.array(), page * payload, bytes, 0, Math.min(payload, logical.capacity() - page * payload));
				System.arraycopy(FileHeaders.pageCrc(bytes, pageSize), 0, bytes, payload, 4);
				out.write(bytes);
			}
		}
		return file;
	}

	@Test
	void anE57ScanReadsBackItsFieldsPoseAndPointValues() throws Exception {
		double[][] points = { { 1.25, -2.5, 3 }, { 4, 5.5, -6 }, { 0.125, 0, 7 } };
		for (int i = 0; i < points.length; i++)
			points[i] = new double[] { points[i][0], points[i][1], points[i][2], 0.5 * i };
		File file = writeE57(workspace.resolve("scan.e57"), points);

		SequenceReader reader = SequenceReader.openFile(file, false);

		ConfigShape scan = reader.getFirstFrame();
		assertEquals("station", scan.getSourcePath());
		assertEquals(List.of("cartesianX", "cartesianY", "cartesianZ", "intensity"), scan.getNames());
		assertEquals(2f, scan.scaleX); // the intensity limits
		assertEquals(20, scan.getTranslation().y);
		Sample[] samples = reader.readSamples(scan, -1);
		assertEquals(3, samples.length);
		assertEquals(5.5, samples[1].getValue("cartesianY").doubleValue());
		assertEquals(7, samples[2].getValue("cartesianZ").doubleValue());
		assertEquals(1.0, samples[2].getValue("intensity").doubleValue());
		assertEquals("-2.50", SequenceReader.formatDouble(-2.5, 2));
		assertEquals("3.0010", SequenceReader.formatDouble(3.001, 4));
		assertThrows(IllegalArgumentException.class, () -> SequenceReader.openFile(workspace.resolve("scan.pts").toFile(), false));
	}

	@Test
	void aTwoToOnePanoramaIsCutIntoTilesOf1024Pixels() throws Exception {
		BufferedImage panorama = new BufferedImage(4096, 2048, BufferedImage.TYPE_INT_RGB);
		File image = workspace.resolve("pano.jpg").toFile();
		ImageIO.write(panorama, "jpg", image);
		Path out = workspace.resolve("tiles");

		assertTrue(new ImageTiler(0, "page", new OutputSink(), image, out).renderPage(new BaseTask()));

		try (var files = Files.list(out.resolve("page").resolve("tiles"))) { // 2 rows of 4, and the medium image
			List<Path> tiles = files.filter(f -> f.getFileName().toString().contains("_tile_")).sorted().toList();
			assertEquals(8, tiles.size());
			assertEquals("page_tile_1_3.jpg", tiles.get(7).getFileName().toString());
			assertEquals(1024, ImageIO.read(tiles.get(7).toFile()).getWidth());
		}
	}

	@Test
	void anImageLayersTwoControlPointsMapWorldToPixelAndBack() {
		ImageLayer layer = new ImageLayer();
		layer.setAltCornerA(new Sandbox.Point32(0, 0, 0));
		layer.setAltCornerB(new Sandbox.Graphics2(100, 200));
		layer.setAltCornerC(new Sandbox.Point32(10, 0, 0));
		layer.setAltCornerD(new Sandbox.Graphics2(300, 200));
		layer.applyAltCorners();

		Sandbox.Point2 pixel = layer.toScreen(new Sandbox.Point3(5, 0, 0));
		assertEquals(200, pixel.x, 1e-3);
		assertEquals(200, pixel.y, 1e-3);
		Sandbox.Point3 world = layer.toPlane(new Sandbox.Point2(300, 200));
		assertEquals(10, world.x, 1e-3);
		assertEquals(0, world.y, 1e-3);
	}

	@Test
	void anImageAnnotatedFromTheCameraViewIsSavedWithItsRectangle() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		BaseView view = program.getController().getViews().get(0);
		File chosen = workspace.resolve("note.png").toFile();
		AnnotationDialog[] dialog = new AnnotationDialog[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new AnnotationDialog(MainFrame3.getInstance().frame, view, program));
		SwingUtilities.invokeAndWait(() -> {
			button(dialog[0], javax.swing.JToggleButton.class, "Rectangle").doClick();
			dialog[0].setStrokeColor(Color.RED);
			dialog[0].setFillColor(Color.BLUE);
			dialog[0].setThickness(4);
		});
		ImageCanvas canvas = Components.all(dialog[0].getContentPane(), ImageCanvas.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			canvas.setSize(view.captureImage().getWidth(), view.captureImage().getHeight()); // the image at its size
			for (int[] at : new int[][] { { MouseEvent.MOUSE_PRESSED, 10, 10 }, { MouseEvent.MOUSE_DRAGGED, 40, 30 },
					{ MouseEvent.MOUSE_RELEASED, 40, 30 } })
				canvas.dispatchEvent(new MouseEvent(canvas, at[0], 0, at[0] == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0,
						at[1], at[2], 1, false, MouseEvent.BUTTON1));
		});
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows())
				for (JFileChooser chooser : Components.all(window, JFileChooser.class))
					if (chooser.isShowing()) {
						for (javax.swing.filechooser.FileFilter filter : chooser.getChoosableFileFilters())
							if (filter.accept(chosen))
								chooser.setFileFilter(filter); // the PNG type
						chooser.setSelectedFile(chosen);
						chooser.approveSelection();
					}
		});
		answer.start();
		SwingUtilities.invokeAndWait(button(dialog[0], JButton.class, "Save as...")::doClick);
		answer.stop();

		BufferedImage saved = ImageIO.read(chosen);
		assertEquals(view.captureImage().getWidth(), saved.getWidth());
		java.awt.Rectangle red = null; // the red outline, where the canvas put it on the image
		for (int y = 0; y < saved.getHeight(); y++)
			for (int x = 0; x < saved.getWidth(); x++)
				if (saved.getRGB(x, y) == Color.RED.getRGB())
					red = red == null ? new java.awt.Rectangle(x, y, 1, 1) : red.union(new java.awt.Rectangle(x, y, 1, 1));
		assertTrue(red.width > 20 && red.height > 10, String.valueOf(red));
		assertEquals(Color.BLUE.getRGB(), saved.getRGB((int) red.getCenterX(), (int) red.getCenterY())); // its inside
	}

	private static <T extends javax.swing.AbstractButton> T button(java.awt.Container in, Class<T> type, String text) {
		return Components.all(in, type).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	@Test
	void anOpenClKernelRunThroughTheBenchClassesGivesTheValuesComputedOnTheCpu() {
		ClContext context = ClContext.create();
		context.addSourceText("__kernel void square(__global const float* in, __global float* out, int n) {"
				+ " int i = get_global_id(0); if (i < n) out[i] = in[i] * in[i] + 1.0f; }");
		context.build("square");
		float[] values = new float[100];
		for (int i = 0; i < values.length; i++)
			values[i] = i * 0.5f;
		ClBuffer in = context.createBuffer(values.length, ClType.CL_FLOAT, 1, Mem.READ_ONLY).write(values);
		ClBuffer out = context.createBuffer(values.length, ClType.CL_FLOAT, 1, Mem.WRITE_ONLY);
		context.sync(in, true);
		ClKernel kernel = context.kernel("square").setArg(in).setArg(out).setArg(values.length);

		kernel.enqueue(0, values.length, 0);
		context.fetch(out, true);

		for (int i = 0; i < values.length; i++)
			assertEquals(values[i] * values[i] + 1, out.getData().get(i), 1e-5);
		context.dispose();
	}

	@Test
	void aStoredValueKeepsWhatWasPutInItAndASnapshotKeepsItsCopy() throws Exception {
		Registry registry = new Registry();
		BaseValue value = registry.create(new MeshVisitor("text"));
		assertEquals("text", value.getContent());
		value.setContent("changed");
		BaseValue copy = registry.snapshot(value);
		value.setContent("again");
		assertEquals("changed", copy.getContent());
		assertEquals("again", value.get());
		Path file = Files.writeString(workspace.resolve("value.txt"), "in a file");
		assertEquals("in a file", registry.create(MeshVisitor.ofFile(file)).getContent());
		assertEquals(3, registry.values().size());
	}

	@Test
	void thePublishAndRecordingDialogsOpenFromTheFileMenu() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		MainFrame3 main = MainFrame3.getInstance();
		List<String> opened = new ArrayList<>();
		javax.swing.Timer look = new javax.swing.Timer(300, e -> {
			for (Window window : Window.getWindows())
				if (window.isShowing() && window != main.frame) {
					opened.add(window.getClass().getSimpleName());
					window.dispose();
				}
		});
		look.start();
		for (String key : new String[] { "menu.file.publish", "menu.file.record" }) {
			Components.clickMenu(key);
			Thread.sleep(800);
		}
		look.stop();
		assertEquals(List.of("PublishDialog", "RecordingDialog"), opened);
	}

	@Test
	void theProjectsImageSetIsListedFromTheWindowsMenuAndAnImageRemovedWithDeleteInItsListNotInAnotherWindowsField() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		ImageSet set = new ImageSet(null, project);
		for (String name : new String[] { "north.png", "south.png" }) {
			Path image = workspace.resolve(name);
			ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", image.toFile());
			set.add(image, false, true);
		}
		project.getImporter().importSet(set, null, null, true, -1, null);

		Components.clickMenu("menu.window.imageSets");

		ImageSetDialog dialog = (ImageSetDialog) java.util.Arrays.stream(Window.getWindows()).filter(ImageSetDialog.class::isInstance)
				.findFirst().get();
		javax.swing.JList<?> list = Components.all(dialog, javax.swing.JList.class).get(0);
		assertEquals(List.of("north.png", "south.png"), List.of(list.getModel().getElementAt(0), list.getModel().getElementAt(1)));
		Components.clickMenu("menu.window.shapes");
		MainWindow shapes = (MainWindow) java.util.Arrays.stream(Window.getWindows()).filter(MainWindow.class::isInstance).filter(Window::isShowing).findFirst().get();
		javax.swing.JTextField filter = Components.all(shapes, javax.swing.JTextField.class).get(0);
		SwingUtilities.invokeAndWait(() -> {
			list.setSelectedIndex(0);
			filter.setText("abc");
			filter.setCaretPosition(1);
			filter.dispatchEvent(new java.awt.event.KeyEvent(filter, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_DELETE,
					java.awt.event.KeyEvent.CHAR_UNDEFINED)); // Delete typed in the shapes workspace's filter stays there
		});
		assertEquals("ac", filter.getText());
		assertEquals(2, set.getPaths().size());
		SwingUtilities.invokeAndWait(() -> {
			list.dispatchEvent(new java.awt.event.KeyEvent(list, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_DELETE,
					java.awt.event.KeyEvent.CHAR_UNDEFINED)); // Delete typed in the list
		});
		assertEquals(List.of(workspace.resolve("south.png")), set.getPaths());
		assertEquals(1, list.getModel().getSize());
	}

	@Test
	void aPanoramaImportedFromTheFileMenuIsCutIntoTilesInTheProjectsScanFolderAndTurnedByTheHeadingShown() throws Exception {
		Path scans = Files.createDirectories(folder.resolve(ScanImporter.SCANS_FOLDER));
		assertTrue(new ScanRecord("station", ScanType.PANO, project.getTransform(false)).save(scans.resolve("station.scan"))); // the scan it is taken for
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		File panorama = workspace.resolve("hall.jpg").toFile();
		ImageIO.write(new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_RGB), "jpg", panorama);

		importScan(panorama);

		assertTrue(SwingUtilities.isDescendingFrom(MainFrame3.getInstance().getView(), MainFrame3.getInstance().frame)); // not taken in
		assertTrue(Files.exists(scans.resolve("hall.scan")));
		try (var files = Files.walk(scans)) {
			assertEquals(2, files.filter(f -> f.getFileName().toString().contains("_tile_")).count());
		}
		Sandbox.Transform halfTurn = new Sandbox.Transform(); // Heading 180.00°: turned half a turn about the up axis
		halfTurn.rotZ(Math.PI);
		assertTrue(halfTurn.epsilonEquals(ScanRecord.load(scans.resolve("hall.scan")).getTransform(), 1e-6));
	}

	@Test
	void theScanDialogShowsAllItsControlsAtTheSizeItOpensAndOnceAPanoramaIsChosen() throws Exception {
		Path scans = Files.createDirectories(folder.resolve(ScanImporter.SCANS_FOLDER));
		assertTrue(new ScanRecord("station", ScanType.PANO, project.getTransform(false)).save(scans.resolve("station.scan")));
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		File panorama = workspace.resolve("hall.jpg").toFile();
		ImageIO.write(new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_RGB), "jpg", panorama);
		Components.clickMenu("menu.file.importScan");
		javax.swing.JDialog dialog = (javax.swing.JDialog) java.util.Arrays.stream(Window.getWindows()).filter(ScanImportDialog.class::isInstance)
				.filter(Window::isShowing).findFirst().get();
		assertControlsInside(dialog);

		javax.swing.Timer answer = answer(panorama, null, new ArrayList<>());
		SwingUtilities.invokeAndWait(Components.all(dialog, JButton.class).stream()
				.filter(b -> Messages.get("scanImport.browse.tip").equals(b.getToolTipText())).findFirst().get()::doClick);
		answer.stop();
		assertTrue(Components.all(dialog, ImagePanel.class).get(0).isShowing()); // the panorama beside the controls
		assertControlsInside(dialog);
		assertTrue(Components.all(dialog, JButton.class).stream().filter(b -> Messages.get("scanImport.import").equals(b.getText())).findFirst()
				.get().isEnabled()); // the project's first scan offered
	}

	/** The dialog's buttons and lists are wholly visible in it, once the size it asked for is set and laid out. */
	private static void assertControlsInside(javax.swing.JDialog dialog) throws Exception {
		new java.awt.Robot().waitForIdle(); // the window system's answers to the sizes asked for are in
		SwingUtilities.invokeAndWait(dialog::validate);
		for (javax.swing.JComponent control : Components.all(dialog, javax.swing.JComponent.class))
			if (control instanceof JButton || control instanceof javax.swing.JComboBox)
				assertEquals(new java.awt.Rectangle(control.getSize()), control.getVisibleRect(), control + " in " + dialog.getSize());
	}

	@Test
	void aPanoramaWithAlphaIsNotImportedFromAnEarlierImageOfTheScan() throws Exception {
		Path scans = Files.createDirectories(folder.resolve(ScanImporter.SCANS_FOLDER));
		ImageIO.write(new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_RGB), "jpg", scans.resolve("hall.jpg").toFile());
		ScanImporter importer = ScanImporter.create(folder, null, ScanType.PANO, "hall", false);

		importer.process(new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_ARGB), null, null, true, null).get(); // as a scan's preview

		assertEquals(ErrorContext.WRITE_FAILED, importer.getResult());
	}

	@Test
	void aProjectWithAScanImportedAndAFloorAndAWallPublishedHasBothInThePatchTexturesOfTheScan() throws Exception {
		project.getDatabase().getRootGroup().add(new MeshBody("floor", new double[] { -50, -50, -1, 50, -50, -1, 50, 50, -1, -50, 50, -1 },
				new int[] { 0, 1, 2, 0, 2, 3 }));
		project.getDatabase().getRootGroup().add(new MeshBody("wall", new double[] { -3, 5, -1, 3, 5, -1, 3, 5, 2, -3, 5, 2 },
				new int[] { 0, 1, 2, 0, 2, 3 })); // ahead, standing on the floor
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		BufferedImage blue = new BufferedImage(2048, 1024, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics2D paint = blue.createGraphics();
		paint.setColor(Color.BLUE);
		paint.fillRect(0, 0, 2048, 1024);
		ScanImporter.create(folder, null, ScanType.PANO, "hall", false).process(blue, null, null, true, null).get();
		Path patch = folder.resolve(ScanImporter.SCANS_FOLDER).resolve("hall").resolve("hall_result_orig.jpg");
		java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>()); // each once: later clicks open modal dialogs
		boolean[] compiled = { false }; // the export question comes once the compile has written everything
		javax.swing.Timer answer = new javax.swing.Timer(300, e -> { // compile, OK to the count and the patch settings, not exported
			for (Window window : Window.getWindows()) {
				if (window instanceof PublishDialog && window.isShowing() && compiled[0])
					window.dispose();
				else if (window instanceof PublishDialog && window.isShowing() && answered.add(window))
					SwingUtilities.invokeLater(button(window, JButton.class, Messages.get("publish.compile"))::doClick);
				if (window instanceof PatchModeDialog && window.isShowing() && answered.add(window))
					SwingUtilities.invokeLater(button(window, JButton.class, Messages.get("patchModeDialog.ok"))::doClick);
				for (javax.swing.JOptionPane pane : Components.all(window, javax.swing.JOptionPane.class))
					if (pane.isShowing() && answered.add(pane)) {
						compiled[0] |= Messages.get("publish.exportNow").equals(pane.getMessage());
						SwingUtilities.invokeLater(button(pane, JButton.class, javax.swing.UIManager.getString(pane.getOptionType() != javax.swing.JOptionPane.YES_NO_OPTION
								? "OptionPane.okButtonText" : Messages.get("publish.exportNow").equals(pane.getMessage()) ? "OptionPane.noButtonText" : "OptionPane.yesButtonText"))::doClick);
					}
			}
		});
		answer.start();
		Components.clickMenu("menu.file.publish"); // returns when the dialog is closed
		answer.stop();

		BufferedImage result = ImageIO.read(patch.toFile()), overlay = ImageIO.read(patch.resolveSibling("hall_overlay_orig.jpg").toFile());
		for (int[] at : new int[][] { { 512, 228 }, { 256, 400 } }) { // the wall ahead, the floor on the left: grey in both
			Color wallOrFloor = new Color(result.getRGB(at[0], at[1]));
			assertTrue(wallOrFloor.getRed() > 40 && Math.abs(wallOrFloor.getRed() - wallOrFloor.getBlue()) < 20, wallOrFloor.toString());
			assertEquals(wallOrFloor.getRed(), new Color(overlay.getRGB(at[0], at[1])).getRed(), 20);
		}
		assertTrue(new Color(result.getRGB(256, 100)).getBlue() > 200); // above: the scan in the result, nothing in the overlay
		assertTrue(new Color(overlay.getRGB(256, 100)).getBlue() < 20);
	}

	@Test
	void thePatchSizeSetToItsLargestIsWhereTheSizeSliderStandsWhenThePatchSettingsOpenAgain() throws Exception {
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		List<Integer> shown = new ArrayList<>();
		java.util.Set<Object> answered = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> { // the size slider read, set to its largest, then OK and Yes
			for (Window window : Window.getWindows()) {
				if (window instanceof PatchModeDialog && window.isShowing() && answered.add(window)) {
					javax.swing.JSlider size = Components.all(window, javax.swing.JSlider.class).stream().filter(s -> s.getMaximum() == 128).findFirst().get();
					shown.add(size.getValue());
					size.setValue(128);
					SwingUtilities.invokeLater(button(window, JButton.class, Messages.get("patchModeDialog.ok"))::doClick);
				}
				for (javax.swing.JOptionPane pane : Components.all(window, javax.swing.JOptionPane.class))
					if (pane.isShowing() && answered.add(pane))
						SwingUtilities.invokeLater(button(pane, JButton.class, javax.swing.UIManager.getString("OptionPane.yesButtonText"))::doClick);
			}
		});
		answer.start();
		for (int i = 0; i < 2; i++) // as the device settings open them
			SwingUtilities.invokeAndWait(() -> PatchModeDialog.showModeDialog(MainFrame3.getInstance().frame, PatchMode.VIRTUAL, false));
		answer.stop();

		assertEquals(128, shown.get(1));
	}

	@Test
	void theFisheyeCheckWithoutItsCalibrationFileTellsItCouldNotRun() throws Exception {
		assertFalse(Files.exists(Path.of("fisheye", "calibration.txt"))); // read from the working folder
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		String told = Messages.get("fisheye.notChecked");

		Components.clickMenu("menu.file.fisheye");

		java.util.function.BooleanSupplier shown = () -> Components.all(MainFrame3.getInstance().frame, javax.swing.JLabel.class).stream()
				.anyMatch(label -> told.equals(label.getText()));
		for (int i = 0; i < 300 && !shown.getAsBoolean(); i++) // the check runs in the background
			Thread.sleep(100);
		assertTrue(shown.getAsBoolean());
	}

	@Test
	void theFisheyeCheckWhoseImagesGiveNoMatchTellsItCouldNotRun() throws Exception {
		Path folder = Path.of("fisheye"); // read from the working folder
		Files.createDirectories(folder);
		Path calibration = Files.writeString(folder.resolve("calibration.txt"),
				"ref 1 sift 1 rotation 1 0 0 0 1 0 0 0 1 translation 0 0 0\n");
		try {
			assertFalse(fisheye.FisheyeCalibrator.runCalibration()); // no images: no match
		} finally {
			Files.delete(calibration);
			Files.delete(folder);
		}
	}

	/** Answers the file chooser with the file, then the option pane: its text field filled with the text (when given) and OK. */
	private static javax.swing.Timer answer(File file, String text, List<String> messages) {
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows()) {
				for (JFileChooser chooser : Components.all(window, JFileChooser.class))
					if (chooser.isShowing()) {
						chooser.setSelectedFile(file);
						chooser.approveSelection();
					}
				for (javax.swing.JOptionPane pane : Components.all(window, javax.swing.JOptionPane.class))
					if (pane.isShowing()) {
						messages.add(String.valueOf(pane.getMessage()));
						if (text != null && pane.getWantsInput())
							Components.all(pane, javax.swing.JTextField.class).get(0).setText(text);
						button(pane, JButton.class, javax.swing.UIManager.getString("OptionPane.okButtonText")).doClick();
					}
			}
		});
		answer.start();
		return answer;
	}

	@Test
	void anE57FileOpenedFromTheFileMenuIsReadAndItsScansAndPointsTold() throws Exception {
		File file = writeE57(folder.resolve("hall.e57"), new double[][] { { 1, 2, 3, 0 }, { 4, 5, 6, 1 } });
		File text = Files.writeString(folder.resolve("hall.txt"), "no scan").toFile();
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		List<String> messages = new ArrayList<>();

		for (File chosen : new File[] { file, text }) {
			javax.swing.Timer answer = answer(chosen, null, messages);
			Components.clickMenu("menu.file.openScan");
			answer.stop();
		}

		assertEquals(List.of(Messages.get("scan.opened", "hall.e57", 1, 2L), Messages.get("scan.notRead", "hall.txt")), messages);
	}

	@Test
	void aVirtualScanMadeFromTheFileMenuIsTheProjectsBodiesRenderedWithOpenCl() throws Exception {
		project.getDatabase().getRootGroup().add(new MeshBody("floor", new double[] { -50, -50, -1, 50, -50, -1, 50, 50, -1, -50, 50, -1 },
				new int[] { 0, 1, 2, 0, 2, 3 }));
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		Components.clickMenu("menu.file.virtualScan");
		ScanImportDialog dialog = (ScanImportDialog) java.util.Arrays.stream(Window.getWindows()).filter(ScanImportDialog.class::isInstance).filter(Window::isShowing)
				.findFirst().get();

		SwingUtilities.invokeAndWait(Components.all(dialog, JButton.class).stream()
				.filter(b -> Messages.get("scanImport.quick").equals(b.getText())).findFirst().get()::doClick);

		BufferedImage panorama = null; // the render runs in the background, then the dialog shows it
		for (int i = 0; i < 300 && panorama == null; i++, Thread.sleep(100))
			for (ImagePanel preview : Components.all(dialog, ImagePanel.class))
				panorama = preview.getImage();
		assertEquals(2 * panorama.getHeight(), panorama.getWidth());
		assertEquals(0, panorama.getRGB(panorama.getWidth() / 2, panorama.getHeight() / 4) >>> 24); // nothing above
		assertTrue((panorama.getRGB(panorama.getWidth() / 2, panorama.getHeight() * 3 / 4) & 0xff) > 0); // the floor below
	}

	@Test
	void anImageLayerAddedFromTheFileMenuIsKeptWithItsControlPointsInTheProject() throws Exception {
		File plan = workspace.resolve("plan.png").toFile();
		ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "png", plan);
		new Launcher().createController(new String[0]).execute(env, project, Map.of());
		List<String> messages = new ArrayList<>();

		for (String points : new String[] { "0 0 0 100 200; 10 0 0 300 200", "0 0 0 100" }) {
			javax.swing.Timer answer = answer(plan, points, messages);
			Components.clickMenu("menu.file.imageLayer");
			answer.stop();
		}

		org.w3c.dom.Document layers = FileHeaders.parseDocument(Files.readAllBytes(folder.resolve("layers.xml")));
		assertEquals(1, layers.getElementsByTagName("layer").getLength()); // the second one's points are too few
		ImageLayer layer = new ImageLayer();
		layer.loadFromXml((org.w3c.dom.Element) layers.getElementsByTagName("layer").item(0));
		assertEquals(plan.toPath(), layer.getPath());
		assertEquals(LayerState.RAW, layer.getState());
		assertEquals(200, layer.toScreen(new Sandbox.Point3(5, 0, 0)).x, 1e-3);
		assertEquals(Messages.get("imageLayer.notAdded"), messages.get(messages.size() - 1));
	}

	@Test
	void anAnnotatedImageExportedFromTheAnnotationDialogIsWrittenInTheChosenFormat() throws Exception {
		AppContext2 program = new Launcher().createController(new String[0]);
		program.execute(env, project, Map.of());
		BaseView view = program.getController().getViews().get(0);
		AnnotationDialog[] dialog = new AnnotationDialog[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new AnnotationDialog(MainFrame3.getInstance().frame, view, program));
		javax.swing.Timer answer = new javax.swing.Timer(200, e -> {
			for (Window window : Window.getWindows())
				if (window instanceof ImageExportDialog export && window.isShowing()) {
					javax.swing.JTextField path = Components.all(export, javax.swing.JTextField.class).get(0); // the folder typed
					path.setText(workspace.toString());
					path.dispatchEvent(new java.awt.event.KeyEvent(path, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, 0, 'x'));
					button(export, javax.swing.JRadioButton.class, "JPG").doClick();
					button(export, JButton.class, "Save").doClick();
				}
		});
		answer.start();
		SwingUtilities.invokeAndWait(button(dialog[0], JButton.class, Messages.get("annotation.export"))::doClick);
		answer.stop();

		Path saved = workspace.resolve("annotated_img.jpg");
		assertEquals(view.captureImage().getWidth(), ImageIO.read(saved.toFile()).getWidth());
		assertEquals(saved, dialog[0].getLastPath());
	}
}
