package unnamed;

import Sandbox.Point3;

/**
 * Shows a level node in a page view, aimed at a point; dispatched by the page view and run when the window
 * carries it out, unless the node changed in between (its fingerprint differs).
 */
public class ShowNodeAction implements Runnable
{
	private final PageView view;
	private final Level2 node;
	private final String fingerprint;
	private final boolean sync;
	private final Point3 target;
	private final Project2 project;

	public ShowNodeAction(PageView view, Level2 node, String fingerprint, boolean sync, Point3 target, Project2 project)
	{
		this.view = view;
		this.node = node;
		this.fingerprint = fingerprint;
		this.sync = sync;
		this.target = target;
		this.project = project;
	}

	/** @return whether the action is to be run at once rather than later on the event thread */
	public boolean isSync()
	{
		return sync;
	}

	public Level2 getNode()
	{
		return node;
	}

	@Override
	public void run()
	{
		if (!fingerprint.equals(node.getFingerprint()))
		{
			Log.Logger2.warn("The node changed before it could be shown: " + fingerprint);
			return;
		}
		view.open(project != null ? project : Project2.getCurrent(), node, target);
	}
}
