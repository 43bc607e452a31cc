package unnamed;

/** A row of a property form whose control is a button that the factory makes. */
public class ButtonItem extends ModelHost {
	final ButtonFactory factory;

	public ButtonItem(BaseItem item, PropertyKey key, Messages label, Messages toolTip, ButtonFactory factory) {
		super(item, key, TaskKind.BUTTON, label, toolTip);
		this.factory = factory;
	}
}
