package unnamed;

/** The main window's workspace: holds the page view that shows the project's level nodes. */
public class Workspace
{
	private final MainWindow4 window;
	private PageView pageView;

	public Workspace(MainWindow4 window)
	{
		this.window = window;
		latest = this;
	}

	private static volatile Workspace latest;

	/** @return the workspace made last (the main window's), or null before there is one */
	public static synchronized Workspace instance()
	{
		return latest;
	}

	/** @return the page view, made on first use; null without a main window */
	public synchronized PageView getPageView()
	{
		if (pageView == null && window != null) pageView = new PageView(null, window);
		return pageView;
	}

	/** @return the bar of the main window that shows the progress of long tasks, or null */
	public ProgressBar getProgressBar()
	{
		return window instanceof AppContext2 ? ((AppContext2) window).getProgressBar() : null;
	}

	/** Does the action on the items (DELETE_ITEMS: takes them out of their folders). */
	public void perform(ItemAction action, java.util.List<? extends Constraint> items)
	{
		if (action == ItemAction.DELETE_ITEMS && items != null)
			for (Constraint item : items)
				if (item.getParent() != null) item.getParent().remove(item);
	}

	/** @return the root folder of the project open now (new tags go there), or null */
	public Folder getRoot()
	{
		return Environment2.getCurrentFolder();
	}

	/** @return the folder of the workspace's files (the user's program folder) */
	public java.nio.file.Path getDirectory()
	{
		return AppContext.getInstance().getWorkspacePath();
	}

	private SettingsDialog3 toolWindow;
	private final java.util.Set<DockableView> shownDockables = new java.util.HashSet<>();

	/** @return the tool window beside the main window (the tabbed view settings dialog), made on first use */
	public synchronized SettingsDialog3 getToolWindow()
	{
		if (toolWindow == null && window instanceof AppContext2)
			toolWindow = new SettingsDialog3(((AppContext2) window).getFrame(), ((AppContext2) window).getController());
		return toolWindow;
	}

	/** Takes note that the dockable view shows its content, or was closed. */
	public synchronized void setDockableShown(DockableView view, boolean shown)
	{
		if (shown) shownDockables.add(view);
		else shownDockables.remove(view);
	}

	public synchronized boolean isDockableShown(DockableView view)
	{
		return shownDockables.contains(view);
	}

	/** Runs the task that readies an object before it is shown. */
	public void prepare(Runnable task)
	{
		if (task != null) task.run();
	}

	/** Readies the item before it is shown in a view: it is selected on the maps. */
	public void prepare(Item item)
	{
		if (item != null && window != null) window.localizeOnMap(item, true, false);
	}

	/** @return the 3D view the user works in last, or null */
	public BaseView getActiveWindow()
	{
		return BaseView.getActiveView();
	}

	/** Shows the item in the view: selects it and moves the view to its station. */
	public void show(Item item, BaseView view, Object options)
	{
		if (item == null || view == null) return;
		view.setSelectedItem(item);
		view.goToStation(item);
	}

	/** Shows the view of the document in front. */
	public void show(Document2 document, BaseView view)
	{
		if (document == null || view == null) return;
		view.requestFocusInWindow();
	}
}
