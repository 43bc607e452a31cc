package unnamed;

import javax.swing.AbstractSpinnerModel;

/** The value of a {@link DoubleSpinner}: a measurement, stepped by the place value at the editor's caret. */
class DoubleSpinnerModel extends AbstractSpinnerModel {
	private final DoubleSpinner spinner;
	Measurement<MeasureUnit> measurement;

	DoubleSpinnerModel(DoubleSpinner spinner) {
		this.spinner = spinner;
	}

	@Override
	public Object getValue() {
		return measurement;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void setValue(Object value) {
		if (value != null && !(value instanceof Measurement<?>))
			throw new IllegalArgumentException(String.valueOf(value));
		if (value != measurement) {
			measurement = (Measurement<MeasureUnit>) value;
			fireStateChanged();
		}
	}

	@Override
	public Object getNextValue() {
		return measurement == null ? null : toMeasurement(measurement.doubleValue() + spinner.getDecimalValue());
	}

	@Override
	public Object getPreviousValue() {
		return measurement == null ? null : toMeasurement(measurement.doubleValue() - spinner.getDecimalValue());
	}

	/** The number in the unit of the current value (null while there is none). */
	Measurement<MeasureUnit> toMeasurement(double number) {
		return measurement == null ? null : new Measurement<>(measurement.getUnit(), number);
	}
}
