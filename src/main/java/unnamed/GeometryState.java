package unnamed;

/** How far a shape's geometry is: only placed, or fitted to the measured data. */
public enum GeometryState {
	PLACED, FITTED;

	/** The key the state is saved under. */
	public String getKey() {
		return name().toLowerCase();
	}
}
