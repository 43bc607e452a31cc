package unnamed;

/** How a waypoint project (Project3) is aligned: not at all (NONE), or as its data are (AS_IS). */
public enum ProjectType {
	NONE,
	AS_IS;

	/** The type's name for the user. */
	public String getDisplayName() {
		return Messages.get("projectType." + name().toLowerCase());
	}
}
