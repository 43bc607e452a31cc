package unnamed;

/** Where a project stands on its way out: being designed, compiled into its folder, or published (copied out). */
public enum ProjectState {
	DESIGN, COMPILED, PUBLISHED;

	/** The state's name shown to the user. */
	public String getDisplayName() {
		return Messages.get("projectState." + name().toLowerCase(java.util.Locale.ROOT));
	}
}
