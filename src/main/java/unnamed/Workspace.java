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

	// ---- the tree of the workspace's files (the workspace file picker, PathPickerDialog)
	private final java.util.List<NodeListener> nodeListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
	private FileNode fileTree;

	/** The listeners told when a node of the file tree changes its label or image. */
	public java.util.List<NodeListener> getListeners()
	{
		return nodeListeners;
	}

	public void addListener(NodeListener listener)
	{
		if (listener != null && !nodeListeners.contains(listener)) nodeListeners.add(listener);
	}

	public void removeListener(NodeListener listener)
	{
		nodeListeners.remove(listener);
	}

	/** The table shows the file tree: it is drawn again when a node changes. */
	public void registerTable(ModelTreeTable table)
	{
		addListener(new NodeListener()
		{
			@Override
			public void labelChanged(NodeVisitor node)
			{
				table.repaint();
			}

			@Override
			public void imageChanged(NodeVisitor node)
			{
				table.repaint();
			}
		});
	}

	/**
	 * The tree of the workspace's files, read from its folder again: an unnamed root, a node per file and
	 * folder (name and label: the file name), folders before files, by name; an image file's node holds its image.
	 */
	public synchronized FileNode getFileTree()
	{
		FileNode root = new FileNode(this);
		root.setName("");
		root.setLabel("", false);
		java.nio.file.Path folder = getDirectory();
		if (folder != null) addFiles(root, folder.toFile());
		fileTree = root;
		return root;
	}

	private void addFiles(FileNode parent, java.io.File folder)
	{
		java.io.File[] files = folder.listFiles(file -> !file.isHidden());
		if (files == null) return;
		java.util.Arrays.sort(files, java.util.Comparator.comparing((java.io.File file) -> !file.isDirectory())
				.thenComparing(java.io.File::getName, String.CASE_INSENSITIVE_ORDER));
		for (java.io.File file : files)
		{
			FileNode node = new FileNode(this);
			node.setName(file.getName());
			node.setLabel(file.getName(), false);
			parent.addChild(node);
			if (file.isDirectory()) addFiles(node, file);
			else if (IMAGE_FILE.accept(file))
			{
				try
				{
					java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(file);
					if (image != null) node.setImage(app.store.ImageSource.fromImage(image), false);
				}
				catch (java.io.IOException e)
				{
					Log.Logger2.warn("image not read: " + file + ": " + e.getMessage());
				}
			}
		}
	}

	private static final javax.swing.filechooser.FileNameExtensionFilter IMAGE_FILE = new javax.swing.filechooser.FileNameExtensionFilter(
			"images", "png", "jpg", "jpeg", "gif", "bmp");

	/** The file tree as a finished bundle (its rows for a tree table), read again from the folder. */
	public Bundle getBundle()
	{
		return getFileTree().toBundle(true);
	}

	/** The node of the file tree (read last, else now) whose name is the key, extension and case aside; null when none. */
	public synchronized TreeNode<FileNode> findNode(String key)
	{
		if (key == null) return null;
		FileNode root = fileTree != null ? fileTree : getFileTree();
		FileNode node = root.findDescendant(key);
		return node == null ? null : new NodeVisitor(node);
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
