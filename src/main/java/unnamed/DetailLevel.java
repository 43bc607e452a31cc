package unnamed;

/** How much detail the views of the program draw; at the very low level the 3D viewer stays off. */
public enum DetailLevel {
	VERY_LOW,
	LOW,
	NORMAL,
	HIGH;

	/** The highest of the three levels the export settings offer (the third choice). */
	public static final DetailLevel MEDIUM = NORMAL;

	/** @return the level of that index, or the lowest for an index out of range */
	public static DetailLevel fromIndex(int index) {
		DetailLevel[] all = values();
		return index >= 0 && index < all.length ? all[index] : VERY_LOW;
	}

	/** The place of the level among the view settings' choices, from the highest (1) to the lowest. */
	public int getValue() {
		return values().length - ordinal();
	}

	/** Whether a machine capable of the given level is held to this level or lower. */
	public boolean isAllowed(DetailLevel capability) {
		return capability.ordinal() <= ordinal();
	}
}
