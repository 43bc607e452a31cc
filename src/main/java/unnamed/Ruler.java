package unnamed;

/**
 * Renders a ruler made of dashes.
 */
public class Ruler
{
	/**
	 * width of the ruler as number of characters
	 */
	public int width = 0;

	public Ruler(int width)
	{
		this.width  = width;
	}

	public Ruler()
	{}

	/**
	 * has no effect
	 */
	public void reset()
	{
	}

	/**
	 * create ruler string
	 *
	 * @return ruler string
	 */
	public String render()
	{
		String[] guard = Environment3.getFlags();
		StringBuilder ruler = new StringBuilder(width + 1);

		// without a guard the first dash is written before the width is checked
		for (int i = 0; (guard == null && i == 0) || i < width; i++)
		{
			ruler.append("-");
		}
		ruler.append(" ");

		return ruler.toString();
	}
}
