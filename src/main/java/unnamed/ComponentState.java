package unnamed;

/** How the control of a property is offered: editable, or shown only. */
public enum ComponentState {
	ENABLED,
	READ_ONLY,
	/** Not shown at all (a row of the property sheet left out). */
	HIDDEN
}
