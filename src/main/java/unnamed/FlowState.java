package unnamed;

/** Marks that steer the obfuscated flow only; the plain program never sets one. */
public final class FlowState
{
	private static String lastMark;

	private FlowState()
	{
	}

	public static void mark(String mark)
	{
		lastMark = mark;
	}

	public static String getLastMark()
	{
		return lastMark;
	}
}
