package unnamed;

import java.util.EventListener;

/** Told each time a path chooser has checked its path again. */
public interface ValidationListener extends EventListener {
	void pathValidated(ValidationEvent event);
}
