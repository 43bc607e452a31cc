package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/** A labelled spinner of whole numbers between a minimum and a maximum; tells its listeners of each change. */
public class IntegerSpinner extends JPanel {
	private static final long serialVersionUID = 1L;

	private final JLabel label;
	private final JSpinner spinner;

	public IntegerSpinner(String text, int min, int max, int value) {
		super(new BorderLayout(5, 0));
		label = new JLabel(text);
		spinner = new JSpinner(new SpinnerNumberModel(Math.max(min, Math.min(max, value)), min, max, 1));
		add(label, BorderLayout.WEST);
		add(spinner, BorderLayout.CENTER);
	}

	/** A spinner over the choices, shown by name; its value is the index of the choice shown. */
	public IntegerSpinner(String text, String[] choices, int index) {
		this(text, 0, choices.length - 1, index);
		javax.swing.JFormattedTextField field = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
		field.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.JFormattedTextField.AbstractFormatter() {
			private static final long serialVersionUID = 1L;

			@Override
			public Object stringToValue(String name) throws java.text.ParseException {
				int i = java.util.Arrays.asList(choices).indexOf(name);
				if (i < 0)
					throw new java.text.ParseException(name, 0);
				return i;
			}

			@Override
			public String valueToString(Object value) {
				return value instanceof Integer ? choices[(Integer) value] : "";
			}
		}));
		field.setEditable(false);
		for (String choice : choices)
			field.setColumns(Math.max(field.getColumns(), choice.length()));
	}

	public Integer getValue() {
		return (Integer) spinner.getValue();
	}

	public void setValue(int value) {
		spinner.setValue(value);
	}

	/** Shows the value (as {@link #setValue(int)}). */
	public void select(int value) {
		setValue(value);
	}

	/** Tells the listener each time the value changes (as {@link #addChangeListener(ActionListener)}). */
	public void addListener(ActionListener listener) {
		addChangeListener(listener);
	}

	/** Tells the listener each time the value changes. */
	public void addChangeListener(ActionListener listener) {
		spinner.addChangeListener(e -> listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null)));
	}

	/** Tells the listener each time the value changes (as {@link #addChangeListener(ActionListener)}). */
	public void setChangeListener(ActionListener listener) {
		addChangeListener(listener);
	}

	/** The lowest value; a value below it is raised to it. */
	public void setMinimum(int min) {
		SpinnerNumberModel model = (SpinnerNumberModel) spinner.getModel();
		model.setMinimum(min);
		if (getValue() < min)
			setValue(min);
	}

	/** The highest value; a value above it is lowered to it. */
	public void setMaximum(int max) {
		SpinnerNumberModel model = (SpinnerNumberModel) spinner.getModel();
		model.setMaximum(max);
		if (getValue() > max)
			setValue(max);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		label.setEnabled(enabled);
		spinner.setEnabled(enabled);
	}
}
