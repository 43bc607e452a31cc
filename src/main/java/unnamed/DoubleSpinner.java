package unnamed;

import annotations.NeverNull;

import java.text.DecimalFormatSymbols;
import java.util.Observable;
import java.util.Observer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;

/**
 * @file DoubleSpinner.java
 * @description		The DoubleSpinner class is a specialized JSpinner component that 
 * edits a measured double value.
 * 
 */

public class DoubleSpinner extends JSpinner {
	
	// ATTRIBUTES ******************************************************************
	boolean editing;

	Property<?> binding;

	Supplier<Measurement<MeasureUnit>> valueSupplier;

	private Consumer<Measurement<MeasureUnit>> valueConsumer;

	boolean updatingFromModel;

	boolean suppressed = false;

	protected final Observer modelObserver;
	
	/**
	 * Message logged when an unsupported value is set.
	 */
	private static final String ERROR_MESSAGE;

	static {
		// Decodes the message; each character is XOR-ed with a rotating key.
		char[] chars = "Ii\u0018K',\u000ens\u000eZw/\u0011ui\u0005[%|\u0017}k\u001e[m|\u001aa".toCharArray();
		int index = 0;
		do {
			int key = switch (index % 7) {
				case 0 -> 99;
				case 1 -> 120;
				case 2 -> 20;
				case 3 -> 65;
				case 4 -> 40;
				case 5 -> 35;
				default -> 30;
			};
			chars[index] = (char) (chars[index] ^ (127 ^ key));
			index++;
		} while (index < chars.length);
		ERROR_MESSAGE = new String(chars).intern();
	}
	
	// METHODS ****************************************************************
	/**
	 * The DoubleSpinner constructor takes in a ValueBinding object, a ThemeState
	 * object, and two Supplier and Consumer objects, and sets various
	 * properties of the DoubleSpinner object related to the data model.
	 * 
	 * @param binding			the bound value
	 * @param themeState		provides the editing state and configures the editor
	 * @param supplier			supplies the current value
	 * @param consumer			receives values changed by the user
	 */
	public DoubleSpinner(
	        @NeverNull Property<?> binding,
	        ThemeState themeState,
	        Supplier<Measurement<MeasureUnit>> supplier,
	        Consumer<Measurement<MeasureUnit>> consumer) {

		this.valueSupplier = supplier;
	    this.valueConsumer = consumer;
	    this.binding = binding;

	    this.modelObserver = this::onModelChanged;
	    
	    setModel(new DoubleSpinnerModel(this));

	    setEnabled(themeState.state != ComponentState.READ_ONLY);

	    themeState.applyTo(getEditor());

	    refresh();

	    addAncestorListener(new SpinnerAncestorHandler(this));
	}
		
	/*******************************************************************************
	 * Refreshes the value of the spinner, discarding any unapplied user changes.
	 *
	 * @see #refreshDisplay() if live updates are needed while the user is editing.
	 */
	public void refresh() {
	    setValueAndNotify(valueSupplier.get(), false);
	}

	/*******************************************************************************
	 * Called when the model registered in the constructor emits a notification.
	 *
	 * @param modelObservable the model that was changed.
	 * @param updateArgument  the argument provided by the update method.
	 */
	private void onModelChanged(Observable modelObservable, Object updateArgument) {
	    refresh();
	}
	
	  /*******************************************************************************
     * Creates the custom spinner editor.
     */
    @Override
    @SuppressWarnings("OverriddenMethodCallDuringObjectConstruction")
	protected JComponent createEditor(SpinnerModel model) {
        return new SpinnerEditor(this, this);
    }

	/**
	 * This getTextField getter method returns the JTextField used by the 
	 * DoubleSpinner editor.
	 * 
	 * If the editor is a JSpinner.DefaultEditor, then the method returns the 
	 * JTextField from the editor. If the editor is a SpinnerEditor, then the 
	 * method returns the SpinnerEditor itself. Otherwise, the method returns null.
	 * 
	 * @return					The JTextField used by the DoubleSpinner editor,
	 * 							or null if it is not a supported editor type.
	 */
	public JTextField getTextField() {
		SpinnerEditor editor = getEditor();
		JTextField textField = null;

		if ((Object) editor instanceof JSpinner.DefaultEditor) {
			textField = ((JSpinner.DefaultEditor) (Object) editor).getTextField();
		} else if (editor instanceof SpinnerEditor) {
			textField = (SpinnerEditor)editor;
		}
		return textField;
	}	

	/**
	 * Overrides the super method, reserved for API use.
	 * 
	 * @param value					the new value
	 * 
	 * @implNote	This method calls setValueAndNotify().
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void setValue(Object value) {
		String[] names = ColumnNames.getNames();
		if (value instanceof Measurement<?>) {
			setValueAndNotify((Measurement<MeasureUnit>) value, true);
			if (names == null) {
				return;
			}
		}
		Log.Logger2.error(ERROR_MESSAGE, value);
	}
	
	/**
	 * Returns the measurement held by the model if the model is a
	 * DoubleSpinnerModel.
	 * 
	 * @return					The measurement of the DoubleSpinner, or null
	 */
	public Measurement<MeasureUnit> getMeasurement() {
		SpinnerModel model = getModel();
		DoubleSpinnerModel dsModel;
		Measurement<MeasureUnit> measurement = null;
		if (model instanceof DoubleSpinnerModel) {
			dsModel = (DoubleSpinnerModel)model;
			measurement = dsModel.measurement;
		}
		return measurement;
	}
	 
	/**
	 * This void method takes in a Measurement object of type Value and a 
	 * boolean value, and updates the state of the DoubleSpinner object based on 
	 * the values in the Measurement object.
	 * 
	 * @param measurement		the new value
	 * @param notify			whether a changed value is passed to the consumer
	 */
	public void setValueAndNotify(Measurement<MeasureUnit> measurement, boolean notify) {
		if (notify && measurement != null && !measurement.equals(getMeasurement())) 
			valueConsumer.accept(measurement);
		super.setValue(measurement);
		if (isVisible()) {
			int b;
			int rollover = getEditor().getCaretPosition();
			getEditor().refreshText();
			if (editing && !suppressed) {
				b = 1;
				getEditor().selectRange(rollover, b);
			}
		}
	}
	
	/*******************************************************************************
	 * Determines the place value at the editor's caret position: a power of ten,
	 * or its reciprocal for negative positions.
	 *
	 * @return the value of the place in which the cursor appears.
	 */
	final double getDecimalValue() {
		String[] names = ColumnNames.getNames();
		int b;
		int a = getEditor().getCaretPosition();
		if (a < 0 ) {
			b = -a;
			double fraction = 1.0 / NumberUtil.powerOfTen(b);
			if (names == null) {
				return fraction;
			}
		}
		b = a;
		return NumberUtil.powerOfTen(b);
	}

	/*******************************************************************************
	 * Setting the double also marks that we are updating from the model while the
	 * value is applied.
	 *
	 * @param number the value set by linked model properties.
	 */
	void setDoubleInternal(double number) {
		try {
			updatingFromModel = true;
			DoubleSpinnerModel a = getSpinnerModel();
			if (a != null) {
				setValue(a.toMeasurement(number));
			}
		} finally {
			updatingFromModel = false;
		}
	}

	/*******************************************************************************
	 * Gets the spinner model.
	 *
	 * @return the model as a DoubleSpinnerModel if applicable, otherwise null.
	 */
	final DoubleSpinnerModel getSpinnerModel() {
		SpinnerModel a = getModel();
		if (a instanceof DoubleSpinnerModel) {
			return (DoubleSpinnerModel) a;
		}
		return null;
	}

	/*******************************************************************************
	 * May override to supply more specific subclass.
	 *
	 * @return the cast of the field.
	 */
	@Override
	public SpinnerEditor getEditor() {
		return (SpinnerEditor) super.getEditor();
	}

	/*******************************************************************************
	 * Tries to find the decimal character given the application locale, and
	 * returns its position.
	 *
	 * @param text the text to search.
	 * @return the index of the decimal separator, or the text length if absent.
	 */
	private static int indexOfDecimal(String text) {
		int pos;
		DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(Messages.getLocale());
		char separator = symbols.getDecimalSeparator();
		pos = text.indexOf(separator);
		if (pos == -1) {
			pos = text.length();
		}
		return pos;
	}
	
	/*******************************************************************************
	 * Refreshes the display of the spinner, performing a fetch of the model value
	 * only if the spinner is not updating from the model and the user is not
	 * editing the value manually.
	 *
	 */
	public void refreshDisplay() {
		if (!this.updatingFromModel && !this.editing) refresh();
		if (isVisible()) this.getEditor().refreshText();
	}

	/*******************************************************************************
	 * Exposed method for committing text field changes.
	 */
	public void commitEditorText() {
		getEditor().commitText();
	}
}
