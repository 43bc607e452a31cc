package unnamed;

import javax.swing.JOptionPane;

import bibliothek.gui.DockStation;
import bibliothek.gui.dock.DefaultDockable;
import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.event.DockHierarchyEvent;
import bibliothek.gui.dock.event.DockHierarchyListener;
import bibliothek.util.Path;

/**
 * A view that can be docked in the main window's docking area: a DockingFrames dockable whose content pane holds
 * what the view shows, with the actions its title bar offers. It is told when it is closed and when it is shown again.
 */
public abstract class DockableView extends DefaultDockable
{
	private AppController appController;

	private final Path path;

	/** Whether the view was closed (taken out of the docking area) since it was last shown. */
	private boolean closed;

	protected DockableView(AppController controller, Path path)
	{
		this.appController = controller;
		this.path = path;
	}

	/** Holder that steers flow only: null in the plain program. */
	public static String getControlFlag()
	{
		return null;
	}

	/** Readies the view's dockable: it follows where it is docked, to be told when it is closed and shown again. */
	protected void initView()
	{
		addDockHierarchyListener(new DockHierarchyListener()
		{
			@Override
			public void hierarchyChanged(DockHierarchyEvent event)
			{
				DockStation parent = getDockParent();
				if (parent == null && !closed)
				{
					closed = true;
					onHide();
				}
				else if (parent != null && closed)
				{
					closed = false;
					javax.swing.SwingUtilities.invokeLater(DockableView.this::onShow);
				}
			}

			@Override
			public void controllerChanged(DockHierarchyEvent event)
			{
			}
		});
	}

	/** The id of the view among the program's dockables. */
	public Path getPath()
	{
		return path;
	}

	public AppController getAppController()
	{
		return appController;
	}

	/** Binds the view to the controller of the window it is shown in. */
	public void attachController(AppController controller)
	{
		this.appController = controller;
	}

	/** The workspace of the view's window. */
	public Workspace getWorkspace()
	{
		return appController.getWorkspace();
	}

	/** The source of the actions the view's title bar shows. */
	protected DefaultDockActionSource createActionSource()
	{
		return new DefaultDockActionSource();
	}

	/** Adds the actions every docked view offers: closing it. */
	protected void addDefaultActions(DefaultDockActionSource source)
	{
		SimpleButtonAction close = new SimpleButtonAction();
		close.setText(Messages.get("view.close"));
		close.setIcon(IconLoader.loadIconFromName("", "dialog/close", 18));
		close.addActionListener(e -> undock());
		source.add(close);
	}

	/** The view was closed: it lets go of what it shows. */
	public void onHide()
	{
		openAsync();
	}

	/** The view is shown again after it was closed. */
	public void onShow()
	{
		unload();
	}

	/** Lets go of what the view shows once it is closed (the newer name of {@link #onHide()}'s work). */
	public void openAsync()
	{
		closed = true;
	}

	/** Shows the view's content again once it is reopened (the newer name of {@link #onShow()}'s work). */
	public void unload()
	{
		closed = false;
	}

	/** Puts the view into the main window's docking area; a view that can't be used says why instead. */
	public void dock()
	{
		if (!isAvailable())
		{
			JOptionPane.showMessageDialog(getAppController() != null ? getAppController().getFrame() : null,
					getDisabledReason(), getDefaultTitle(), JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		MainFrame3 main = MainFrame3.getInstance();
		if (getDockParent() == null && main != null)
		{
			main.attach(this);
		}
	}

	/** Takes the view out of the docking area: it is closed. */
	public void undock()
	{
		DockStation parent = getDockParent();
		if (parent != null)
		{
			parent.drag(this);
		}
	}

	/** Tells the title bars to read the view's title again. */
	public void updateTitle()
	{
		fireTitleTextChanged(null, getTitleText());
	}

	/** The title of the view, or its default title while it has none of its own. */
	@Override
	public String getTitleText()
	{
		String text = super.getTitleText();
		return StringUtils.isEmpty(text) ? getDefaultTitle() : text;
	}

	/** The title of the view before it shows anything of its own: the last part of its id. */
	public String getDefaultTitle()
	{
		return path.getLastSegment();
	}

	/** The component that shows the view's content. */
	public java.awt.Component getViewComponent()
	{
		return getContentPane();
	}

	/** The page the view hosts, or null. */
	public BaseView getPage()
	{
		return null;
	}

	/** Whether the view can be shown now. */
	protected boolean isAvailable()
	{
		return isUsable();
	}

	/** Whether the product's licence lets the view be used. */
	protected boolean isUsable()
	{
		return true;
	}

	/** Why the view can't be shown now. */
	protected String getDisabledReason()
	{
		return Messages.get("view.disabled");
	}

	/** The file the view keeps its state in, or null for none. */
	protected java.nio.file.Path getStoragePath()
	{
		return getPagePath();
	}

	/** The file of the page the view shows, or null for none. */
	protected java.nio.file.Path getPagePath()
	{
		return null;
	}
}
