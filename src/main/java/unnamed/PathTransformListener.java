package unnamed;

import java.nio.file.Path;
import java.util.EventListener;

/** Turns the path typed in a path chooser into the path it stands for. */
public interface PathTransformListener extends EventListener {
	Path transform(Path path);
}
