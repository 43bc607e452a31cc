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
}
