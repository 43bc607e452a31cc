package unnamed;

import java.util.EventListener;

/** Listens to the data of a field or a dialog: told when they change. */
public interface DataListener extends EventListener {
	/** Told when the data changed: hands the change on to {@link #onDataChanged} unless the listener takes it here. */
	default void dataChanged(Triplet event) {
		onDataChanged(event);
	}

	/** The same notice under the name some listeners (ListDialog) take it by. */
	default void onDataChanged(Triplet event) {
	}
}
