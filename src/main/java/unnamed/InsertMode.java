package unnamed;

/** How a shape's points take part when points are gathered: left as they are, kept alone (isolated), or left out. */
public enum InsertMode {
	NONE,
	ISOLATE,
	EXCLUDE;

	/** The mode's name as a label: "None", "Isolate", "Exclude". */
	public String getLabel() {
		return name().charAt(0) + name().substring(1).toLowerCase();
	}
}
