package unnamed;

import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/** A row of a property sheet: the label of a property of an item and its value (shown only). */
public class LabelItem extends ModelHost implements DrawingItem {
	private final DetailItem element;
	private final LayoutSpec layout;

	public LabelItem(Messages label, PropertyKey key, DetailItem element, LayoutSpec layout) {
		this(label, key, element, layout, TaskKind.STRING_LOG);
	}

	protected LabelItem(Messages label, PropertyKey key, DetailItem element, LayoutSpec layout, TaskKind kind) {
		super(new DetailValues(element), key, kind, label, null);
		this.element = element;
		this.layout = layout;
	}

	/** A row of a property form on a plain item. */
	protected LabelItem(BaseItem item, PropertyKey key, TaskKind kind, Messages label, Messages toolTip) {
		super(item, key, kind, label, toolTip);
		this.element = item instanceof DetailValues ? ((DetailValues) item).getItem() : null;
		this.layout = null;
	}

	public DetailItem getElement() {
		return element;
	}

	/** The layout of the row (its cell constraints), or null for the default. */
	public LayoutSpec getLayout() {
		return layout;
	}

	public String getLabel() {
		return getValue() == null ? "" : getValue().toString();
	}

	/** The text of the property's value ("" when it has none). */
	public String getValueText() {
		Object value = getItem().read(getKey());
		return value == null ? "" : value.toString();
	}

	/** Whether this row shows nothing (a placeholder of a hidden row). */
	public boolean isPlaceholder() {
		return getKey() == DetailItem.NO_PROPERTY;
	}

	@Override
	public JComponent createComponent() {
		if (isPlaceholder())
			return new JLabel();
		return labelled(new JLabel(getValueText()));
	}

	/** The control after the row's label (the control alone when the label is empty). */
	protected JComponent labelled(JComponent control) {
		if (getLabel().isEmpty())
			return control;
		JPanel row = new JPanel(layout != null ? layout.createLayout() : new MigLayout("insets 0", "[120!][grow,fill]", "[]"));
		row.add(new JLabel(getLabel()));
		row.add(control, "growx");
		control.setEnabled(getEnableState() != ComponentState.READ_ONLY);
		return row;
	}

	@Override
	public void appendDescription(List<String> parts, int depth) {
		if (!isPlaceholder())
			parts.add(DrawingItem.indent(depth) + getLabel() + ": " + getValueText());
	}
}
