package unnamed;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The handlers of a view's actions (a mini map asking its site to show a level node), each marked as able to
 * run apart from the caller's thread or not.
 */
public class ViewActionHandler
{
	private final Map<ActionType, List<Consumer<ConfigStore>>> handlers = new EnumMap<>(ActionType.class);
	private final Map<ActionType, Boolean> callerThread = new EnumMap<>(ActionType.class);

	/** A handler that shows the level node a mini map applies (keys "canvas" and "node") in that mini map. */
	public ViewActionHandler()
	{
		register(ActionType.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, data ->
		{
			Object canvas = data.get("canvas");
			Object node = data.get("node");
			if (canvas instanceof MapViewer && node instanceof Level2)
			{
				((MapViewer) canvas).setSelectedNode((Level2) node);
				((MapViewer) canvas).show((Level2) node, null, null);
			}
		}, true);
	}

	/** Adds a handler of the action; with onCallerThread, the action is always handled on the caller's thread. */
	public synchronized void register(ActionType type, Consumer<ConfigStore> handler, boolean onCallerThread)
	{
		handlers.computeIfAbsent(type, t -> new ArrayList<>()).add(handler);
		callerThread.merge(type, onCallerThread, Boolean::logicalOr);
	}

	/**
	 * @param data what the action is about (not used to decide)
	 * @return null when no handler takes the action, TRUE when one must run on the caller's thread, else FALSE
	 */
	public synchronized Object check(ActionType type, Object data)
	{
		return callerThread.get(type);
	}

	/** Runs the handlers of the action on the data. */
	public void handle(ActionType type, ConfigStore data)
	{
		List<Consumer<ConfigStore>> list;
		synchronized (this)
		{
			list = new ArrayList<>(handlers.getOrDefault(type, List.of()));
		}
		for (Consumer<ConfigStore> handler : list)
		{
			handler.accept(data);
		}
	}
}
