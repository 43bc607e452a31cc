package unnamed;

/**
 * Told of changes in the open document (nodes, layers, views, scene, project, camera, state, settings,
 * selection, tool); each callback does nothing unless the listener wants that change.
 */
public interface StateListener
{
	default void onNodeRemoved(ChangeEvent event)
	{
	}

	default void onNodeChanged(ChangeEvent event)
	{
	}

	default void onNodeAdded(ChangeEvent event)
	{
	}

	default void onLayerChanged(ChangeEvent event)
	{
	}

	default void onLayerRemoved(ChangeEvent event)
	{
	}

	default void onViewAdded(ChangeEvent event)
	{
	}

	default void onViewRemoved(ChangeEvent event)
	{
	}

	default void onSceneReset(ChangeEvent event)
	{
	}

	default void onSceneLoaded(ChangeEvent event)
	{
	}

	default void onSceneCleared(ChangeEvent event)
	{
	}

	default void onViewChanged(ChangeEvent event)
	{
	}

	default void onProjectOpened(ChangeEvent event)
	{
	}

	default void onProjectClosed(ChangeEvent event)
	{
	}

	default void onCameraMoved(ChangeEvent event)
	{
	}

	default void onCameraReset(ChangeEvent event)
	{
	}

	default void onStateSaved(ChangeEvent event)
	{
	}

	default void onStateRestored(ChangeEvent event)
	{
	}

	default void onSettingsChanged(ChangeEvent event)
	{
	}

	default void onSelectionChanged(ChangeEvent event)
	{
	}

	default void onToolChanged(ChangeEvent event)
	{
	}
}
