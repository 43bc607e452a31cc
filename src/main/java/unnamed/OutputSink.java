package unnamed;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Takes the files a tiling job hands on to its caller (the renderer settings of a tiled page), in order. */
public class OutputSink {
	private final List<Path> files = new CopyOnWriteArrayList<>();

	/** Notes a file written for the caller. */
	public void add(Path file) {
		files.add(file);
	}

	/** @return the files handed on so far */
	public List<Path> getFiles() {
		return List.copyOf(files);
	}
}
