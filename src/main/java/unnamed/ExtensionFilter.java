package unnamed;

import java.io.File;
import java.util.List;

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

	/** Whether the file's name has this extension, whatever its case. */
	public boolean accepts(java.nio.file.Path path) {
		return path != null && accept(path.toFile());
	}

	/** The extension with its dot. */
	@Override
	public String getExtension() {
		return FilenameUtils.EXTENSION_SEPARATOR + extension;
	}

	/** The type of a file, by its extension. */
	public static ExtensionFilter forFile(File file) {
		return new ExtensionFilter(FilenameUtils.getExtension(file.getName()));
	}

	/** The extensions of the types, without their dots. */
	public static String[] toExtensions(List<ExtensionFilter> filters) {
		return filters.stream().map(filter -> filter.extension).toArray(String[]::new);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ExtensionFilter && ((ExtensionFilter) other).extension.equalsIgnoreCase(extension);
	}

	@Override
	public int hashCode() {
		return extension.toLowerCase().hashCode();
	}

	/** The file beside the path whose name is the path's name resolved to this extension (see {@link #resolve(String, boolean)}). */
	public java.nio.file.Path resolve(java.nio.file.Path path, boolean replace) {
		return path.resolveSibling(resolve(path.getFileName().toString(), replace));
	}
}
