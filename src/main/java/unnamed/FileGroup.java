package unnamed;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Where import sources live (none, the program's own group, an external server), with the sources registered there. */
public enum FileGroup {
	NONE, GROUP, CLOUD;

	private final List<Entry2> sources = new CopyOnWriteArrayList<>();

	/** Adds a source; one already registered is kept once. */
	public void register(Entry2 source) {
		if (!sources.contains(source)) {
			sources.add(source);
		}
	}

	public List<Entry2> getSources() {
		return sources;
	}

	/**
	 * The chooser's file types: one per registered source that reads files (hidden ones too when asked), then all
	 * the types together, and, when asked, every file.
	 */
	public List<javafx.stage.FileChooser.ExtensionFilter> getExtensionFilters(boolean withHidden, boolean withAllFiles) {
		List<javafx.stage.FileChooser.ExtensionFilter> filters = new java.util.ArrayList<>();
		List<String> all = new java.util.ArrayList<>();
		for (Entry2 source : sources) {
			if (source.isHidden() && !withHidden || source.getTypes().length == 0)
				continue;
			List<String> patterns = new java.util.ArrayList<>();
			for (ExtensionFilter type : source.getTypes())
				patterns.add("*" + type.getExtension());
			filters.add(new javafx.stage.FileChooser.ExtensionFilter(source.getName(), patterns));
			all.addAll(patterns);
		}
		if (filters.size() > 1)
			filters.add(0, new javafx.stage.FileChooser.ExtensionFilter(Messages.get("import.allTypes"), all));
		if (withAllFiles)
			filters.add(new javafx.stage.FileChooser.ExtensionFilter(Messages.get("import.allFiles"), "*.*"));
		return filters;
	}

	static {
		for (Dialect dialect : Dialect.values())
			if (dialect.isAvailable())
				dialect.getLocation().register(dialect);
	}

	/** The first registered source that reads the file's type, else {@link Entry2#DEFAULT}. */
	public Entry2 findSource(File file) {
		for (Entry2 source : sources) {
			for (ExtensionFilter type : source.getTypes()) {
				if (type.accept(file)) {
					return source;
				}
			}
		}
		return Entry2.DEFAULT;
	}
}
