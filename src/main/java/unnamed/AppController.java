package unnamed;

import java.awt.Component;

import javax.swing.JFrame;

/** The controller of the main window. */
public class AppController {
	private final JFrame frame;

	public AppController(JFrame frame) {
		this.frame = frame;
		// Reads through AppContext's statics; if no context exists yet, every field takes its
		// fallback.
		readSettings();
	}

	/** The main window. */
	public Component getComponent() {
		return frame;
	}

	public JFrame getFrame() {
		return frame;
	}

	public AppEnvironment getEnvironment() {
		return AppEnvironment.getInstance();
	}

	public MainWindow4 getMainWindow() {
		return MainWindow4.getInstance();
	}

	/** Holder that steers flow only: null in the plain program. */
	public static String Have_Console() {
		return null;
	}

	/** Runs the main window's menu command of that name (a command window's buttons send them). */
	public void dispatch(String command) {
		javax.swing.JMenuBar bar = frame.getJMenuBar();
		for (int i = 0; bar != null && i < bar.getMenuCount(); i++) {
			javax.swing.JMenu menu = bar.getMenu(i);
			for (int j = 0; menu != null && j < menu.getItemCount(); j++) {
				javax.swing.JMenuItem item = menu.getItem(j);
				// getItem returns null for a separator, so the check skips it. Only items directly
				// in each menu are compared; a submenu's own items are not searched. The first
				// match is clicked; with no match, nothing happens.
				if (item != null && item.getActionCommand().equals(command)) {
					item.doClick();
					return;
				}
			}
		}
	}

	// --- state the option bars (ViewToolbar, TransformModePanel, DisplayOptionsPanel) show and steer
	private final java.util.Map<String, Viewer3DPanel> viewers = new java.util.LinkedHashMap<>();
	private boolean docked = true;
	private boolean splitMode;
	private boolean readOnlyMode;
	private boolean locked;
	private int creationMode;
	private String creationExtra;
	private Body selectedBody;
	private DetailLevel detailLevel = DetailLevel.NORMAL;

	/** The window the option bars' actions work in. */
	public JFrame getWindow() {
		return frame;
	}

	/** The first split pane of the main window (the option bars steer its layout), or null. */
	public javax.swing.JSplitPane getSplitPane() {
		// Breadth-first, so the split pane closest to the content pane wins. At equal depth, the
		// earlier child wins.
		java.util.Deque<Component> todo = new java.util.ArrayDeque<>(java.util.List.of(frame.getContentPane()));
		while (!todo.isEmpty()) {
			Component c = todo.poll();
			if (c instanceof javax.swing.JSplitPane) {
				return (javax.swing.JSplitPane) c;
			}
			if (c instanceof java.awt.Container) {
				todo.addAll(java.util.Arrays.asList(((java.awt.Container) c).getComponents()));
			}
		}
		return null;
	}

	/** Adds a 3D viewer under its name; the first one is the one the option bar docks. */
	public void addViewer(String name, Viewer3DPanel viewer) {
		// The map keeps insertion order, so index 0 is the first name added. Reusing a name
		// replaces its viewer but keeps its position.
		viewers.put(name, viewer);
	}

	public String getViewerName() {
		return viewers.isEmpty() ? null : viewers.keySet().iterator().next();
	}

	public Viewer3DPanel getViewer(int index) {
		// The values are copied on each call; an index out of range gives null, not an exception.
		return index < 0 || index >= viewers.size() ? null : new java.util.ArrayList<>(viewers.values()).get(index);
	}

	public int getViewCount() {
		return viewers.size();
	}

	public boolean isViewerEnabled() {
		return Feature.view3D.isEnabled() && !viewers.isEmpty();
	}

	public boolean getDockState() {
		return docked;
	}

	/** Docks the 3D viewer into the main window, or floats it. */
	public void applyDockState(boolean docked) {
		this.docked = docked;
		Viewer3DPanel viewer = getViewer(0);
		// Acts only when the requested state differs from where the viewer is now. The field is
		// updated even when there is no viewer.
		if (viewer != null && docked != (viewer.getDockParent() != null)) {
			if (docked) {
				viewer.dock();
			} else {
				viewer.undock();
			}
		}
	}

	/** Turns the split pane of the main window between side by side and one above the other. */
	public void toggleLayout() {
		javax.swing.JSplitPane pane = getSplitPane();
		if (pane != null) {
			pane.setOrientation(pane.getOrientation() == javax.swing.JSplitPane.HORIZONTAL_SPLIT
					? javax.swing.JSplitPane.VERTICAL_SPLIT : javax.swing.JSplitPane.HORIZONTAL_SPLIT);
		}
	}

	/** Shows both sides of the split pane (split mode) or only the first one. */
	public void setMode(boolean split) {
		splitMode = split;
		javax.swing.JSplitPane pane = getSplitPane();
		// Hides only the right side; the pane stays. Resetting to preferred sizes lays out the
		// divider again for the new visibility.
		if (pane != null && pane.getRightComponent() != null) {
			pane.getRightComponent().setVisible(split);
			pane.resetToPreferredSizes();
		}
	}

	public boolean isSplitMode() {
		return splitMode;
	}

	/** The program's application state (activation, scene). */
	public Application getApplication() {
		return Application.getInstance();
	}

	public boolean isSceneVisible() {
		return getApplication().isSceneVisible();
	}

	public boolean isReadOnlyMode() {
		return readOnlyMode;
	}

	public void setReadOnlyMode(boolean readOnlyMode) {
		this.readOnlyMode = readOnlyMode;
	}

	public boolean isAdvancedMode() {
		return MainWindow4.getInstance() != null && MainWindow4.getInstance().isAdvancedMode();
	}

	public boolean isRestricted() {
		return MainWindow4.getInstance() != null && MainWindow4.getInstance().isRestricted();
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	/** True once the main window is on screen. */
	public boolean isReady() {
		// False again after uninstall, because dispose makes the frame not displayable.
		return frame != null && frame.isDisplayable();
	}

	public Body getSelectedBody() {
		return selectedBody;
	}

	public void setSelectedBody(Body body) {
		selectedBody = body;
	}

	private TransformPanel transformPanel;
	private BoundingBox boundingBox;

	/** The panel that edits the box of the current transform, or null when none is shown. */
	public TransformPanel getTransformPanel() {
		return transformPanel;
	}

	public void setTransformPanel(TransformPanel transformPanel) {
		this.transformPanel = transformPanel;
	}

	/** The box the current transform works on, or null. */
	public BoundingBox getBoundingBox() {
		return boundingBox;
	}

	public void setBoundingBox(BoundingBox boundingBox) {
		this.boundingBox = boundingBox;
	}

	/** Chooses the edit or creation mode (its code and the extra name of what is created); false while locked. */
	public boolean setMode(int code, String extra) {
		// While locked, the mode and extra keep their old values.
		if (locked) {
			return false;
		}
		creationMode = code;
		creationExtra = extra;
		return true;
	}

	public int getCreationMode() {
		return creationMode;
	}

	public String getCreationExtra() {
		return creationExtra;
	}

	/** Tells the program's parts what happened. */
	public void fireAction(ActionType type, Object data) {
		AppContext2.forEachContext(context -> context.onEvent(type, data));
		// The listener list is copied, so a listener may add or remove listeners during the call
		// without a ConcurrentModificationException. Contexts hear the event before listeners do.
		for (ModelListener listener : new java.util.ArrayList<>(modelListeners)) {
			listener.modelChanged(type, data);
		}
	}

	// --- the views the controller steers (the 3D viewer registers its camera view) and what follows its events
	private final java.util.List<BaseView> views = new java.util.ArrayList<>();
	private final java.util.List<ModelListener> modelListeners = new java.util.ArrayList<>();

	/** The views registered with the controller. */
	public java.util.List<BaseView> getViews() {
		// A read-only view; change the list through registerView and unregisterView.
		return java.util.Collections.unmodifiableList(views);
	}

	/** The running session (the windowed program), or null before it is made. */
	public AppContext2 getSession() {
		return AppContext6.getSession();
	}

	/** Turns the first display mode of the views on or off. */
	public void setFirstFlag(boolean enabled) {
		ActionDispatcher.setEnabled(ActionDispatcher.FIRST_MODE, enabled);
	}

	/** Turns the second display mode (the canvas) of the views on or off. */
	public void setSecondFlag(boolean enabled) {
		setCanvasEnabled(enabled);
	}

	public void registerView(BaseView view) {
		views.add(view);
	}

	public void unregisterView(BaseView view) {
		views.remove(view);
	}

	/** Puts the cameras of the registered views back to their start. */
	public void resetView() {
		views.forEach(BaseView::resetView);
	}

	/** Tells the listener of the events the controller fires. */
	public void addModelListener(ModelListener listener) {
		modelListeners.add(listener);
	}

	public void removeModelListener(ModelListener listener) {
		modelListeners.remove(listener);
	}

	/** Whether the licence turns the 3D views on. */
	public boolean isActive() {
		return Feature.view3D.isEnabled();
	}

	/** How much detail the views draw: the very low level leaves the 3D viewer out. */
	public DetailLevel getDetailLevel() {
		return detailLevel;
	}

	public void setDetailLevel(DetailLevel level) {
		detailLevel = level;
	}

	public boolean isFirstModeEnabled() {
		return ActionDispatcher.isEnabled(ActionDispatcher.FIRST_MODE);
	}

	public boolean isCanvasEnabled() {
		return ActionDispatcher.isEnabled(ActionDispatcher.SECOND_MODE);
	}

	public void setCanvasEnabled(boolean enabled) {
		ActionDispatcher.setEnabled(ActionDispatcher.SECOND_MODE, enabled);
	}

	public boolean isThirdModeEnabled() {
		return ActionDispatcher.isEnabled(ActionDispatcher.THIRD_MODE);
	}

	public boolean isFourthModeEnabled() {
		return ActionDispatcher.isEnabled(ActionDispatcher.FOURTH_MODE);
	}

	/** The settings of the program's views (texts of actions, files of pages). */
	public ConfigStore getConfig() {
		MainWindow4 window = getMainWindow();
		// Without a main window, each call returns a new empty store, and changes made to it are
		// not kept.
		return window != null ? window.getSettings() : new ConfigStore();
	}

	/** Shows the item in the project: picks it, and with show tells the parts to bring it into view. */
	public void openItem(Item item, boolean pick, boolean show) {
		if (pick) {
			AppContext3.getRegistry().setPicked(item);
		}
		if (show) {
			fireAction(ActionType.OPEN_ITEM, item);
		}
	}

	private Workspace workspace;

	/** The workspace of the main window, with its page view. */
	public synchronized Workspace getWorkspace() {
		// Made once, on first use; synchronized so two threads cannot make two workspaces.
		if (workspace == null) {
			workspace = new Workspace(getMainWindow());
		}
		return workspace;
	}

	/** Takes the program's windows down, as when its licence goes. */
	public void uninstall() {
		frame.dispose();
	}

	// ---- the application settings dialog (SettingsDialog2) and its navigation tab (OptionsPanel3)

	/** The navigation settings as the dialog edits them, put in force when it saves. */
	public double valueA, valueB, valueE;
	public boolean valueC;
	public int valueD;
	/** The navigation's delay and key repeat limit (0: the default), its flags and its precision. */
	public int delay, limitX;
	public boolean flagEnabled, toggleEnabled;
	public float precision;

	/** The program the settings are put in force in. */
	public AppContext2 getEngine() {
		return AppContext2.getInstance();
	}

	public AppEnvironment getSettings() {
		return getEnvironment();
	}

	public int getStyle() {
		return getEnvironment().getStyle();
	}

	public void setStyle(int style) {
		getEnvironment().setStyle(style);
	}

	/** Texts again, in the language chosen. */
	public void reloadUi() {
		Messages.load();
	}

	/** The window's layout again, for the style chosen. */
	public void refreshState() {
		MainWindow4.refresh();
	}

	/** The window's look again, for the theme chosen. */
	public void updateUi() {
		javax.swing.SwingUtilities.updateComponentTreeUI(frame);
	}

	/** Drops the changes not saved: the settings as the file keeps them. */
	public void applyChanges() {
		// The order matters: drop these four keys, reload the file, then read. Keys the file holds
		// come back; keys it lacks stay unset and read as 0. Other keys keep their values in
		// memory, because loading never clears.
		for (String key : new String[] { AppContext2.DELAY, AppContext2.LIMIT_X, AppContext2.FLAG_ENABLED,
				AppContext2.TOGGLE_ENABLED })
			getEnvironment().preferences.remove(key); // the dialog puts them as it saves: the file's, if any, come back
		getEnvironment().loadPreferences();
		readSettings();
	}

	/** The settings as the preferences hold them. */
	private void readSettings() {
		valueA = AppContext.getValueD();
		valueB = AppContext.getValueE();
		valueE = AppContext.getValueD();
		valueC = AppContext.getFlag();
		valueD = AppContext.getAxisValue();
		delay = (int) AppContext.number(AppContext2.DELAY, 0);
		limitX = (int) AppContext.number(AppContext2.LIMIT_X, 0);
		// Any nonzero number means on; a stored text that is not a number reads as 0, which is
		// off.
		flagEnabled = AppContext.number(AppContext2.FLAG_ENABLED, 0) != 0;
		toggleEnabled = AppContext.number(AppContext2.TOGGLE_ENABLED, 0) != 0;
		precision = (float) AppContext.number("nav.precision", AppContext.getDefaultPrecision());
	}
}
