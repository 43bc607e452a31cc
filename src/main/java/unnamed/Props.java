package unnamed;

/** Program-wide display properties. */
public final class Props {
	/** whether lengths are shown in feet rather than metres (metres in the plain program) */
	public static boolean imperial;

	private Props() {
	}

	/** The properties a new file record starts with: the program's display settings. */
	public static PropertyMap getDefault() {
		PropertyMap properties = new PropertyMap();
		properties.put("imperial", Boolean.valueOf(imperial));
		return properties;
	}

	/** The properties of a folder of the category: its key, label and number. */
	public static PropertyMap buildProperties(Category2 category) {
		PropertyMap properties = new PropertyMap();
		properties.put("key", category.getKey());
		properties.put("label", category.getLabel());
		properties.put("value", Integer.valueOf(category.getValue()));
		return properties;
	}
}
