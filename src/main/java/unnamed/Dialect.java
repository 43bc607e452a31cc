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
	MSZ("msz");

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
}
