package unnamed;

/**
 * A receiver of the timeline's events (the project controller's and the ticker's): each carries its EventData.
 * The dashboard, its panels and the simulation override those they react to; the others do nothing.
 */
public interface ModelEventHandler
{
	default void onClockTick(EventData data) {}
	default void onClockReset(EventData data) {}
	default void onModelLoaded(EventData data) {}
	default void onModelCleared(EventData data) {}
	default void onModelChanged(EventData data) {}
	default void onSelectionChanged(EventData data) {}
	default void onSceneAdded(EventData data) {}
	default void onSceneRemoved(EventData data) {}
	default void onSceneChanged(EventData data) {}
	default void onEntityAdded(EventData data) {}
	default void onEntityChanged(EventData data) {}
	default void onEntityRemoved(EventData data) {}
	default void onDataRejected(EventData data) {}
	default void onDataReceived(EventData data) {}
	default void onErrorReported(EventData data) {}
	default void onPeriodChanged(EventData data) {}
	default void onBoundsChanged(EventData data) {}
	default void onLayoutChanged(EventData data) {}
	default void onFilterChanged(EventData data) {}
	default void onRefreshStarted(EventData data) {}
	default void onRefreshFinished(EventData data) {}
	default void onPauseToggled(EventData data) {}
	default void onSpeedChanged(EventData data) {}
}
