package unnamed;

import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;

/**
 * The program that a start runs: one at a time, reachable from anywhere once it is made. It opens a
 * project and runs it, and tells the user what happens, in windows or on the console.
 */
public abstract class MainWindow4 {
	private static MainWindow4 instance;

	/** where the tasks tell their progress and their end */
	private final Notifier notifier = new Notifier();

	public Notifier getNotifier() {
		return notifier;
	}

	/** Whether the run logs at debug level. */
	/** The program's event bus (an export tells that it shared a folder). */
	private static final EventBus eventBus = new EventBus();

	public static EventBus getEventBus() {
		return eventBus;
	}

	public static boolean debugEnabled;
	/** The body type codes a model read takes in (TreeLoader); null takes every type. */
	public static java.util.Set<Integer> allowedTypes;

	/** Whether the views show the stations of other projects too. */
	private boolean foreignStationsVisible;

	public boolean areForeignStationsVisible() {
		return foreignStationsVisible;
	}

	public void setForeignStationsVisible(boolean visible, boolean notify) {
		foreignStationsVisible = visible;
		if (notify) {
			BaseView.forEachView(this, BaseView::refresh, true);
		}
	}

	/** Shows or hides the point cloud in the views of that kind. */
	public void setPointCloudVisible(boolean visible, ListKind kind) {
		BaseView.forEachView(this, view -> {
			if (view.getKind() == kind) {
				view.setPointCloudVisible(visible);
			}
		}, true);
	}

	/** Shows the station on the maps (top views): selected there and, with center, looked down on. */
	public void localizeOnMap(Item item, boolean select, boolean center) {
		BaseView.forEachView(this, view -> {
			if (view instanceof MapViewer) {
				if (select) {
					view.setSelectedItem(item);
				}
				if (center && item.getPosition() != null) {
					Sandbox.Point3 p = item.getPosition();
					double d = view.getCanvas().getViewDistance();
					view.getCanvas().lookAt(new Sandbox.Point3(p.x, p.y + d, p.z), null, p, null, true, true);
				}
			}
		}, false);
	}

	/** Saves what the view shows on screen as a PNG image in the user's home folder; the file, or null. */
	public java.nio.file.Path takeScreenshot(BaseView view) {
		if (view == null || !view.isShowing()) {
			return null;
		}
		try {
			java.awt.Rectangle area = new java.awt.Rectangle(view.getLocationOnScreen(), view.getSize());
			java.awt.image.BufferedImage image = new java.awt.Robot().createScreenCapture(area);
			java.nio.file.Path file = java.nio.file.Paths.get(System.getProperty("user.home"), "screenshot-"
					+ new java.text.SimpleDateFormat("yyyyMMdd-HHmmss").format(new java.util.Date()) + ".png");
			javax.imageio.ImageIO.write(image, "png", file.toFile());
			Log.Logger2.info("screenshot: " + file);
			return file;
		} catch (java.awt.AWTException | java.io.IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
	}

	/** Whether the 3D view's option bar offers its extended and its fourth display mode. */
	/** Whether images at or above the UHD width limit (AppSettings.getLimit()) may be imported as UHD scans. */
	public static boolean uhdSupported = true;

	public boolean isUhdAllowed() {
		return uhdSupported;
	}

	/** The points of interest imported from measured results (ScanImportDialog). */
	private final java.util.List<ScanResult> pointsOfInterest = new java.util.concurrent.CopyOnWriteArrayList<>();

	public void add(ScanResult result) {
		pointsOfInterest.add(result);
		refresh();
	}

	public java.util.List<ScanResult> getPointsOfInterest() {
		return pointsOfInterest;
	}

	/** How an RVM import makes bodies of primitives (ImportJob.SHAPES: cylinders and boxes as shapes; ImportJob.PLAIN). */
	public static int defaultMode = ImportJob.SHAPES;
	public static boolean extendedModeSupported = true;
	public static boolean fourthModeSupported = true;

	/** What the 3D views draw; the program settings (Settings) load them. */
	public static boolean showAxes = true, showGrid = true, showLabels = true, showNormals, showEdges = true,
			showFaces = true, showPoints = true, showLights = true, showShadows, showFog, showSky = true, showWater,
			showTerrain = true, showCompass = true, showScale = true, showLegend, smoothShading = true, wireframe,
			showBounds, showMarkers = true;

	/** Whether the 3D views draw polygons as lines. */
	public boolean isWireframe() {
		return wireframe;
	}

	/** The steps the views zoom, pan, rotate and move by: kept in the window's settings under these keys. */
	public static final String ZOOM_STEP = "zoomStep", PAN_STEP = "panStep", ROTATE_STEP = "rotateStep",
			MOVE_STEP = "moveStep";

	public void setZoomStep(double step, boolean refresh) {
		setStep(ZOOM_STEP, step, refresh);
	}

	public void setPanStep(double step, boolean refresh) {
		setStep(PAN_STEP, step, refresh);
	}

	public void setRotateStep(double step, boolean refresh) {
		setStep(ROTATE_STEP, step, refresh);
	}

	public void setMoveStep(double step, boolean refresh) {
		setStep(MOVE_STEP, step, refresh);
	}

	private void setStep(String key, double step, boolean refresh) {
		getSettings().put(key, step);
		if (refresh) {
			forEachView(BaseView::refresh, false);
		}
	}

	protected MainWindow4() {
		instance = this;
	}

	/** The program, or null before one is made. */
	public static MainWindow4 getInstance() {
		return instance;
	}

	private static OverlayPanel overlayPanel;

	/** The layer over the 3D view that shows the edit overlay's measuring label. */
	public static synchronized OverlayPanel getOverlayPanel() {
		if (overlayPanel == null) {
			overlayPanel = new OverlayPanel();
		}
		return overlayPanel;
	}

	/** Guard of the edit overlay's loops and snapping: false, so that each runs over its items and stops at its first snap. */
	public static boolean flowFlag() {
		return false;
	}

	/** Guard of the edit overlay's segment ends: true, so that a direction once found is kept and one axis snaps. */
	public static boolean branchFlag() {
		return true;
	}

	private static final WindowList windows = new WindowList();

	/** The program's windows that are showing. */
	public static WindowList getWindows() {
		return windows;
	}

	/** Counts the dialog among the program's windows while it shows; it takes the keys when it handles them. */
	public void registerDialog(java.awt.Window dialog) {
		windows.add(dialog);
		if (dialog instanceof KeyHandler)
			keyHandlers.register((KeyHandler) dialog);
	}

	public void unregisterDialog(java.awt.Window dialog) {
		windows.remove(dialog);
		if (dialog instanceof KeyHandler)
			keyHandlers.unregister((KeyHandler) dialog);
	}

	private static final KeyHandlerRegistry keyHandlers = new KeyHandlerRegistry();
	static { // a key typed in the main window is handed to the registered windows, one typed in a registered window to it; it goes on as well
		java.awt.KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
			java.awt.Window typedIn = e.getComponent() instanceof java.awt.Window w ? w : javax.swing.SwingUtilities.getWindowAncestor(e.getComponent());
			AppContext2 program = AppContext2.getInstance();
			if (program != null && typedIn != null && typedIn == program.getFrame())
				keyHandlers.dispatch(e);
			else if (typedIn instanceof KeyHandler handler && keyHandlers.isRegistered(handler))
				handler.handleKey(e);
			return false;
		});
	}

	/** The windows that take the main window's keys while they show. */
	public static KeyHandlerRegistry getRegistry() {
		return keyHandlers;
	}

	public static void setLogLevel(Level level) {
		Configurator.setRootLevel(level);
	}

	/** Lays out and repaints the main window again, as after a change of language; its views draw what they show again. */
	public static void refresh() {
		forEachWindow(window -> window.forEachView(BaseView::refresh, true));
		AppContext2 program = AppContext2.getInstance();
		if (program != null && program.getFrame() != null) {
			program.getFrame().revalidate();
			program.getFrame().repaint();
		}
	}

	/** The main window, on which filter panels set the wait cursor; null before it shows. */
	public java.awt.Component getRootComponent() {
		AppContext2 program = AppContext2.getInstance();
		return program == null ? null : program.getFrame();
	}

	/** A filter or view setting changed: the main window shows it again. */
	public void updateView(Object source) {
		refresh();
	}

	/** Escape in a filter field: the keys go back to the main window. */
	public void onEscape() {
		java.awt.Component root = getRootComponent();
		if (root != null)
			root.requestFocusInWindow();
	}

	/** The user, machine and Java of the run, in one line. */
	public static String getSessionInfo() {
		AppEnvironment env = AppEnvironment.getInstance();
		return env.getUserName() + "@" + env.getEnvironmentName() + ", Java " + System.getProperty("java.version")
				+ ", " + System.getProperty("os.name");
	}

	private static final java.util.List<Consumer<MainWindow4>> settingsHooks = new java.util.concurrent.CopyOnWriteArrayList<>();
	private float pointSize = 1f;

	/** Registers a hook run now and each time the display settings (the point size) change. */
	public static void createAndAdd(Consumer<MainWindow4> hook, Messages name) {
		settingsHooks.add(hook);
		if (instance != null) {
			hook.accept(instance);
		}
	}

	/** How the points of point clouds are drawn. */
	private app.store.RenderStyle renderStyle = app.store.RenderStyle.pickableFilterPointQuality;

	public app.store.RenderStyle getRenderStyle() {
		return renderStyle;
	}

	public void setRenderStyle(app.store.RenderStyle style) {
		renderStyle = style;
	}

	/** The size of the points of point clouds, in pixels. */
	public float getPointSize() {
		return pointSize;
	}

	public void setPointSize(float size) {
		pointSize = size;
		settingsHooks.forEach(hook -> hook.accept(this));
	}

	/** Runs the hook when the program ends. */
	public static void addHook(Consumer<MainWindow4> hook, Messages name) {
		Runtime.getRuntime().addShutdownHook(new Thread(() -> hook.accept(instance), name.toString()));
	}

	/** Readies what the program needs before anything is shown. */
	public void prepare() {
		configureEnvironment();
	}

	public boolean configureEnvironment() {
		// the 3D canvases are heavyweight inside the docking area's lightweight panels: draw them over those
		System.setProperty("sun.awt.disableMixing", "true");
		System.setProperty("jdk.gtk.version", "3"); // Swing's and JavaFX's windows (the feedback form) on the same GTK
		System.setProperty("awt.robot.gtk", "false"); // screenshots through X11: the GTK lock is the JavaFX thread's
		javax.swing.JPopupMenu.setDefaultLightWeightPopupEnabled(false);
		javax.swing.ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
		return true;
	}

	/** Whether the window shows the alternate style of the program's icons. */
	public abstract boolean isAlternateStyle();

	/** Whether this program talks to the user on the console instead of in windows. */
	public boolean isConsoleMode() {
		return false;
	}

	/** Whether this program can show windows. */
	public boolean isGuiAvailable() {
		return !isConsoleMode();
	}

	/** Whether this program may only open projects and not make them. */
	public boolean isRestricted() {
		return false;
	}

	/** Opens the project to run, or gives null when the user gives none. */
	public abstract Campaign loadCampaign(Map<String, String> options, AppEnvironment env, RecordCatalog profile);

	/** Runs the opened project. */
	public abstract ExitCode execute(AppEnvironment env, Campaign campaign, Map<String, String> options);

	/** Tells the user something. */
	public abstract void showMessage(Messages message, Messages details, LogLevel level, Icon icon);

	/** Tells the user something, with the headings and details of a report (ComponentInfo) under the text. */
	public void showMessage(Messages title, Messages text, java.util.List<String[]> report) {
		StringBuilder all = new StringBuilder(text == null ? "" : text.toString());
		for (String[] entry : report)
			all.append('\n').append(entry[0]).append(' ').append(entry[1]);
		showMessage(new Messages(null, all.toString()), title, LogLevel.WARNING, null);
	}

	/** Tells the user how a step ended and waits until it is read. */
	public abstract void reportResult(Messages message, Messages details, LogLevel level, Icon icon);

	/** Asks the user a yes/no question. */
	public abstract boolean askConfirm(Messages message, Messages details, LogLevel level);

	/** Applies the getter to the program, or gives the fallback when there is none yet. */
	public static <T> T getOrDefault(Function<MainWindow4, T> getter, T fallback) {
		return instance == null ? fallback : getter.apply(instance);
	}

	/** Whether the program shows its advanced choices: the full program does, a restricted one does not. */
	public boolean isAdvancedMode() {
		return !isRestricted();
	}

	/** Lays the program's windows out again, once a dialog over them has changed. */
	public void updateLayout() {
		refresh();
	}

	/** Takes a change of the product licence into account. */
	public void updateLicenseState() {
		refresh();
	}

	// ---- the views of the program, as the context menus of the project's objects use them

	/** Icon names of the kinds of objects, by kind. */
	private final Map<String, String> resources = new java.util.HashMap<>();

	/** Whether a project is open. */
	public boolean isLoaded() {
		return Project2.getCurrent() != null;
	}

	public Map<String, String> getResources() {
		return resources;
	}

	/** Whether the 3D views are on. */
	public boolean is3DEnabled() {
		return CameraView3D.isEnabledGlobally();
	}

	/** The view the user works in last, or null. */
	public BaseView getActiveView() {
		return BaseView.getActiveView();
	}

	/** The open project's objects as the step panel moves and turns them, or null while no project is open. */
	public Scene getScene() {
		Project2 project = Project2.getCurrent();
		return project == null ? null : new Scene(project);
	}

	/** The program's first 3D view, or null. */
	public CameraView3D getCameraView() {
		return findView(CameraView3D.class);
	}

	/** The program's browser of groups, or null. */
	public GroupBrowser getGroupBrowser() {
		return findView(GroupBrowser.class);
	}

	private <T> T findView(Class<T> type) {
		java.util.List<T> found = new java.util.ArrayList<>();
		BaseView.forEachView(this, view -> {
			if (type.isInstance(view))
				found.add(type.cast(view));
		}, true);
		return found.isEmpty() ? null : found.get(0);
	}

	/** Turns the 3D view on the folder: the folder is drawn in 3D and the camera looks at it. */
	public void attachView(Folder folder, CameraView3D view) {
		folder.setVisibleIn3D(true, true);
		locateInCamera(folder, view, null);
	}

	/** Points the 3D camera at the point, or at the object when the point is null. */
	public void locateInCamera(Constraint element, CameraView3D view, Sandbox.Point3 at) {
		if (view != null)
			view.setViewPoint(at != null ? at : element.getOrigin(), null, true);
	}

	/**
	 * Brings the object into the active view, centred on the point or on the object when the point is null; with
	 * restrict, the view takes the object's placement.
	 */
	public void locate(Constraint element, Sandbox.Point3 at, boolean restrict, Placement placement) {
		BaseView view = getActiveView();
		if (view != null)
			view.setViewPoint(at != null ? at : element.getOrigin(), restrict ? element : null, true);
	}

	/** The settings of the open document, which its views read. */
	private final ConfigStore documentSettings = new ConfigStore();

	public ConfigStore getSettings() {
		return documentSettings;
	}

	/** The program whose window the user works in, or null. */
	public static MainWindow4 getActive() {
		return instance;
	}

	/** Runs the action on each program window (one per run). */
	public static void forEachWindow(Consumer<MainWindow4> action) {
		if (instance != null)
			action.accept(instance);
	}

	/** Runs the action on the views of this window; with all, on those not shown too. */
	public void forEachView(Consumer<BaseView> action, boolean all) {
		BaseView.forEachView(this, action, all);
	}

	// ---- the map views, page views and their listeners (PageView, ToolPanel)

	private final java.util.List<Object> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
	private final java.util.List<Viewer> viewers = new java.util.concurrent.CopyOnWriteArrayList<>();
	private String basePath;

	// ---- the record window (MainWindow3): its controller, the records and the filter specs it shows

	private RecordController recordController;

	/** Takes the record window's controller: the records come from it. */
	public void attachController(RecordController controller) {
		this.recordController = controller;
	}

	/** The records the record window lists (a row each, with its body under "body"); none without a controller. */
	public java.util.List<ConfigStore> getRecords() {
		return recordController != null ? recordController.getRecords() : new java.util.ArrayList<>();
	}

	/** The filter specs of the record window ("name=Label;field=key"). */
	public String[] getNames() {
		return RecordController.FILTERS.clone();
	}

	/** Registers a part to be told of the document's changes. */
	public void addListener(Object listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	/** Registers a view of the window; one that is a viewer is redrawn with the others. */
	public void addView(BaseView view) {
		if (view instanceof Viewer)
			addViewer((Viewer) view);
	}

	/** Registers a view that the window redraws with {@link #refreshViewers()}. */
	public void addViewer(Viewer viewer) {
		if (!viewers.contains(viewer))
			viewers.add(viewer);
	}

	public void refreshViewers() {
		for (Viewer viewer : viewers)
			viewer.refreshView();
	}

	/** Sets the folder that the window's pages are read from; with refresh, the viewers are redrawn. */
	public void setBasePath(String path, boolean refresh) {
		basePath = path;
		if (refresh)
			refreshViewers();
	}

	/** The title of the program's window, or null without one. */
	public String getTitle() {
		AppContext2 program = AppContext2.getInstance();
		return program != null && program.getFrame() != null ? program.getFrame().getTitle() : null;
	}

	/** Tells the program's parts what happened; an action given as the data (a Runnable) is carried out first. */
	public void dispatch(ActionType type, Object data) {
		if (data instanceof Runnable)
			((Runnable) data).run();
		AppContext2.forEachContext(context -> context.onEvent(type, data));
	}

	// ---- point-of-view pages (PovPanel): their map, cursor, menus, and the actions they ask the window for

	/** Whether the views log what they cannot do. */
	public static boolean verbose;
	/** Whether a station dropped on a page opens in a page of its own. */
	public static boolean newWindowDefault;
	/** Whether scan and UHD images can be had. */
	public static boolean scanEnabled;
	public static boolean uhdEnabled;

	private final MenuRegistry menuRegistry = new MenuRegistry();
	private Cursor3D cursor3D;
	private boolean pickingEnabled;
	private boolean placingEnabled;
	private boolean fixModeEnabled;
	private final Map<ActionType, Function<ConfigStore, Object>> actionHandlers = new java.util.EnumMap<>(ActionType.class);
	{
		// the field of view (degrees) that point-of-view pages start with; PovPanel reads it when made
		documentSettings.put("pov.fieldOfView", Double.valueOf(135.0));
	}

	/** Hosts a new point-of-view page in the window (a dockable); set by the main frame. */
	private Consumer<PovPanel> pageOpener;

	/** The frame of the program's window, or null without one. */
	public javax.swing.JFrame getFrame() {
		AppContext2 program = AppContext2.getInstance();
		return program != null ? program.getFrame() : null;
	}

	/** The window's first map view, or null. */
	public MapViewer getMapViewer() {
		return findView(MapViewer.class);
	}

	/** Selects the station's drawing on the maps; with center they look at it. @return whether it was selected */
	public boolean selectEntity(Entity entity, boolean center, boolean add) {
		if (entity == null)
			return false;
		entity.getSelection().setSelected(true);
		Item item = entity.getSelection().getLocator();
		if (item != null)
			localizeOnMap(item, true, center);
		else
			forEachView(BaseView::refresh, false);
		return true;
	}

	/** The 3D cursor of the window's views. */
	public synchronized Cursor3D getCursor3D() {
		if (cursor3D == null)
			cursor3D = new Cursor3D(this);
		return cursor3D;
	}

	public boolean isPickingEnabled() {
		return pickingEnabled;
	}

	public void setPickingEnabled(boolean enabled) {
		pickingEnabled = enabled;
	}

	public boolean isPlacingEnabled() {
		return placingEnabled;
	}

	public void setPlacingEnabled(boolean enabled) {
		placingEnabled = enabled;
	}

	/** Whether station fixes are applied while stations are shown. */
	public boolean isFixModeEnabled() {
		return fixModeEnabled;
	}

	public void setFixModeEnabled(boolean enabled) {
		fixModeEnabled = enabled;
	}

	/** The context-menu entries the program's parts registered. */
	public MenuRegistry getMenuRegistry() {
		return menuRegistry;
	}

	/** The popup panels that take keys while they are shown, the last registered first (windows: AppContext2). */
	private final java.util.Deque<javax.swing.JComponent> keyPanels = new java.util.concurrent.ConcurrentLinkedDeque<>();

	public void register(javax.swing.JComponent panel) {
		keyPanels.remove(panel);
		keyPanels.addFirst(panel);
	}

	public void unregister(javax.swing.JComponent panel) {
		keyPanels.remove(panel);
	}

	/** A page showed another station: the maps select it. */
	public void onLocatorChanged(PovPanel view, Item previous, Item current) {
		if (current != null)
			localizeOnMap(current, true, false);
	}

	/** Lets the handler answer the action in place of the window's own answer. */
	public void setActionHandler(ActionType type, Function<ConfigStore, Object> handler) {
		actionHandlers.put(type, handler);
	}

	public void setPageOpener(Consumer<PovPanel> opener) {
		pageOpener = opener;
	}

	/**
	 * Carries out an action a view asks for, with its parameters.
	 *
	 * @return the answer: for the BEFORE_ actions whether to go on, for SET_POV_PANEL the page that shows the
	 *         station (null when none could), for CLOSE_POV_WINDOW the page closed
	 */
	public Object performAction(ActionType type, ConfigStore params) {
		Function<ConfigStore, Object> handler = actionHandlers.get(type);
		if (handler != null)
			return handler.apply(params);
		switch (type) {
		case BEFORE_SET_POV_PANEL:
		case BEFORE_CLOSE_POV_WINDOW:
			return Boolean.TRUE;
		case SET_POV_PANEL:
			return setPovPanel(params);
		case CLOSE_POV_WINDOW: {
			Object source = params.get("source");
			if (source instanceof PovPanel page) {
				page.onOpenChanged(false);
				page.onClosing();
			}
			return source;
		}
		case SWITCH_LOCATOR_SCANUHDMODE: {
			Object source = params.get("source");
			if (source instanceof PovPanel page) {
				page.setQualityAvailable(Quality.SCANUHD, scanEnabled || uhdEnabled, true);
			}
			return source;
		}
		default:
			dispatch(type, params);
			return null;
		}
	}

	/**
	 * Opens the page for the station: the asking page (unless a page of its own is asked for), else the active
	 * page, else a new page hosted by the page opener. History moves go to the target with the field of view.
	 */
	private PovPanel setPovPanel(ConfigStore params) {
		Object locator = params.get("locator");
		if (!(locator instanceof Item item))
			return null;
		Object source = params.get("source");
		boolean newWindow = Boolean.TRUE.equals(params.get("newWindow"));
		PovPanel page = !newWindow && source instanceof PovPanel p ? p : null;
		if (page == null && !newWindow)
			page = PovPanel.findActiveInstance();
		if (page == null) {
			if (pageOpener == null) {
				Log.Logger2.warn("No window hosts a page for " + item.getId());
				return null;
			}
			page = new PovPanel(item, this, false, false);
			pageOpener.accept(page);
		}
		boolean history = Boolean.TRUE.equals(params.get("history"));
		Object target = params.get("target");
		Object fov = params.get("fov");
		page.navigateTo(item, target instanceof Sandbox.Point3 t ? t : null, null, !history,
				fov instanceof Double d ? d : null, null, null, history);
		return page;
	}

	/** Selects the shape (it shows highlighted) and redraws the views. */
	public void select(AbstractShape shape) {
		if (shape != null)
			shape.setHighlighted(true);
		BaseView.forEachView(this, BaseView::refresh, true);
	}

	// ---- the host's window duties, as a host without frames (FxHost) overrides them

	private Replacement replacement;

	/** Shows the program's window. */
	@Deprecated
	public void openMainWindow() {
		if (getFrame() != null)
			getFrame().setVisible(true);
	}

	/** Hides the program's window. */
	@Deprecated
	public void closeMainWindow() {
		if (getFrame() != null)
			getFrame().setVisible(false);
	}

	/** Whether the program's window is made. */
	public boolean isStarted() {
		return getFrame() != null;
	}

	/** How much detail the views draw. */
	public DetailLevel getDetailLevel() {
		AppContext2 program = AppContext2.getInstance();
		return program != null ? program.getCapabilities() : DetailLevel.NORMAL;
	}

	public MenuEntryFactory createMenuEntryFactory() {
		return new MenuEntryFactory(this);
	}

	/** Carries out an action a part asks for with its source: parameters go to the action, else it is dispatched. */
	public Object performAction(ActionType type, Object source) {
		if (source instanceof ConfigStore params)
			return performAction(type, params);
		dispatch(type, source);
		return Boolean.TRUE;
	}

	public void updateDisplay() {
		refresh();
	}

	public boolean canSelect(Utils selection) {
		return true;
	}

	/** Tells the program's parts of the action. */
	public void notifyAction(ActionType type, Object source) {
		dispatch(type, source);
	}

	/** The buttons a plugin adds to the folder's bar: none, the program has no plugins. */
	public ButtonFactory getButtonFactory(Folder bar, String plugin) {
		return null;
	}

	public void openPlugin(Folder folder, String pluginClass) {
		Log.Logger2.warn("No plugin " + pluginClass + " for " + folder);
	}

	public boolean canOpen(Folder folder) {
		return true;
	}

	public boolean canAccess(java.nio.file.Path path) {
		return FileAccess.isAllowed(path);
	}

	/** The program's main window (the frame, or the window object that holds it); null without one. */
	public Object getMainFrame() {
		return getFrame();
	}

	/** The dialog the program runs in, or null: it runs in a frame. */
	@Deprecated
	public javax.swing.JDialog getDialog() {
		return null;
	}

	/** The frame that owns the program's dialogs, or null. */
	public javax.swing.JFrame getOwnerFrame() {
		return getFrame();
	}

	public void addComponent(Object component) {
		addListener(component);
	}

	public void removeComponent(Object component) {
		listeners.remove(component);
	}

	public boolean hasFrame() {
		return getFrame() != null;
	}

	/** Clears the selection and shows the window again. */
	public void reset() {
		clearSelection();
		refresh();
	}

	/** Opens the model in the campaign: the program opens models through its project only. */
	public boolean openModel(ModelInfo info, Campaign campaign) {
		return false;
	}

	public BaseView getSelectedView() {
		return getActiveView();
	}

	public void setSelectedView(BaseView view) {
		BaseView.setActiveView(view);
	}

	public void clearSelection() {
		BaseView.setActiveView(null);
	}

	/** Readies the program's environment. */
	public boolean initialize() {
		return configureEnvironment();
	}

	public boolean confirm(Messages message, Messages details, LogLevel level) {
		return askConfirm(message, details, level);
	}

	/** The product's name. */
	public String getName() {
		return AppEnvironment.getInstance().getProductName();
	}

	/** Runs the campaign as a start does. */
	public Outcome runCampaign(AppContext parent, Campaign campaign, Map<String, String> options) {
		ExitCode code = execute(AppEnvironment.getInstance(), campaign, options);
		return code == ExitCode.SUCCESS ? Outcome.SUCCESS : new Outcome(code.name());
	}

	/** Opens the campaign the options name, or the one the user picks. */
	public Campaign createCampaign(Map<String, String> options, AppContext parent, RecordSource source) {
		return loadCampaign(options, AppEnvironment.getInstance(), source instanceof RecordCatalog c ? c : null);
	}

	public void setReplacement(Replacement replacement) {
		this.replacement = replacement;
	}

	public Replacement getReplacement() {
		return replacement;
	}

	public boolean isFxInitialized() {
		return FxHost.fxInitialized;
	}

	/** Shows an error message over the window, with its detail. */
	public void showError(java.awt.Window owner, Messages title, Messages message, String detail) {
		Log.Logger2.error(message + (detail != null ? ": " + detail : ""));
		if (isGuiAvailable() && !java.awt.GraphicsEnvironment.isHeadless())
			javax.swing.JOptionPane.showMessageDialog(owner, detail != null ? message + "\n" + detail : message.toString(),
					title.toString(), javax.swing.JOptionPane.ERROR_MESSAGE);
	}

	/** Shows a report in a window of its own: its title, a line above it and its text. */
	public void showReport(java.awt.Window owner, Messages title, Messages summary, String text) {
		Log.Logger2.info(summary + "\n" + text);
		if (isGuiAvailable() && !java.awt.GraphicsEnvironment.isHeadless())
			new TextReportDialog(owner, String.valueOf(title), String.valueOf(summary), text).setVisible(true);
	}

	/** Whether lists of that kind can be shown. */
	public boolean canShow(int id, ListKind kind) {
		return true;
	}

	/** Whether the program runs inside another program's window. */
	public boolean isEmbedded() {
		return false;
	}

	/** Whether the main window's two display options are on (the application settings set them). */
	private boolean optionOne, optionTwo;

	public void setOptionOne(boolean on) {
		optionOne = on;
	}

	public void setOptionTwo(boolean on) {
		optionTwo = on;
	}

	public boolean isOptionOne() {
		return optionOne;
	}

	public boolean isOptionTwo() {
		return optionTwo;
	}

	/** Stops telling the part of the document's changes. */
	public void removeListener(Object listener) {
		listeners.remove(listener);
	}

	/** Readies the window for a modal dialog over it: the views stop taking keys. */
	public void suspend() {
		keyPanels.clear();
	}
}
