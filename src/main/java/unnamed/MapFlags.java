package unnamed;

/** How the property sheet offers an object's map rows: transparency and the passing of flags to what a folder holds. */
class MapFlags {
	final ComponentState transparencyState;
	final ComponentState propagateState;

	MapFlags(ComponentState transparencyState, ComponentState propagateState) {
		this.transparencyState = transparencyState;
		this.propagateState = propagateState;
	}
}
