package unnamed;

/** How the control of a property is offered: editable, or shown only. */
public enum ComponentState {
	ENABLED,
	READ_ONLY
}
