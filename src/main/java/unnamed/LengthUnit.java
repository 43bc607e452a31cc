package unnamed;

/** A unit of length: its factor to metres and its symbol. */
public enum LengthUnit implements MeasureUnit {
	MILLIMETER(0.001, "mm"),
	CENTIMETER(0.01, "cm"),
	METRE(1.0, "m"),
	INCH(0.0254, "in"),
	FOOT(0.3048, "ft"),
	DECIMETER(0.1, "dm");

	private static LengthUnit current = METRE;

	/** The unit lengths are stored and converted in. */
	public static final LengthUnit PIVOT = METRE;

	private final double factor;
	private final String symbol;

	LengthUnit(double factor, String symbol) {
		this.factor = factor;
		this.symbol = symbol;
	}

	/** A regular expression that finds the unit's symbol written after a number (CopyMenu strips it). */
	public String getPattern() {
		return "(?<=\\d)\\s*" + java.util.regex.Pattern.quote(symbol) + "\\b";
	}

	/** Metres in one of this unit. */
	public double getFactor() {
		return factor;
	}

	@Override
	public UnitKind getKind() {
		return UnitKind.LENGTH;
	}

	/** The symbol lengths are shown with. */
	public String displayName() {
		return symbol;
	}

	@Override
	public String toString() {
		return symbol;
	}

	/** The number typed in the text (a decimal comma taken as a point), or null when it holds none. */
	public static Double parseOrNull(String text) {
		if (text == null || text.isBlank())
			return null;
		try {
			return Double.valueOf(text.trim().replace(',', '.'));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The unit lengths are shown in. */
	public static LengthUnit current() {
		return current;
	}

	public static void setCurrent(LengthUnit unit) {
		current = unit == null ? METRE : unit;
		LocaleUpdater.unitChanged(UnitKind.LENGTH);
	}
}
