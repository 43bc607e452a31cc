package unnamed;

import java.nio.file.Path;
import java.nio.file.Paths;

/** Paths that stand for a state. */
public final class PathConstants {
	/** No path: empty, as {@link StringUtils#isEmpty(Path)} tells. */
	public static final Path EMPTY = Paths.get("");

	private PathConstants() {
	}
}
