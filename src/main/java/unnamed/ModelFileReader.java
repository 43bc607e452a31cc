package unnamed;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Reads a model file of the program's own formats (MSZ, VSZ: a model stream, as SerializationUtils writes it) with
 * TreeLoader into the folder of the entry's import options.
 */
final class ModelFileReader {
	private ModelFileReader() {
	}

	/** @return the root folder read (already put under the options' folder), or null when the file holds no model */
	static Folder read(EntryPath path) throws Exception {
		ImportOptions options = path.getOptions();
		Campaign campaign = options != null ? options.getCampaign() : null;
		TreeLoader loader = new TreeLoader(path.getContext(), campaign);
		ConfigStore config = new ConfigStore();
		config.put("import options", options);
		loader.setOptions(config);
		try (InputStream in = new BufferedInputStream(new FileInputStream(path.getFile()))) {
			loader.readSection(new StreamReader(in));
		}
		return loader.getConfig().getTyped("root folder", Folder.class);
	}
}
