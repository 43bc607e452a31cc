package unnamed;

/**
 * Base class for operations on bit sets stored as arrays of long words.
 */
public abstract class BitFlagSet
{
	static
	{
		if (computeGuard() == 0)
			setGuard(25);
	}

	static final int FLAG_ONE = 1;
	static final int FLAG_TWO = 2;
	static final int FLAG_FOUR = 4;
	static final int FLAG_EIGHT = 8;

	protected BitFlagSet()
	{}

	protected abstract int wordCount();

	/** 
	 * Checks the given feature.
	 * 
	 * @param feature
	 */
	protected abstract boolean validate(
		Feature feature);

	/**
	 * Clears the masked bits of the word at the given level.
	 * 
	 * @param first
	 * @param level
	 * @param value
	 * @param bits
	 * @param mask
	 */
	protected abstract boolean clearBits(int first, int level, long[] value, long[] bits, long mask);

	/**
	 * Clears the bits between from and to.
	 * @param first
	 * @param from
	 * @param to
	 * @param value
	 * @param bits
	 */
	protected abstract boolean clearBitsRange(int first, int from, int to, long[] value, long[] bits);

	/**
	 * Does nothing by default.
	 * @param from
	 * @param to
	 */
	protected void onRangeChanged(
		int from,
		int to)
	{}

	/**
	 * Indicates whether all bits are cleared
	 * @param value
	 * @return true iff all bits are cleared
	 */
	protected final boolean isEmpty(
		long[] value)
	{
		final int length = value.length;

		for (int i = 0; ; ++i)
		{
			if (length <= i)
				return true;

			if (value[i] != 0)
				return false;
		}
	}

	/**
	 * Sets the guard;
	 * @param guard
	 */
	public static void setGuard(
		int guard)
	{
		BitFlagSet.guard = guard;
	}

	/**
	 * Gets the guard;
	 * @return the guard
	 */
	public static int getGuard()
	{
		return guard;
	}

	public static int computeGuard()
	{
		if (getGuard() == 0)
		{
			return 37;
		}

		return 0;
	}

	private static int guard;
}
