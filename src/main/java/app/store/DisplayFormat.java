package app.store;

/**
 * The sizes an equirectangular (2:1) render or import can have.
 */
public enum DisplayFormat {
	_1K(1024), _2K(2048), _4K(4096), _8K(8192);

	/** The size used when none is chosen. */
	public static final DisplayFormat defaultDim = _2K;

	private final int width;

	DisplayFormat(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return width / 2;
	}

	/** The format itself (a display holds its format). */
	public DisplayFormat getFormat() {
		return this;
	}

	/** @return the format's label, as getLabels gives it */
	public String getName() {
		return getLabels()[ordinal()];
	}

	/** The labels of the formats in their order, as "2K (2048 x 1024)". */
	public static String[] getLabels() {
		DisplayFormat[] all = values();
		String[] labels = new String[all.length];
		for (int i = 0; i < all.length; i++)
			labels[i] = all[i].name().substring(1) + " (" + all[i].getWidth() + " x " + all[i].getHeight() + ")";
		return labels;
	}
}
