package unnamed;

import java.util.EventListener;

/** Told each time a path chooser has checked its path again. */
public interface ValidationListener extends EventListener {
	default void pathValidated(ValidationEvent event) {
		onSettingsChanged(event);
	}

	/** A checked setting changed. */
	default void onSettingsChanged(ValidationEvent event) {
	}
}
