package unnamed;

/** A length given in a unit, which converts to the same length in another unit. */
public final class Measurement<U extends MeasureUnit> extends Number {
	private static final long serialVersionUID = 1L;

	private final U unit;
	private final double value;

	public Measurement(U unit, double value) {
		this.unit = unit;
		this.value = value;
	}

	public U getUnit() {
		return unit;
	}

	/** Decimals the length is shown with (-1: all). */
	private int precision = -1;

	/** @return the same length, shown with that many decimals */
	public Measurement<U> withPrecision(int decimals) {
		Measurement<U> shown = new Measurement<>(unit, value);
		shown.precision = decimals;
		return shown;
	}

	/** @return the same length in the other unit */
	public Measurement<U> convertTo(U target) {
		return new Measurement<>(target, value * unit.getFactor() / target.getFactor());
	}

	@Override
	public double doubleValue() {
		return value;
	}

	@Override
	public float floatValue() {
		return (float) value;
	}

	@Override
	public long longValue() {
		return (long) value;
	}

	@Override
	public int intValue() {
		return (int) value;
	}

	@Override
	public String toString() {
		return (precision < 0 ? String.valueOf(value)
				: String.format(java.util.Locale.ROOT, "%." + precision + "f", value)) + " " + unit;
	}

	/** Whether the value measures that kind (length, area, volume). */
	public boolean is(UnitKind kind) {
		return unit != null && unit.getKind() == kind;
	}

	/** The value in the target unit of the same kind. */
	public <T extends MeasureUnit> Measurement<T> to(T target) {
		return new Measurement<>(target, value * unit.getFactor() / target.getFactor());
	}

	/** The value with that many decimals in the locale, followed by the unit. */
	public String format(int decimals, java.util.Locale locale) {
		return String.format(locale, "%." + decimals + "f", value) + " " + unit;
	}
}
