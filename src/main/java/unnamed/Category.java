package unnamed;

/** The kinds of tags a tag entries file lists (MainFrame4 imports them kind by kind). */
public enum Category {
	POINT("Points"),
	PANEL("Panels"),
	BAR("Bars"),
	NOTE("Notes"),
	WARNING("Warnings");

	private final String label;

	Category(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	/** The kind of that name or label (case ignored), or null. */
	public static Category parse(String text) {
		if (text == null)
			return null;
		String t = text.trim();
		for (Category c : values())
			if (c.name().equalsIgnoreCase(t) || c.label.equalsIgnoreCase(t))
				return c;
		return null;
	}
}
