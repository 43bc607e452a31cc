package unnamed;

/** Told of the program's state events (a new selection, ...). */
public interface ImageSetListener {
	/** A state event; by default the selection handler takes it. */
	default void onStateEvent(StateEvent event) {
		onSelectionEvent(event);
	}

	default void onSelectionEvent(StateEvent event) {
	}
}
