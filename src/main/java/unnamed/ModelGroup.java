package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/** The models of a campaign, and the index file that keeps their files and states in a folder. */
public class ModelGroup {
	/** name of the index file in its folder */
	public static final String INDEX_FILE = "index.properties";
	/** key of the user who wrote the index */
	private static final String USER_KEY = "user";

	/** @return a new model of the given id, without a file yet */
	public ModelInfo createModel(Object id) {
		// The model has no file yet, so writeIndex leaves it out until one is set.
		return new ModelInfo(String.valueOf(id), null);
	}

	/** @return the models listed in the index of the folder, with their states; empty when there is none */
	public List<ModelInfo> loadModels(File folder) {
		List<ModelInfo> result = new ArrayList<>();
		File index = new File(folder, INDEX_FILE);
		if (!index.isFile())
			return result;
		Properties entries = new Properties();
		try (InputStream in = Files.newInputStream(index.toPath())) {
			entries.load(in);
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return result;
		}
		for (String file : entries.stringPropertyNames()) {
			// The user entry shares the index with the file entries, so it must not be read as a
			// model.
			if (file.equals(USER_KEY))
				continue;
			Path path = Paths.get(file);
			// Keys are absolute paths, so the model's name is the last part of the path.
			ModelInfo info = new ModelInfo(path.getFileName().toString(), path);
			// A state name that FileStatus lacks throws IllegalArgumentException, which is not
			// caught here.
			info.setStatus(FileStatus.valueOf(entries.getProperty(file)), true);
			result.add(info);
		}
		return result;
	}

	/** Writes the index of the models, with the user who wrote it, into the folder. */
	public static void writeIndex(List<ModelInfo> models, String folder, String user) {
		Properties entries = new Properties();
		for (ModelInfo info : models)
			if (info.getFile() != null)
				entries.setProperty(info.getFile().getAbsolutePath(), info.getStatus().name());
		// A null user is stored as the text "null".
		entries.setProperty(USER_KEY, String.valueOf(user));
		Path index = Paths.get(folder, INDEX_FILE);
		try {
			// The folder is created when missing; write errors are only logged.
			Files.createDirectories(index.getParent());
			try (OutputStream out = Files.newOutputStream(index)) {
				entries.store(out, null);
			}
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
		}
	}
}
