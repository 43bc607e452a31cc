package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The inputs of an index build: PTS files, E57 files, or LOCATORS (a folder searched for PTS and E57 files,
 * or a text file that lists them, a path a line, relative to its folder).
 */
public enum IndexType {
	PTS(".pts"),
	E57(".e57"),
	LOCATORS(".pts", ".e57");

	private final String[] extensions;

	IndexType(String... extensions) {
		this.extensions = extensions;
	}

	private boolean accepts(Path path) {
		String name = path.getFileName().toString().toLowerCase(Locale.ROOT);
		for (String extension : extensions)
			if (name.endsWith(extension))
				return true;
		return false;
	}

	/**
	 * Finds the files to index (the config's input files when it has them, else from its input path),
	 * registers each with the indexer and keeps them as the config's input files.
	 */
	public List<ScanItem> listFiles(PointCloudIndexer indexer, IndexConfig config) {
		List<File> found = new ArrayList<>();
		if (config.inputFiles != null && !config.inputFiles.isEmpty()) {
			for (ScanItem item : config.inputFiles)
				found.add(item.getFile());
		}
		else if (config.inputPath != null && Files.exists(config.inputPath)) {
			Path input = config.inputPath;
			try {
				if (Files.isDirectory(input)) {
					try (Stream<Path> walk = Files.walk(input)) {
						found.addAll(walk.filter(Files::isRegularFile).filter(this::accepts).sorted().map(Path::toFile).collect(Collectors.toList()));
					}
				}
				else if (accepts(input)) {
					found.add(input.toFile());
				}
				else if (this == LOCATORS) {
					for (String line : Files.readAllLines(input)) {
						if (line.isBlank())
							continue;
						Path path = input.toAbsolutePath().getParent().resolve(line.trim());
						if (Files.isRegularFile(path) && accepts(path))
							found.add(path.toFile());
						else
							Log.Logger2.warn("Not a point file: " + path);
					}
				}
			}
			catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		List<ScanItem> items = new ArrayList<>(found.size());
		for (File file : found) {
			String path = file.getAbsolutePath();
			items.add(new ScanItem(file, indexer.resolveFileId(path)));
		}
		config.inputFiles = items;
		return items;
	}

	/** @return the box of every point of the files, as the build's transform places them */
	public BoundingBox computeBounds(List<ScanItem> files, IndexConfig config) {
		BoundingBox box = new BoundingBox();
		UnaryOperator<Candidate> transform = config.transformFactory == null ? null : config.transformFactory.create();
		for (ScanItem item : files) {
			for (Iterator<Candidate> points = item.candidates(config.stride); points.hasNext();) {
				Candidate point = points.next();
				if (transform != null)
					point = transform.apply(point);
				box.includeXYZ(point.x, point.y, point.z);
			}
		}
		return box;
	}
}
