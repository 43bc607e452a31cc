package unnamed;

import java.io.File;
import java.util.Locale;

/** The model file formats, known by their file extension. */
public enum Dialect implements Source, GroupSource {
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
 
	/** The file type of the format: its extension. */
	@Override
	public ExtensionFilter[] getTypes() {
		return new ExtensionFilter[] { new ExtensionFilter(extension) };
	}

	/** Whether the program reads the format itself: its own model files and RVM models (the others have readers of their own). */
	@Override
	public boolean isAvailable() {
		return this == MSZ || this == VSZ || this == RVM;
	}

	@Override
	public boolean canHandle(FileFilter2 filter) {
		return isAvailable() && accepts(filter);
	}

	/** Reads the entry's file into the folder of its import options; null when the format is not read here or fails. */
	@Override
	public Folder findEntry(EntryPath path) {
		if (!isAvailable())
			return null;
		try {
			if (this != RVM)
				return ModelFileReader.read(path);
			Folder folder = ImportResolver.execute(path); // an RVM model with its attribute file, put under the options' folder
			if (folder != null && path.getOptions() != null && path.getOptions().getFolder() != null)
				path.getOptions().getFolder().add(folder);
			return folder;
		} catch (Exception e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
	}

	/** Whether the file type is this format (same extension). */
	public boolean accepts(FileFilter2 type) {
		return type != null && ("." + extension).equalsIgnoreCase(type.getExtension());
	}
}
