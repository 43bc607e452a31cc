package unnamed;

import java.io.File;
import java.util.Locale;

/** The model file formats, known by their file extension. */
public enum Dialect implements Source {
	/** Wavefront OBJ meshes. */
	OBJ("obj"),
	/** AVEVA Review models. */
	RVM("rvm"),
	/** The program's own model files. */
	MSZ("msz"),
	/** The program's own model files, as the viewer saves them. */
	VSZ("vsz");

	private final String extension;

	Dialect(String extension) {
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}

	@Override
	public String getName() {
		return name();
	}

	@Override
	public boolean accepts(File file) {
		return file != null && file.getName().toLowerCase(Locale.ROOT).endsWith("." + extension);
	}

	/** The format of the file, or null when it is none of these. */
	public static Dialect of(File file) {
		for (Dialect dialect : values())
			if (dialect.accepts(file))
				return dialect;
		return null;
	}
 
	/** Whether the file type is this format (same extension). */
	public boolean accepts(FileFilter2 type) {
		return type != null && ("." + extension).equalsIgnoreCase(type.getExtension());
	}
}
