package unnamed;

/**
 * Basic BitFlagSet implementation.
 */
public class SimpleBitFlagSet extends BitFlagSet
{
	protected SimpleBitFlagSet()
	{
		super();
	}

	@Override
	protected int wordCount()
	{
		return 11;
	}

	@Override
	protected boolean validate(
		Feature feature)
	{
		boolean passed = feature != null;

		if (!passed)
			throw new NullPointerException();

		return passed;
	}

	/**
	 * Clears the masked bits of the word at the given level and tells whether the word is now zero.
	 */
	@Override
	protected boolean clearBits(
		int first,
		int level,
		long[] value,
		long[] bits,
		long mask)
	{
		if ((value[level] &= (~(bits[level] & mask))) == 0)
			return true;

		return false;
	}

	/**
	 * Clears the bits between from and to and tells whether all those words are now zero.
	 */
	@Override
	protected boolean clearBitsRange(
		int first,
		int from,
		int to,
		long[] value,
		long[] bits)
	{
		boolean empty = true;

		for (int j = from; j != to; ++j)
		{
			empty &= (value[j] &= (~bits[j])) == 0;
		}

		return empty;
	}
}
