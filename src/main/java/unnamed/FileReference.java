package unnamed;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

/** A file named for import, also standing for its file type (its extension). */
public class FileReference extends File implements FileFilter2 {
	private static final long serialVersionUID = 1L;

	public FileReference(File file) {
		super(file.getPath());
	}

	public FileReference(String path) {
		super(path);
	}

	/** The extension of the file, with its dot (empty when it has none). */
	@Override
	public String getExtension() {
		String extension = FilenameUtils.getExtension(getName());
		return extension.isEmpty() ? "" : FilenameUtils.EXTENSION_SEPARATOR + extension;
	}

	/** Accepts the files of the same type: the same extension, whatever its case. */
	@Override
	public boolean accept(File file) {
		return file != null && FilenameUtils.getExtension(file.getName()).equalsIgnoreCase(FilenameUtils.getExtension(getName()));
	}
}
