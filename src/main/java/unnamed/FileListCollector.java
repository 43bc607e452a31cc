/*
 * Collects the regular files met during a file-tree walk into the list given to the constructor,
 * adding each as a java.io.File; the caller keeps that list.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;

class FileListCollector extends SimpleFileVisitor<Path> {
	private final List dirs;

	FileListCollector(List dirs2b) {
		this.dirs = dirs2b;
	}

	@Override
	public FileVisitResult visitFile(Path path, BasicFileAttributes attrs) throws IOException {
		// Directories and other non-regular entries are left out, and the super call returns
		// CONTINUE, so the walk goes on.
		if (attrs.isRegularFile()) {
			dirs.add(path.toFile());
		}
		return super.visitFile(path, attrs);
	}
}
