package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** The files found for an index build, their folder and their total size in bytes. */
public class FileIndex {
	public final List<ScanItem> files;
	public final Path baseDir;
	public final long totalSize;

	public FileIndex(List<ScanItem> files, Path baseDir) {
		this.files = files == null ? new ArrayList<>() : files;
		this.baseDir = baseDir;
		long size = 0;
		for (ScanItem item : this.files)
			size += item.size();
		this.totalSize = size;
	}
}
