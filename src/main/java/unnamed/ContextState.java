package unnamed;

/** How far the program has come: made, then initialised once its windows are up. */
public enum ContextState {
	CREATED, INITIALIZED;

	public boolean is(ContextState state) {
		return this == state;
	}
}
