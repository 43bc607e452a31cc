package unnamed;

/** The attributes every object offers to an attribute provider: colour, display name, active. */
public enum AttributeNames implements PropertyKey {
	COLOR,
	DISPLAY_NAME,
	IS_ACTIVE
}
