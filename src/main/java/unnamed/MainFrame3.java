package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

import bibliothek.gui.dock.common.CControl;

/**
 * The program's main window: its menus, the docking area that the program's views are added to, and a
 * status line with the notifications.
 */
public class MainFrame3 {
	private static MainFrame3 instance;

	final JFrame frame;
	private final CControl control;
	private final JLabel status = new JLabel(" ");
	private final Notifier notifier;
	private final JButton notifications = new JButton();
	private AppContext2 context;
	/** the notification panels by name, that the notification filter (FilterBox) lists */
	final java.util.Map<String, ActionPanel2> panels = new java.util.LinkedHashMap<>();
	/** the label that the notification filter shows the panels of, "" for all */
	String filter = "";
	/** where the notification filter's popup opens: the notifications button */
	final Component anchor = notifications;
	/** the size of the notification filter's popup */
	static java.awt.Dimension popupSize;
	/** the popup menu open over the window; a ContextPopupMenu clears it when it hides */
	JPopupMenu activePopup;
	/** shows the panels again under the filter (set by the notification filter's opener) */
	private Runnable rebuildAction;

	public MainFrame3(AppContext2 context, String title) {
		instance = this;
		this.context = context;
		notifier = context.getNotifier(); // the program's notifications (tasks and cards post there) are the ones shown
		frame = new JFrame(title);
		frame.setIconImage(((ImageIcon) ResourceLocator.getIcon()).getImage());
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(java.awt.event.WindowEvent e) {
				exit();
			}
		});
		control = new CControl(frame);
		control.getContentArea().setName("views");
		frame.setJMenuBar(createMenus());
		frame.add(control.getContentArea(), BorderLayout.CENTER);
		frame.add(createStatusLine(), BorderLayout.SOUTH);
		frame.setSize(1200, 800);
		frame.setLocationRelativeTo(null);
	}

	/** The main window, or null before it is made. */
	public static MainFrame3 getInstance() {
		return instance;
	}

	private JMenuBar createMenus() {
		JMenuBar bar = new JMenuBar();
		JMenu file = new JMenu(Messages.get("menu.file"));
		java.util.function.Consumer<java.util.function.Consumer<java.io.File>> choose = then -> {
			javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
			if (chooser.showOpenDialog(frame) == javax.swing.JFileChooser.APPROVE_OPTION)
				then.accept(chooser.getSelectedFile());
		};
		file.add(item("menu.file.import", () -> ImportFilesDialog.show(null, context, AppEnvironment.getInstance())));
		file.add(item("menu.file.loadPoints", () -> choose.accept(points -> loadPoints(points.toPath()))));
		file.add(item("menu.file.profiles", this::profiles));
		file.add(item("menu.file.offsets", this::offsets));
		file.add(item("menu.file.importCad", () -> choose.accept(this::importCadModel)));
		file.add(item("menu.file.exportIfc", () -> exportCadModel(new IfcWriterProvider())));
		file.add(item("menu.file.exportStep", () -> exportCadModel(new StepWriterProvider())));
		file.add(item("menu.file.importScan", () -> new ScanImportDialog(frame, Project2.getCurrent().getTransform(false),
				ScanType.PANO, Project2.getCurrent().getName())));
		file.add(item("menu.file.publish", () -> { // the project in use is the one published (compiled by FileManager)
			if (FileManager.getInstance().getCurrentProject() == null)
				FileManager.getInstance().setCurrentProject(new Project3(context));
			new PublishDialog(frame, FileManager.getInstance().getCurrentProject()).showAndGetResult();
		}));
		file.add(item("menu.file.record", () -> new RecordingDialog(frame).setVisible(true)));
		file.add(item("menu.file.importCsv", () -> choose.accept(csv -> { // waypoints into the project's folders, its report shown
			CsvImportTask task = new CsvImportTask((Campaign) Project2.getCurrent(), null);
			task.setFilePath(csv.toPath());
			task.run();
		})));
		file.add(item("menu.file.cachedFiles", () -> { // the cached files against disk: the notices, the synchronisation dialog
			AppEnvironment env = AppEnvironment.getInstance();
			FileTable table = FileTable.getInstance();
			java.util.List<FileEntry> known = java.util.Objects.requireNonNullElse(FileTable.loadItems(env.locate(Project2.getCurrent(), true).resolve("cache-report.txt").toString()), new java.util.ArrayList<>());
			table.items.stream().filter(entry -> !known.contains(entry)).forEach(known::add); // and the records of this run the list has not yet
			table.setItems(known, env);
			table.refreshStatuses();
			table.revealDetails();
		}));
		file.add(item("menu.file.validate", // the project's folder exported and recorded among the cached files for validation
				() -> new ValidationDialog(frame, AppEnvironment.getInstance(), context, ((Campaign) Project2.getCurrent()).getDatabase().getSelected(true)).showDialog()));
		file.add(item("menu.file.writePosition", () -> choose.accept(scan -> { // the project's placement into a scan's pose
			if (!new XmlPositionWriter(scan.toPath()).updatePlacement(Project2.getCurrent().getTransform(true)))
				javax.swing.JOptionPane.showMessageDialog(frame, Messages.get("position.notWritten"));
		})));
		file.add(item("menu.file.importWorkbook", () -> choose.accept(sheet -> { // rows of a workbook into the project's database
			try (org.apache.poi.xssf.usermodel.XSSFWorkbook book = new org.apache.poi.xssf.usermodel.XSSFWorkbook(sheet)) {
				ConnectionManager database = ((Campaign) Project2.getCurrent()).openDatabase();
				if (!DbQueries.importWorkbook(database, database.getDbName(), book))
					javax.swing.JOptionPane.showMessageDialog(frame, Messages.get("database.notImported"));
			} catch (Exception e) {
				javax.swing.JOptionPane.showMessageDialog(frame, Messages.get("database.notImported") + "\n" + e.getMessage());
			}
		})));
		file.add(item("menu.file.openScan", this::openScanFile));
		file.add(item("menu.file.virtualScan", () -> new ScanImportDialog(frame, Project2.getCurrent().getTransform(false),
				ScanType.VIRTUAL, Project2.getCurrent().getName())));
		file.add(item("menu.file.imageLayer", this::addImageLayer));
		file.add(item("menu.file.fisheye", () -> new Thread(() -> { // reads fisheye/… under the working folder
			boolean ran = false; // false without calibration.txt, or when too few images match
			try {
				ran = fisheye.FisheyeCalibrator.runCalibration();
			} catch (RuntimeException e) {
				Log.Logger2.error(Log.stackTrace(e));
			}
			setStatus(Messages.get(ran ? "fisheye.checked" : "fisheye.notChecked"));
		}).start()));
		file.add(item("menu.file.exit", this::exit));
		bar.add(file);
		JMenu settings = new JMenu(Messages.get("menu.settings"));
		settings.add(item("menu.settings.language", () -> new LanguageDialog(context.getController(), frame,
				Messages.getLocale().getLanguage()).setVisible(true)));
		settings.add(item("menu.settings.preferences", () -> new SettingsDialog2(frame, context.getController()).showDialog()));
		bar.add(settings);
		JMenu windows = new JMenu(Messages.get("menu.window"));
		windows.add(item("menu.window.shapes", () -> new MainWindow(context, context.getSettings(),
				String.valueOf(Project2.getCurrent().getPath()), new ConfigStore()).setVisible(true)));
		windows.add(item("menu.window.records", () -> new MainWindow3(context, context.getSettings(),
				String.valueOf(Project2.getCurrent().getPath()), new ConfigStore()).setVisible(true)));
		windows.add(item("menu.window.tags", () -> MainFrame4.open(context)));
		windows.add(item("menu.window.dashboard", () -> {
			ConfigStore dashboard = new ConfigStore(); // the dashboard's settings shipped with the program
			dashboard.loadXml(MainFrame2.class.getResource("/dashboard.xml"));
			(MainFrame2.getInstance() != null ? MainFrame2.getInstance() : new MainFrame2(context, dashboard)).setVisible(true);
		}));
		windows.add(item("menu.window.notifications", () -> { // the notifications posted, by label, in the filter's popup
			for (ActionPanel2 card : notifier.getCards())
				addPanel(card.getTitle(), card);
			FilterBox box = new FilterBox(this);
			setRebuildAction(() -> box.refresh(filter));
			rebuild();
		}));
		windows.add(item("menu.window.motion", () -> {
			if (Environment2.getConstraint() instanceof CoordinateTarget edited)
				new ViewerDialog(AppContext3.getInstance(), new Item2(edited)).setVisible(true);
		}));
		windows.add(item("menu.window.place", () -> { // the edited shape placed and scaled in the project
			if (Environment2.getConstraint() != null)
				new ImportExportDialog(frame, Environment2.getConstraint(), (Campaign) Project2.getCurrent(), ImportMode.FREE).setVisible(true);
		}));
		windows.add(item("menu.window.pov", () -> { // a page of its own on the project's picked station, else its first
			ConfigStore params = new ConfigStore();
			params.put("locator", AppContext3.getRegistry().pick(true));
			params.put("newWindow", true);
			if (context.performAction(ActionType.SET_POV_PANEL, params) == null)
				javax.swing.JOptionPane.showMessageDialog(frame, Messages.get("pov.noStation"));
		}));
		windows.add(item("menu.window.imageSets", () -> { // the project's first image set; a new one when it has none
			Campaign campaign = (Campaign) Project2.getCurrent();
			if (campaign.getImageSets().isEmpty())
				campaign.getImporter().importSet(new ImageSet(context.getController().getViews().get(0).getWorld(), campaign), null,
						null, true, -1, null);
			new ImageSetDialog(frame).showImageSet(campaign.getImageSets().get(0));
		}));
		windows.add(item("menu.window.workspaceFiles", // the workspace's files, to pick one or open it
				() -> new PathPickerDialog(frame, context, AppEnvironment.getInstance(), new ResourceLocator(), null).buildDialog().showAndGet()));
		bar.add(windows);
		JMenu help = new JMenu(Messages.get("menu.help"));
		help.add(item("menu.help.licence",
				() -> new LicenseActivationDialog(frame, AppEnvironment.getInstance()).setVisible(true)));
		help.add(item("menu.help.feedback", () -> FeedbackWindow.open(frame)));
		bar.add(help);
		return bar;
	}

	/**
	 * Imports a CAD model into the open project's root folder through the CAD Exchanger source of its type (the
	 * plug-in's reader); tells the user when it is not imported.
	 */
	void importCadModel(java.io.File file) {
		ImportOptions options = new ImportOptions(null);
		options.setFolder(context.getTargetContainer());
		options.setCampaign((Campaign) Project2.getCurrent());
		EntryPath path = new EntryPath(null, file);
		path.setOptions(options);
		Folder folder = null;
		for (CadExchangePlugin.CadSource source : new CadExchangePlugin.CadSource[] { new CadExchangePlugin.StepHandler(),
				new CadExchangePlugin.IfcHandler(), new CadExchangePlugin.FbxHandler(), new CadExchangePlugin.DxfHandler() })
			if (java.util.Arrays.stream(source.getTypes()).anyMatch(type -> type.accept(file)))
				folder = source.findEntry(path);
		if (folder == null)
			javax.swing.JOptionPane.showMessageDialog(frame, Messages.get(CadExchangePlugin.available ? "cad.notImported" : "cad.notActivated"));
	}

	/**
	 * Writes the meshes of the open project as a CAD model, in the file chosen, with CAD Exchanger's writer of the
	 * format; tells the user when it is not written.
	 */
	void exportCadModel(Environment3 format) {
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser();
		if (chooser.showSaveDialog(frame) != javax.swing.JFileChooser.APPROVE_OPTION)
			return;
		cadex.ModelData_Model model = new cadex.ModelData_Model();
		for (Body body : Folder.flatten(context.getTargetContainer()))
			if (body instanceof MeshBody mesh) {
				cadex.ModelData_PointList points = new cadex.ModelData_PointList();
				Sandbox.Point3[] vertices = new Sandbox.Point3[mesh.getVertexCount()];
				for (int i = 0; i < vertices.length; i++)
					vertices[i] = mesh.getVertex(i);
				ModelConverter.addPoints(points, vertices, null);
				cadex.ModelData_IndexedTriangleSet triangles = new cadex.ModelData_IndexedTriangleSet();
				triangles.AddCoordinates(points, mesh.getTriangles());
				cadex.ModelData_PolyRepresentation poly = new cadex.ModelData_PolyRepresentation();
				poly.Add(triangles);
				model.AddRoot(new cadex.ModelData_Part(null, poly, new cadex.Base_UTF16String(mesh.getTitle())));
			}
		if (!format.write(model, chooser.getSelectedFile()))
			javax.swing.JOptionPane.showMessageDialog(frame,
					Messages.get(CadExchangePlugin.available ? "cad.notExported" : "cad.notActivated.export"));
	}

	/**
	 * Loads the points of the file that lie in the selected body (all of them when none is) into the open project's
	 * point cloud, its Processor root, with BackgroundLoadTask in the background: its row among the notifications shows
	 * the progress and the task's report, the status line the report and the count, and the 3D views draw the cloud.
	 */
	BaseTask loadPoints(java.nio.file.Path points) {
		Project2 project = Project2.getCurrent();
		if (!(project.getUtils().getRoot() instanceof Processor)) { // the cloud the processing tasks read
			Processor root = new Processor();
			project.getUtils().setRoot(root);
			((Campaign) project).setGeometry(new Geometry3(root));
		}
		Body selected = Environment.currentBody();
		EditorState state = new EditorState(context, selected != null ? selected : EditorState.ALL);
		return run("load.isolate", row -> new BackgroundLoadTask(state, row.getProgressBar(), project, points, null, row), () -> {
			setStatus(Messages.get("load.count", state.resultCount, points.getFileName()));
			context.setPointCloudVisible(true, ListKind.VIEW3D);
		});
	}

	/**
	 * Runs the task in the background, its progress on a row of the notifications titled with the key's text; then the
	 * status line tells it is done and the action runs, on the event thread.
	 */
	private BaseTask run(String key, java.util.function.Function<TaskRow, BaseTask> make, Runnable then) {
		TaskRow row = (TaskRow) notifier.createReporter(Messages.get(key), 0f);
		BaseTask task = make.apply(row);
		task.setOnFinished(() -> {
			setStatus(Messages.get("task.done", Messages.get(key)));
			then.run();
		});
		task.execute();
		return task;
	}

	/** The open project's point cloud (its root node), in a list that is empty while none is loaded. */
	private static java.util.List<Node3> cloud() {
		Node3 root = Project2.getCurrent().getUtils().getRoot();
		return root == null ? java.util.List.of() : java.util.List.of(root);
	}

	/**
	 * The cylinders, pipes and groups of the open project (fitted, or imported into its folders) drawn in the 3D view,
	 * and the project saved with them.
	 */
	void showFitted() {
		Campaign campaign = (Campaign) Project2.getCurrent();
		campaign.saveMyp();
		((CameraView3D) context.getController().getViews().get(0)).applyOperation(Folder.flatten(campaign.getFolders()).stream()
				.filter(item -> item instanceof Geometric || item instanceof MapEntry).collect(java.util.stream.Collectors.toSet()), campaign, true);
	}

	/**
	 * Detects a cylinder at each seed picked (ShapeFitter.runDetection on the open project's point cloud) in the
	 * background; the cylinders found are added to the project, drawn and saved, and the status line tells how many.
	 */
	BaseTask detect(java.util.List<Sandbox.Point3> seeds) {
		Campaign campaign = (Campaign) Project2.getCurrent();
		int before = campaign.getFolders().getItems().size();
		return run("shapeFitter.detecting", row -> new BaseTask(row.getProgressBar()) {
			@Override
			public Integer doInBackground() {
				super.doInBackground();
				for (int i = 0; i < seeds.size() && !shouldStop(); i++) {
					DetectRequest request = new DetectRequest();
					request.inputs = cloud();
					request.origin = seeds.get(i);
					request.campaign = campaign;
					ShapeFitter.runDetection(request, i + 1, new java.util.HashMap<>(), 0);
					setPercent(100 * (i + 1) / seeds.size());
				}
				return null;
			}
		}, () -> {
			showFitted();
			int found = campaign.getFolders().getItems().size() - before;
			setStatus(found == 0 ? Messages.get("detect.none") : Messages.get("detect.found", found));
		});
	}

	/** Fits a shape at each seed picked (BatchProcessTask, with its defaults) in the background. */
	BaseTask fitAtPoints(java.util.List<Sandbox.Point3> seeds) {
		Campaign campaign = (Campaign) Project2.getCurrent();
		java.util.List<javafx.util.Pair<Sandbox.Point3, Campaign>> pairs = seeds.stream().map(p -> new javafx.util.Pair<>(p, campaign)).toList();
		return run("batchFit.title", row -> new BatchProcessTask(campaign, pairs, new java.util.ArrayList<>(), false, 0, false, false, false,
				false, false, false, 0, 0, row.getProgressBar()), this::showFitted);
	}

	/**
	 * Makes a group of the point cloud at each seed picked (GroupProcessor, its points file written through its
	 * Exporter into the project's folder) in the background; the direction is the task's own (none given: level).
	 */
	BaseTask groupsAtPoints(java.util.List<Sandbox.Point3> seeds) {
		Campaign campaign = (Campaign) Project2.getCurrent();
		java.util.List<Pair2<Sandbox.Point3, Sandbox.Vector3, Campaign>> entries = seeds.stream()
				.map(p -> new Pair2<Sandbox.Point3, Sandbox.Vector3, Campaign>(p, null, campaign)).toList();
		return run("groupExtract.title", row -> new GroupProcessor(campaign, entries, new java.util.ArrayList<>(), false, 0, false, false,
				false, false, false, false, row.getProgressBar()), this::showFitted);
	}

	/**
	 * Cuts the open project's point cloud into slices along x, y and z (ProfileMeshTask) in the background: slices a
	 * first stretch (SEARCH_STEP) apart across the cloud's bounds, as thick as a section slab, their circles found
	 * between the detection's radius limits and written into the folder "profiles" of the project, one file a slice.
	 */
	BaseTask profiles() {
		Campaign campaign = (Campaign) Project2.getCurrent();
		BoundingBox bounds = new BoundingBox();
		AppContext3.getCandidates().forEach(bounds::add);
		double step = Constants.SEARCH_STEP;
		double[] size = { bounds.getSizeX(), bounds.getSizeY(), bounds.getSizeZ() };
		int[] slices = new int[3];
		Sandbox.Point3[] starts = new Sandbox.Point3[3];
		Sandbox.Vector3[] sizes = new Sandbox.Vector3[3], axes = { new Sandbox.Vector3(1, 0, 0), new Sandbox.Vector3(0, 1, 0), new Sandbox.Vector3(0, 0, 1) };
		for (int k = 0; k < 3; k++) {
			slices[k] = bounds.isValid() ? (int) (size[k] / step) + 1 : 0;
			starts[k] = bounds.isValid() ? bounds.getCenter() : new Sandbox.Point3();
			starts[k].scaleAdd(-0.5 * size[k], axes[k], starts[k]); // the cloud's side
			sizes[k] = new Sandbox.Vector3(size[(k + 1) % 3], size[(k + 2) % 3], Constants.SEARCH_MIN);
		}
		java.nio.file.Path out = java.nio.file.Paths.get(campaign.getDirectory(), "profiles");
		DebugFlags2.ensureDirectory(out, true);
		return run("profileMesh.status", row -> new ProfileMeshTask(row.getProgressBar(), campaign.getGeometry(), Constants.DEFAULT_SWAY_X,
				Constants.DEFAULT_SWAY_Y, false, new BoundingBox(), slices[0], slices[1], slices[2], campaign, new String[] { "X", "Y", "Z" },
				campaign.getDatabase().getRootGroup(), new java.awt.Color[] { java.awt.Color.RED, java.awt.Color.GREEN, java.awt.Color.BLUE },
				axes, slices, starts, step, new Sandbox.Vector3[] { axes[1], axes[2], axes[0] }, new Sandbox.Vector3[] { axes[2], axes[0], axes[1] },
				sizes, out, Constants.SECTION_TOLERANCE, Constants.SEARCH_MIN, Constants.RUN_TOLERANCE, 2 * step),
				() -> setStatus(Messages.get("profiles.written", out)));
	}

	/** Builds the offsets at the ends of the project's cylinders and pipes (ArchiveOffsetTask) in the background. */
	BaseTask offsets() {
		Campaign campaign = (Campaign) Project2.getCurrent();
		return run("archiveOffset.status", row -> new ArchiveOffsetTask(row.getProgressBar(), campaign.getGeometry(), campaign,
				campaign.getDatabase().getRootGroup()), this::showFitted);
	}

	/** Opens an E57 scan file of the project (SequenceReader) and tells its scans and points. */
	void openScanFile() {
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(Project2.getCurrent().getDirectory());
		chooser.setFileFilter(new javax.swing.filechooser.FileNameExtensionFilter("E57", "e57"));
		if (chooser.showOpenDialog(frame) != javax.swing.JFileChooser.APPROVE_OPTION)
			return;
		java.io.File file = chooser.getSelectedFile();
		SequenceReader reader;
		try {
			reader = SequenceReader.openFile(file, false);
		} catch (IllegalArgumentException e) {
			reader = null;
		}
		javax.swing.JOptionPane.showMessageDialog(frame, reader == null ? Messages.get("scan.notRead", file.getName())
				: Messages.get("scan.opened", file.getName(), reader.getFrames().size(), reader.sumSizes()));
	}

	/**
	 * Places an image (a plan) in the open project as an image layer: its two control points (a project point and the
	 * pixel it lies at, twice) give the layer's transform; the project's layers are kept in its layers.xml.
	 */
	void addImageLayer() {
		javax.swing.JFileChooser chooser = new javax.swing.JFileChooser(Project2.getCurrent().getDirectory());
		if (chooser.showOpenDialog(frame) != javax.swing.JFileChooser.APPROVE_OPTION)
			return;
		java.nio.file.Path folder = Project2.getCurrent().getPath();
		ImageLayer layer = new ImageLayer();
		layer.setState(LayerState.RAW);
		layer.setPathAndReload(chooser.getSelectedFile().toPath(), new Level2(Project2.getCurrent().getName(), folder, null, false));
		String points = javax.swing.JOptionPane.showInputDialog(frame, Messages.get("imageLayer.points"),
				Criteria.format(layer.getCornerA()) + " " + (int) layer.getCornerB().x + " " + (int) layer.getCornerB().y + "; "
						+ Criteria.format(layer.getCornerC()) + " " + (int) layer.getCornerD().x + " " + (int) layer.getCornerD().y);
		if (points == null)
			return;
		try {
			float[] v = new float[10];
			String[] parts = points.trim().split("[;\\s]+");
			for (int i = 0; i < v.length; i++)
				v[i] = Float.parseFloat(parts[i]);
			layer.setAltCornerA(new Sandbox.Point32(v[0], v[1], v[2]));
			layer.setAltCornerB(new Sandbox.Graphics2(v[3], v[4]));
			layer.setAltCornerC(new Sandbox.Point32(v[5], v[6], v[7]));
			layer.setAltCornerD(new Sandbox.Graphics2(v[8], v[9]));
			layer.applyAltCorners();
			java.nio.file.Path file = folder.resolve("layers.xml");
			org.w3c.dom.Document doc = java.nio.file.Files.exists(file) ? FileHeaders.parseDocument(java.nio.file.Files.readAllBytes(file))
					: javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			if (doc.getDocumentElement() == null)
				doc.appendChild(doc.createElement("layers"));
			org.w3c.dom.Element element = doc.createElement("layer");
			layer.saveToXml(doc, element, doc.getDocumentElement().getElementsByTagName("layer").getLength());
			doc.getDocumentElement().appendChild(element);
			javax.xml.transform.TransformerFactory.newInstance().newTransformer().transform(new javax.xml.transform.dom.DOMSource(doc),
					new javax.xml.transform.stream.StreamResult(file.toFile()));
			setStatus(Messages.get("imageLayer.added", layer.getFileName()));
		} catch (Exception e) {
			Log.Logger2.error(Log.stackTrace(e));
			javax.swing.JOptionPane.showMessageDialog(frame, Messages.get("imageLayer.notAdded"));
		}
	}

	private static JMenuItem item(String key, Runnable action) {
		JMenuItem item = new JMenuItem(Messages.get(key));
		item.addActionListener(e -> action.run());
		return item;
	}

	private JPanel createStatusLine() {
		JPanel line = new JPanel(new BorderLayout());
		line.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		line.add(status, BorderLayout.CENTER);
		notifications.setText(Messages.get("status.notifications"));
		notifications.addActionListener(e -> {
			JPopupMenu popup = new ContextPopupMenu(this);
			activePopup = popup;
			popup.add(new JScrollPane(notifier.getList()));
			popup.show(notifications, 0, -popup.getPreferredSize().height);
		});
		line.add(notifications, BorderLayout.EAST);
		return line;
	}

	/** Shows a text in the status line. */
	public void setStatus(String text) {
		status.setText(text);
	}

	public Notifier getNotifier() {
		return notifier;
	}

	/** Lists the task's row among the running tasks. */
	public void addTask(TaskRow task) {
		notifier.add(task);
	}

	public void removeTask(TaskRow task) {
		notifier.remove(task);
	}

	public void setContext(AppContext2 context) {
		this.context = context;
	}

	/** Makes the component the window's page (ContentPanel: its title, edit host and progress round the docking area). */
	public void attach(Component component) {
		frame.add(component, BorderLayout.CENTER);
	}

	/** Docks the view (a dockable with its own title actions) in the centre of the docking area. */
	public void attach(bibliothek.gui.Dockable view) {
		control.getContentArea().getCenter().drop(view);
	}

	/** Puts the option bars above the docking area, in as many rows as the window's width needs. */
	public void addBars(Component... bars) {
		JPanel row = new JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0)) {
			@Override
			public java.awt.Dimension getPreferredSize() { // as high as the rows the bars wrap into
				int width = frame.getContentPane().getWidth(), x = 0, y = 0, height = 0;
				for (Component bar : getComponents()) {
					java.awt.Dimension size = bar.getPreferredSize();
					if (x > 0 && x + size.width > width) {
						y += height;
						x = height = 0;
					}
					x += size.width;
					height = Math.max(height, size.height);
				}
				return new java.awt.Dimension(super.getPreferredSize().width, y + height);
			}
		};
		for (Component bar : bars)
			row.add(bar);
		frame.add(row, BorderLayout.NORTH);
	}

	/** The docking area. */
	public Component getView() {
		return control.getContentArea();
	}

	/** The part of the window with the name (the docking area is "views"), or null. */
	public Component findComponent(String name) {
		return name == null ? null : find(frame.getContentPane(), name);
	}

	private static Component find(Component component, String name) {
		if (name.equals(component.getName()))
			return component;
		if (component instanceof java.awt.Container)
			for (Component child : ((java.awt.Container) component).getComponents()) {
				Component found = find(child, name);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Brings the window to the front and gives the part the focus; nothing for null. */
	public void activate(Component component) {
		if (component == null)
			return;
		frame.toFront();
		component.requestFocusInWindow();
	}

	public void show() {
		frame.setVisible(true);
	}

	/** Lists a notification panel under its name for the notification filter. */
	public void addPanel(String name, ActionPanel2 panel) {
		panels.put(name, panel);
	}

	/** What {@link #rebuild} runs after the list of notifications is updated: the filter's refresh. */
	public void setRebuildAction(Runnable action) {
		rebuildAction = action;
	}

	/** The size of the notification filter's popup: a panel's width, half the window's height. */
	java.awt.Dimension computePopupSize() {
		return new java.awt.Dimension(PanelState.LIST.getWidth() + 30, Math.max(200, frame.getHeight() / 2));
	}

	/** Shows the notifications again, and the filter's list under the current filter. */
	void rebuild() {
		notifier.update();
		if (rebuildAction != null)
			rebuildAction.run();
	}

	/** Shows the notifications again (the filter's popup has closed). */
	void refresh() {
		notifier.update();
	}

	/** Ends the program. */
	public void exit() {
		frame.dispose();
		control.destroy();
		context.shutdown();
		System.exit(ExitCode.SUCCESS.ordinal());
	}
}
