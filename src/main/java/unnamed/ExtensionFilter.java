package unnamed;

import org.apache.commons.io.FilenameUtils;

/** A file type known by its extension (given without the dot). */
public class ExtensionFilter implements FileFilter2 {
	private final String extension;

	public ExtensionFilter(String extension) {
		this.extension = extension;
	}

	@Override
	public String getExtension() {
		return FilenameUtils.EXTENSION_SEPARATOR + extension;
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
}
