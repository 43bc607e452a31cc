package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;

/**
 * The text field of a {@link DoubleSpinner}: shows the measurement (number and unit), commits typed text on
 * Enter or focus loss, and gives its caret as a place value (0 the units, 1 the tens, -1 the tenths...), which
 * the spinner steps by.
 */
class SpinnerEditor extends JTextField {
	private static final long serialVersionUID = 1L;
	private final DoubleSpinner spinner;

	SpinnerEditor(javax.swing.JSpinner owner, DoubleSpinner spinner) {
		this.spinner = spinner;
		setColumns(8);
		setHorizontalAlignment(RIGHT);
		owner.addChangeListener(e -> {
			if (!hasFocus())
				refreshText();
		});
		addActionListener(e -> commitText());
		addFocusListener(new FocusAdapter() {
			@Override
			public void focusGained(FocusEvent e) {
				spinner.editing = true;
			}

			@Override
			public void focusLost(FocusEvent e) {
				commitText();
				spinner.editing = false;
			}
		});
	}

	/** Shows the spinner's value. */
	void refreshText() {
		Measurement<MeasureUnit> m = spinner.getMeasurement();
		setText(m == null ? "" : MeasureUnit.formatNumber(m.doubleValue(), 6, 0, Messages.getLocale()) + " " + m.getUnit());
	}

	/** Hands the typed number (in the unit of the current value) to the spinner; text that is no number is undone. */
	void commitText() {
		Measurement<MeasureUnit> m = spinner.getMeasurement();
		ParsePosition at = new ParsePosition(0);
		Number number = NumberFormat.getNumberInstance(Messages.getLocale()).parse(getText().trim(), at);
		if (m != null && number != null)
			spinner.setValueAndNotify(new Measurement<>(m.getUnit(), number.doubleValue()), true);
		else
			refreshText();
	}

	/** The place value of the digit left of the caret (of the first digit when the caret is at the start). */
	@Override
	public int getCaretPosition() {
		int c = super.getCaretPosition();
		int d = decimalIndex();
		return c <= d ? d - Math.max(c, 1) : d + 1 - c;
	}

	/** Selects the length characters left of the caret position of the place value. */
	void selectRange(int place, int length) {
		int d = decimalIndex();
		int c = place >= 0 ? d - place : d + 1 - place;
		c = Math.max(0, Math.min(c, getDocument().getLength()));
		select(Math.max(0, c - length), c);
	}

	private int decimalIndex() {
		String text = getText();
		int end = text.indexOf(' ');
		String number = end < 0 ? text : text.substring(0, end);
		int pos = number.indexOf(DecimalFormatSymbols.getInstance(Messages.getLocale()).getDecimalSeparator());
		return pos < 0 ? number.length() : pos;
	}
}
