package unnamed;

import java.nio.file.Paths;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

/** The program with its windows: it tells the user what happens in dialogs. */
public class AppContext2 extends MainWindow4 {
	private AppController controller;
	private JFrame frame;
	/** The main window, once it is shown. */
	private MainFrame3 mainFrame;

	public MainFrame3 getMainFrame() {
		return mainFrame;
	}

	/** The program's file store (validation mode, validation repository, submit queue), one for the program. */
	private static final Storage storage = new Storage();

	public static Storage getStorage() {
		return storage;
	}

	/** The program's dialogs shown now (the file synchronisation dialog tells when it shows and hides). */
	private int openDialogs;

	/** Before a file chooser opens: the focused field gives up its focus, so its edit is committed. */
	public void prepareDialog() {
		java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
	}

	public void onDialogShown() {
		openDialogs++;
	}

	public void onDialogHidden() {
		openDialogs = Math.max(0, openDialogs - 1);
	}

	public boolean isDialogOpen() {
		return openDialogs > 0;
	}

	/** Whether a dialog of the program (the file synchronisation dialog) has the focus now. */
	private boolean dialogFocused;

	public void handleFocusGained() {
		dialogFocused = true;
	}

	public void handleFocusLost() {
		dialogFocused = false;
	}

	public boolean isDialogFocused() {
		return dialogFocused;
	}

	/** The window dialogs of the program are owned by: the main window once it is shown. */
	public java.awt.Window getWindow() {
		return getFrame();
	}

	/** The folder copies of objects go into: the root folder of the project open now, or null. */
	public Folder getTargetContainer() {
		return Environment2.getCurrentFolder();
	}

	/** Puts a copy of the element into the container; @return the copy */
	public Body copyElement(Body element, Folder container, ImportOptions options) {
		return Database.cloneElement(element, container, options);
	}
	private ContextState state = ContextState.CREATED;

	public AppContext2() {
	}

	public static AppContext2 getInstance() {
		MainWindow4 program = MainWindow4.getInstance();
		return program instanceof AppContext2 ? (AppContext2) program : null;
	}

	/** Applies the action to each windowed program of the run. */
	public static void forEachContext(Consumer<AppContext2> action) {
		AppContext2 program = getInstance();
		if (program != null) {
			action.accept(program);
		}
	}

	public ContextState getState() {
		return state;
	}

	/** The project the timeline dashboard works on, or null before it opens. */
	private Project3 project;

	public Project3 getProject() {
		return project;
	}

	public void setProject(Project3 project) {
		this.project = project;
	}

	/** What this program offers to later starts that hand their run to it. */
	public AppContext2 getContext() {
		return this;
	}

	/** The coordinate transformer of the open project. */
	public Transformer2 getTransformer() {
		return new Transformer2((Campaign) Project2.getCurrent());
	}

	/** The controller of the main window, the root of its windows. */
	public AppController getRoot() {
		return controller;
	}

	/** The workspace of the main window (its controller's), or the one made last without a window. */
	public Workspace getWorkspace() {
		return controller != null ? controller.getWorkspace() : Workspace.instance();
	}

	/** The folder of the workspace's files, under which the workspace file picker's rows lie. */
	public java.nio.file.Path getPrimaryDataFolder() {
		Workspace workspace = getWorkspace();
		return workspace != null ? workspace.getDirectory() : AppEnvironment.getInstance().getWorkspacePath();
	}

	/** The path as the path fields show it: absolute, without "." and ".." parts. */
	public String formatPath(java.nio.file.Path path) {
		return path == null ? "" : path.toAbsolutePath().normalize().toString();
	}

	/** The controller of the main window, or null before the window is shown. */
	public AppController getController() {
		return controller;
	}

	/** The main window, or null before it is shown. */
	/** the bar that shows the progress of the program's long tasks, or null */
	private ProgressBar progressBar;

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	public void setProgressBar(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public JFrame getFrame() {
		return frame;
	}

	@Override
	public boolean isAlternateStyle() {
		return false;
	}

	/**
	 * Opens the project given at the start, or the one the user picks; a folder without a profile, picked or
	 * given with the option of a new project, becomes a new project.
	 */
	@Override
	public Campaign loadCampaign(Map<String, String> options, AppEnvironment env, RecordCatalog profile) {
		String input = options.getOrDefault(Launcher.inputPathKey, options.get(Launcher.projectKey));
		Project project = input != null ? Project.open(Paths.get(input), true) : chooseFile(env, profile, null);
		if (project != null && !project.hasProfileFile() && (input == null || options.containsKey(Launcher.nameKey))) {
			Formatter.getDataFolder(project).mkdirs(); // its data folder: a project the program makes may be written
			if (!project.saveMyp())
				return null;
			return Project.open(project.getPath(), true);
		}
		return project;
	}

	/** Lets the user pick or make the project to open; null when the user gives none. */
	protected Project chooseFile(AppEnvironment context, ProjectStore store, Project projectOrNull) {
		// the dialog shows itself, modal, and returns when it is closed
		ProjectDialog dialog = new ProjectDialog(context, (RecordCatalog) store, projectOrNull);
		return dialog.confirmed ? dialog.getProject() : null;
	}

	/** What shows the progress of the project's loading. */
	protected Action2 createHandler(AppEnvironment context, String id, Project project) {
		return new AboutFrame(context, id, project);
	}

	/** Loads the project with its progress shown, then shows the main window. */
	@Override
	public ExitCode execute(AppEnvironment env, Campaign campaign, Map<String, String> options) {
		java.io.File[] documents = env.getWorkspacePath().resolve("documents").toFile() // a document of the language to acknowledge first
				.listFiles((folder, name) -> name.contains(AppEnvironment.getMatchToken()));
		if (env.isInteractive() && documents != null && documents.length > 0 && !env.isAcknowledged(documents[0].toPath()))
			DocumentViewer.show(documents[0].toPath(), env);
		Action2 progress = createHandler(env, campaign.getTitle(), (Project) campaign);
		progress.setStatus(campaign.getTitle());
		campaign.load(true, true, true, null, 0);
		progress.setProgress(1.0);
		getSettings().loadXml(AppContext2.class.getResource("/scene.xml")); // the program's scene settings
		SceneSettings.load(getSettings());
		new Settings(this).load(this); // the program's settings files: the data folder's, the project's, the user's
		PluginLoader.create(this).isPlugin(CadExchangePlugin.class.getName()); // the plug-ins, and CAD Exchanger's set up
		if (env.isInteractive()) {
			MainFrame3 main = new MainFrame3(this, campaign.getTitle());
			frame = main.frame;
			mainFrame = main;
			controller = new AppController(frame);
			main.setStatus(Messages.get("status.open", campaign.getTitle()));
			new ContentPanel(this); // the window's page: the edit host above the docking area
			Viewer3DPanel view = new Viewer3DPanel(controller, campaign.getTitle(), "", 0, "view3d");
			controller.addViewer(view.getTitleText(), view);
			view.dock();
			BaseView.setActiveView(view.getViewer()); // the project's view is the active one until another view takes the focus
			campaign.getShapes().forEach(view.getViewer()::show);
			view.getViewer().showFolders(campaign.getFolders(), null); // the project's folders, and those an import adds:
			campaign.getDatabase().getRootGroup().getImportOptions().setOwner((type, group, undoable) -> javax.swing.SwingUtilities
					.invokeLater(() -> {
						main.showFitted(); // kept with the project, its cylinders drawn
						view.getViewer().showFolders(campaign.getFolders(), group.getFolder());
					}));
			view.getViewer().applyOperation(Folder.flatten(campaign.getFolders()).stream() // and its cylinders, fitted or imported
					.filter(Geometric.class::isInstance).map(Body.class::cast).collect(java.util.stream.Collectors.toSet()), campaign, true);
			javax.swing.JToolBar tools = new javax.swing.JToolBar(); // the view's tool palette: a button starts its tool
			new ProbeTool(tools, 24);
			new ShapeTool(tools, 24);
			new SeedTool(tools, "tool.detect", main::detect); // jobs on the point cloud at the points picked
			new SeedTool(tools, "tool.fit", main::fitAtPoints);
			new SeedTool(tools, "tool.groups", main::groupsAtPoints);
			BaseTool.setContext(campaign, result -> () -> { // a tool's shape: in the project, saved with it and shown
				if (result instanceof AbstractShape shape && !campaign.getShapes().contains(shape))
					campaign.getShapes().add(shape);
				campaign.saveMyp();
				if (result instanceof AbstractShape shape)
					view.getViewer().show(shape);
			});
			main.addBars(new ViewToolbar(controller, 0), new DisplayOptionsPanel(controller, 0),
					new TransformModePanel(controller, 0), new StepPanel(this, main.frame, "step", 0, 0), tools);
			setPageOpener(page -> { // a new point-of-view page: docked in its own host
				DockableEditorPanel host = new DockableEditorPanel(controller, PovPanel.getOpenInstances().length, page.getViewName());
				host.setPage(page);
				main.attach(host);
			});
			main.show();
		}
		progress.hideWindow();
		state = ContextState.INITIALIZED;
		onEvent(ActionType.APP_READY, campaign);
		return ExitCode.SUCCESS;
	}

	/** Takes note of what happened in the program. */
	public void onEvent(ActionType event, Object data) {
		Log.Logger2.info(event + ": " + data);
	}

	/** Whether the program runs with the default settings: no preferences were kept yet. */
	public boolean usesDefaultSetting() {
		return AppEnvironment.getLocaleCode().isEmpty();
	}

	/** Ends the program's run. */
	public void shutdown() {
		Launcher.shutdown();
	}

	private static int messageType(LogLevel level) {
		switch (level) {
		case ERROR:
			return JOptionPane.ERROR_MESSAGE;
		case WARNING:
			return JOptionPane.WARNING_MESSAGE;
		default:
			return JOptionPane.QUESTION_MESSAGE;
		}
	}

	@Override
	public void showMessage(Messages message, Messages details, LogLevel level, Icon icon) {
		if (isConsoleMode()) {
			System.err.println(details + ": " + message);
		} else {
			JOptionPane.showMessageDialog(frame, message.toString(), String.valueOf(details), messageType(level), icon);
		}
	}

	@Override
	public void reportResult(Messages message, Messages details, LogLevel level, Icon icon) {
		showMessage(message, details, level, icon);
	}

	@Override
	public boolean askConfirm(Messages message, Messages details, LogLevel level) {
		if (isConsoleMode()) {
			System.err.println(details + ": " + message);
			return false;
		}
		return JOptionPane.showConfirmDialog(frame, message.toString(), String.valueOf(details),
				JOptionPane.YES_NO_OPTION, messageType(level)) == JOptionPane.YES_OPTION;
	}

	// the program's own windows that are open, for the project side's dialogs
	private final java.util.List<java.awt.Window> windows = new java.util.ArrayList<>();

	/** Counts the window among the program's open windows. */
	public void register(java.awt.Window window) {
		if (!windows.contains(window))
			windows.add(window);
	}

	public void unregister(java.awt.Window window) {
		windows.remove(window);
	}

	// --- the view parameters of the session, which the view settings dialog (SettingsDialog3) edits
	public static final String SCALE = "view.scale";
	public static final String CUTOFF = "view.cutoff";
	public static final String SHIFT = "view.shift";
	public static final String MAX_DISTANCE = "view.maxDistance";
	public static final String MIN_DISTANCE = "view.minDistance";
	public static final String DETAIL_LEVEL = "view.detailLevel";

	private final PropertyMap properties = new PropertyMap();
	{
		properties.put(SCALE, 1.0);
		properties.put(CUTOFF, 0.5);
		properties.put(SHIFT, 0.5);
		properties.put(MAX_DISTANCE, 100.0);
		properties.put(MIN_DISTANCE, 1.0);
		properties.put(DETAIL_LEVEL, DetailLevel.NORMAL.toString());
	}

	/** The session's view parameters by name. */
	public PropertyMap getProperties() {
		return properties;
	}

	/** The views of the main window. */
	public java.util.List<BaseView> getViews() {
		return controller != null ? controller.getViews() : java.util.List.of();
	}

	/** The views of the main window of that kind. */
	public java.util.List<BaseView> getViews(ListKind kind) {
		java.util.List<BaseView> views = new java.util.ArrayList<>();
		for (BaseView v : getViews())
			if (kind == ListKind.ALL || v.getKind() == kind)
				views.add(v);
		return views;
	}

	/** Draws every view of the main window again, as after a change of the render settings. */
	public void reload() {
		for (BaseView v : getViews())
			v.refresh();
	}

	/** The page view of the main window's workspace, or null without a main window. */
	public PageView getActivePage() {
		return controller != null ? controller.getWorkspace().getPageView() : null;
	}

	/** The detail level the machine is held to. */
	public DetailLevel getCapabilities() {
		return controller != null ? controller.getDetailLevel() : DetailLevel.NORMAL;
	}

	private void setViewValue(String key, double value, boolean refresh) {
		properties.put(key, value);
		if (refresh)
			getViews().forEach(BaseView::refresh);
	}

	/** Sets the scale the views draw with; with refresh the views draw again. */
	public void applyValue(double scale, boolean refresh) {
		setViewValue(SCALE, scale, refresh);
	}

	public void setScale(double scale, boolean refresh) {
		applyValue(scale, refresh);
	}

	/** Sets the cutoff (0 to 1) and draws the views again. */
	public void setCutoff(double cutoff) {
		setViewValue(CUTOFF, cutoff, true);
	}

	/** Sets the shift (0 to 1). */
	public void setDistance(double shift, boolean refresh) {
		setViewValue(SHIFT, shift, refresh);
	}

	/** Sets the smallest distance in metres the views draw at. */
	public void setDepth(double minDistance, boolean refresh) {
		setViewValue(MIN_DISTANCE, minDistance, refresh);
	}

	/** Sets the largest distance in metres the views draw at. */
	public void setDepthQuietly(double maxDistance, boolean refresh) {
		setViewValue(MAX_DISTANCE, maxDistance, refresh);
	}

	// --- the 3D view's display (colour, strength, size, shading), which its tab of SettingsDialog3 (ColorPresetPanel) edits
	public static final String COLOR = "view.color";
	public static final String STRENGTH = "view.strength";
	public static final String SIZE = "view.size";
	public static final String FLAG = "view.flag";
	{
		properties.put(COLOR, java.awt.Color.WHITE);
		properties.put(STRENGTH, 0.0);
		properties.put(SIZE, (double) PresetLevel.SMALL.getSize());
		properties.put(FLAG, 0.0);
	}

	public java.awt.Color getColor() {
		return (java.awt.Color) properties.get(COLOR);
	}

	/** Sets the display colour; with refresh the views draw again. */
	public void setColor(java.awt.Color color, boolean refresh) {
		properties.put(COLOR, color);
		if (refresh)
			getViews().forEach(BaseView::refresh);
	}

	/** The display strength, from -1 to 1. */
	public float getStrength() {
		return ((Double) properties.get(STRENGTH)).floatValue();
	}

	public void setStrength(float strength, boolean refresh) {
		setViewValue(STRENGTH, strength, refresh);
	}

	/** The display size in pixels. */
	public double getSize() {
		return (Double) properties.get(SIZE);
	}

	public void applySize(double size, boolean refresh) {
		setViewValue(SIZE, size, refresh);
	}

	/** Whether the display is shaded (its flag is not 0). */
	public boolean isFlagged() {
		return (Double) properties.get(FLAG) != 0;
	}

	public void setFlag(int flag, boolean refresh) {
		setViewValue(FLAG, flag, refresh);
	}

	/** The program, or null before it is made. */
	public static AppContext2 current() {
		return getInstance();
	}

	/** The program's file store. */
	public static Storage storage() {
		return getStorage();
	}

	// ---- the navigation settings (OptionsPanel3): in force in the views, kept for the next start
	public static final String DELAY = "nav.delay", LIMIT_X = "nav.limitX", FLAG_ENABLED = "nav.flagEnabled",
			TOGGLE_ENABLED = "nav.toggleEnabled";

	public void setDelay(int delay) {
		getSettings().put(DELAY, delay);
		AppContext.put(DELAY, delay);
	}

	public void setLimitX(int limit) {
		getSettings().put(LIMIT_X, limit);
		AppContext.put(LIMIT_X, limit);
	}

	public void setFlagEnabled(boolean enabled) {
		getSettings().put(FLAG_ENABLED, enabled);
		AppContext.put(FLAG_ENABLED, enabled ? 1 : 0);
	}

	public void setToggleEnabled(boolean enabled) {
		getSettings().put(TOGGLE_ENABLED, enabled);
		AppContext.put(TOGGLE_ENABLED, enabled ? 1 : 0);
	}

	/** The program's event bus (the main window's). */
	public static EventBus getEventBus() {
		return MainWindow4.getEventBus();
	}
}
