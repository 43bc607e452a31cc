package unnamed;

/** A source entries are imported from (a file format, a store, a group): its name and the file types it reads. */
public interface Entry2 {
	/** No source: it reads no file type. */
	Entry2 DEFAULT = new Entry2() {
		@Override
		public String getName() {
			return "none";
		}

		@Override
		public ExtensionFilter[] getTypes() {
			return new ExtensionFilter[0];
		}
	};

	String getName();

	/** The file types the source reads. */
	ExtensionFilter[] getTypes();

	/** Whether the source is left out of the lists that offer sources (CloudStorage, GroupSource). */
	default boolean isHidden() {
		return false;
	}

	// ---- as an importer of files (DefaultEntry, CadExchangePlugin): what a plain source answers

	/** A line saying what the source reads, or null. */
	default String getDescription() {
		return null;
	}

	/** The text of the source's settings, or null when it has none. */
	default Messages getSettings() {
		return null;
	}

	/** Whether the source can be used on this machine. */
	default boolean isAvailable() {
		return true;
	}

	/** Whether the source reads archives of several files. */
	default boolean isArchive() {
		return false;
	}

	/** Whether the source reads the files of the filter. */
	default boolean canHandle(FileFilter2 filter) {
		return false;
	}

	default boolean supportsType(FileFilter2 filter) {
		return canHandle(filter);
	}

	/** Reads the entry into a folder, or null when the source does not read it. */
	default Folder findEntry(EntryPath path) {
		return null;
	}

	/** Imports the file under the target with the transform; false when the source refuses it (the reason goes to the report). */
	default boolean importFile(java.io.File file, Constraint target, ComponentInfo report, Sandbox.Transform transform) {
		return false;
	}

	/** Where the source's entries are kept: a group, the cloud, or none. */
	default FileGroup getLocation() {
		return FileGroup.NONE;
	}
}
