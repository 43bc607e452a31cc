package unnamed;

/**
 * The image of a locator item that a point-of-view page shows: colour or intensity, each on its own
 * or as a comparison with the item's comparison capture.
 */
public enum Candidate2
{
	DEFAULT(ColorMode.COLOR, false),
	INTENSITY(ColorMode.INTENSITY, false),
	COMPARE(ColorMode.COLOR, true),
	COMPARE_INTENSITY(ColorMode.INTENSITY, true),
	/** the item's panorama instead of its own image */
	PANORAMIC(ColorMode.COLOR, false),
	/** the panorama made smaller as a whole, beside its tiles (ImageTiler writes it) */
	MEDIUM(ColorMode.COLOR, false),
	/** one tile of a tiled panorama (ImageTiler writes them) */
	TILE(ColorMode.COLOR, false);

	/** The images that the comparison setting of a point-of-view page turns off and on. */
	public static final Candidate2 MODE_OFF = DEFAULT;
	public static final Candidate2 MODE_ON = COMPARE;

	private final ColorMode mode;
	private final boolean comparable;

	Candidate2(ColorMode mode, boolean comparable)
	{
		this.mode = mode;
		this.comparable = comparable;
	}

	public ColorMode getMode()
	{
		return mode;
	}

	/** @return whether this image is shown as a comparison */
	public boolean isComparable()
	{
		return comparable;
	}

	/** @return the image of the same mode, with the comparison turned the other way */
	public Candidate2 getAlternate()
	{
		return of(mode, !comparable);
	}

	/** @return the image of the next colour mode, with the same comparison */
	public Candidate2 getNext()
	{
		ColorMode[] modes = ColorMode.values();
		return of(modes[(mode.ordinal() + 1) % modes.length], comparable);
	}

	/**
	 * @param alternate whether to name the alternate image's key instead of this one's
	 * @return the key of the item property that holds the image
	 */
	public String getKey(boolean alternate)
	{
		Candidate2 target = alternate ? getAlternate() : this;
		return "image." + target.name().toLowerCase();
	}

	private static Candidate2 of(ColorMode mode, boolean comparable)
	{
		for (Candidate2 c : values())
		{
			if (c.mode == mode && c.comparable == comparable) return c;
		}
		return DEFAULT;
	}
}
