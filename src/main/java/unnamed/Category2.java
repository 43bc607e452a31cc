package unnamed;

/** The kinds of folders the program keeps in a project for its own use, each with its number. */
public enum Category2 {
	Subscriptions,
	ValidationProcess,
	ImportedFiles,
	DacElements,
	TagElements,
	AutoloadFiles;

	/** The number of the category (getValue). */
	public int getId() {
		return getValue();
	}

	/** The number of the category, as the project's records store it. */
	public int getValue() {
		return ordinal() + 1;
	}

	/** The key of the category: its name. */
	public String getKey() {
		return name();
	}

	/** The category's name in words ("TagElements": "Tag elements"). */
	public String getLabel() {
		String words = name().replaceAll("([a-z])([A-Z])", "$1 $2");
		return words.charAt(0) + words.substring(1).toLowerCase();
	}
}
