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
