package unnamed;

/** The kinds of folders the program keeps in a project for its own use, each with its number. */
public enum Category2 {
	Subscriptions,
	ValidationProcess,
	ImportedFiles,
	DacElements,
	TagElements,
	AutoloadFiles;

	/** The number of the category, as the project's records store it. */
	public int getValue() {
		return ordinal() + 1;
	}
}
