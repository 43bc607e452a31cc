/*
 * Adds each regular file met during a file-tree walk to the caller's list as a java.io.File,
 * leaving directories and other entries out.
 */
package unnamed;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;

class RegularFileCollector extends SimpleFileVisitor<Path> {
	private final List dirs;

	RegularFileCollector(List dirs2) {
		this.dirs = dirs2;
	}

	@Override
	public FileVisitResult visitFile(Path path, BasicFileAttributes attrs) throws IOException {
		// The empty branch skips directories; either way the super call returns CONTINUE.
		if(attrs.isDirectory()) ;
	        else if(attrs.isRegularFile()) {
			dirs.add(path.toFile());
		}
		return super.visitFile(path, attrs);
	}
}
