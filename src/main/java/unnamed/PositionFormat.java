package unnamed;

/** How many coordinates a coordinate input shows: easting and northing, or with the height too. */
public enum PositionFormat {
	POSITION2(2), POSITION3(3);

	private final int count;

	PositionFormat(int count) {
		this.count = count;
	}

	/** The number of coordinates. */
	public int getCount() {
		return count;
	}
}
