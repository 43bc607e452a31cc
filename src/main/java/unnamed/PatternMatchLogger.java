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

/**
 * This class walks a file system, logging failures and collecting those files and
 * directories whose names match a pattern
 */

public class PatternMatchLogger extends SimpleFileVisitor<Path> {

	private final PathMatcher matcher;
	private int matchCount = 0;
	public List<String> matchedPaths = new ArrayList<String>();

	private static final String syntaxPrefix;
	static {
		int seed0 = 33;
		String v = "M\u0004\u00045\u0010";
		char[] array = v.toCharArray();
		for (int i = 0; i < array.length; i++) {
			array[i] ^= seed0 ^ switch (i % 7) {
			case 0 -> 11;
			case 1 -> 73;
			case 2 -> 74;
			case 3 -> 118;
			case 4 -> 11;
			case 5 -> 20;
			case 6 -> 103;
			default -> 0;

			};

		}
		v = (new String(array).intern());
		syntaxPrefix = v;
	}

	public PatternMatchLogger(String pattern) {
		matcher = FileSystems.getDefault()
				.getPathMatcher(syntaxPrefix + pattern);
		matchedPaths.clear();
	}

	// Compares the pattern against
	// the file or directory name.
	void checkPath(Path file) {
		var fileName = file.getFileName();
		if (fileName != null && matcher.matches(fileName)) {
			matchCount++;
			matchedPaths.add(file.toAbsolutePath().toString());
		}
	}

	public void reset() {
	}

	// Invoke the pattern matching
	// method on each file.
	@Override
	public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
		checkPath(file);
		return FileVisitResult.CONTINUE;
	}

	// Invoke the pattern matching
	// method on each directory.
	@Override
	public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
		checkPath(dir);
		return FileVisitResult.CONTINUE;
	}

	@Override
	public FileVisitResult visitFileFailed(Path file, IOException exc) {
		String[] entries = StringTable.entries();
		if(Log.Logger2!=null) {
			Log.Logger2.error(exc);
			if(entries == null) System.out.println(exc);
		} else System.out.println(exc);
		return FileVisitResult.CONTINUE;
	}

}
