package unnamed;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

/** A row of a property sheet whose value is edited in a text field, with an optional button (its action a key of its own). */
public class TextFieldItem extends LabelItem {
	private final ActionKind action;
	private final FieldOptions options;
	private final ButtonFactory buttons;

	public TextFieldItem(Messages label, PropertyKey key, ActionKind action, DetailItem element, LayoutSpec layout,
			FieldOptions options, ButtonFactory buttons) {
		super(label, key, element, layout, TaskKind.STRING_LOG);
		this.action = action;
		this.options = options;
		this.buttons = buttons;
		if (options != null && options.state != null)
			setEnableState(options.state);
	}

	public TextFieldItem(Messages label, PropertyKey key, DetailItem element, FieldOptions options, LayoutSpec layout) {
		this(label, key, null, element, layout, options, null);
	}

	/** The field (editable when the row is enabled: Enter, or each key when the options say so, writes the text). */
	@Override
	public JComponent createComponent() {
		JTextField field = new JTextField(getValueText(), options != null && options.columns > 0 ? options.columns : 12);
		boolean editable = getEnableState() == ComponentState.ENABLED;
		field.setEditable(editable);
		if (options != null && options.hint != null && !options.hint.toString().isEmpty())
			field.setToolTipText(options.hint.toString());
		if (editable) {
			field.addActionListener(e -> getItem().write(getKey(), field.getText(), true));
			if (options != null && options.commitOnType)
				ChangeBinder.bind(field, e -> getItem().write(getKey(), field.getText(), true));
		}
		if (buttons == null)
			return labelled(field);
		JPanel control = new JPanel(new MigLayout("insets 0", "[grow,fill][]", "[]"));
		control.add(field, "growx");
		AbstractButton button = buttons.createButton();
		if (action != null && button instanceof JToggleButton) {
			button.setSelected(Boolean.TRUE.equals(getItem().read(action)));
			button.addActionListener(e -> getItem().write(action, button.isSelected(), true));
		}
		control.add(button);
		return labelled(control);
	}
}
