package unnamed;

/** Keys of the properties that a locator item carries. */
public final class ItemKeys
{
	/** the label shown with the item's name */
	public static final String LABEL = "label";

	private ItemKeys()
	{
	}
}
