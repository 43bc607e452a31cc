package unnamed;

/** A row of a property form whose control is a button that the factory makes. */
public class ButtonItem extends LabelItem {
	final ButtonFactory factory;

	public ButtonItem(BaseItem item, PropertyKey key, Messages label, Messages toolTip, ButtonFactory factory) {
		super(item, key, TaskKind.BUTTON, label, toolTip);
		this.factory = factory;
	}

	/** A row of a property sheet: the button (or check box, toggle) of the property of the element. */
	public ButtonItem(Messages label, PropertyKey key, DetailItem element, ButtonFactory factory, LayoutSpec layout) {
		super(label, key, element, layout, TaskKind.BUTTON);
		this.factory = factory;
		if (factory != null && factory.state != null)
			setEnableState(factory.state);
	}

	/** The button; a check box or toggle shows the property's Boolean value and writes its state back. */
	@Override
	public javax.swing.JComponent createComponent() {
		javax.swing.AbstractButton button = factory.createButton();
		if (button instanceof javax.swing.JToggleButton) {
			button.setSelected(Boolean.TRUE.equals(getItem().read(getKey())));
			button.addActionListener(e -> getItem().write(getKey(), button.isSelected(), true));
		}
		return labelled(button);
	}
}
