package unnamed;

import java.io.File;
import java.io.FileFilter;
import java.nio.file.FileSystems;
import java.nio.file.PathMatcher;

/** Accepts the files whose path matches a glob pattern (the cached import files of a project). */
public class GlobFileFilter implements FileFilter {
	private final String pattern;
	private final PathMatcher matcher;

	public GlobFileFilter(String pattern) {
		this.pattern = pattern;
		this.matcher = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
	}

	/** The glob pattern, without the "glob:" syntax prefix. */
	public String pattern() {
		return pattern;
	}

	@Override
	public boolean accept(File file) {
		return file.isFile() && matcher.matches(file.toPath());
	}
}
