package unnamed;

import java.util.EventListener;

/** Listens to the data of a field or a dialog: told when they change. */
public interface DataListener extends EventListener {
	void dataChanged(Triplet event);
}
