package unnamed;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

/** A file type known by its extension (given without the dot). */
public class ExtensionFilter implements FileFilter2 {
	private final String extension;

	public ExtensionFilter(String extension) {
		this.extension = extension;
	}

	/**
	 * The file name with this extension: added when the name lacks it, or put in place of the name's own
	 * extension when {@code replace} is set.
	 */
	public String resolve(String name, boolean replace) {
		if (replace) {
			name = FilenameUtils.removeExtension(name);
		} else if (FilenameUtils.getExtension(name).equalsIgnoreCase(extension)) {
			return name;
		}
		return name + FilenameUtils.EXTENSION_SEPARATOR + extension;
	}

	/** Accepts the files that have this extension, whatever its case. */
	@Override
	public boolean accept(File file) {
		return FilenameUtils.getExtension(file.getName()).equalsIgnoreCase(extension);
	}

	/** The extension with its dot. */
	@Override
	public String getExtension() {
		return FilenameUtils.EXTENSION_SEPARATOR + extension;
	}
}
