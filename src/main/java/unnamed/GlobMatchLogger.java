package unnamed;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

/** Walks a folder and gathers (and logs) the files whose path matches a "syntax:pattern" of PathMatcher. */
public class GlobMatchLogger extends SimpleFileVisitor<Path> {
	private final PathMatcher matcher;
	/** the absolute paths of the files matched, in the order found */
	public final List<String> matchedPaths = new ArrayList<>();

	public GlobMatchLogger(String syntaxAndPattern) {
		matcher = FileSystems.getDefault().getPathMatcher(syntaxAndPattern);
	}

	@Override
	public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
		if (attrs.isRegularFile() && matcher.matches(file)) {
			Log.Logger2.debug("matched " + file);
			matchedPaths.add(file.toAbsolutePath().normalize().toString());
		}
		return FileVisitResult.CONTINUE;
	}

	@Override
	public FileVisitResult visitFileFailed(Path file, IOException exc) {
		Log.Logger2.debug("cannot read " + file + ": " + exc);
		return FileVisitResult.CONTINUE;
	}
}
