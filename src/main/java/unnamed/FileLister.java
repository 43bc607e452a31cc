package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Lists the files of a folder that a filter accepts. */
public final class FileLister {
	private FileLister() {
	}

	/** The accepted files of the folder, and of its subfolders when {@code recursive}; none for a missing folder. */
	public static List<File> listFiles(File folder, FileFilter2 filter, boolean recursive) {
		List<File> found = new ArrayList<>();
		File[] files = folder.listFiles();
		if (files == null) {
			return found;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				if (recursive) {
					found.addAll(listFiles(file, filter, true));
				}
			} else if (filter.accept(file)) {
				found.add(file);
			}
		}
		return found;
	}
}
