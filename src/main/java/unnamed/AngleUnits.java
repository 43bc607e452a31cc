package unnamed;

/** A unit of angle: its factor to radians and its symbol. */
public enum AngleUnits implements MeasureUnit {
	RADIAN(1.0, "rad"), DEGREE(Math.PI / 180.0, "\u00b0");

	/** The unit angles are stored and converted in. */
	public static final AngleUnits PIVOT = RADIAN;

	private final double factor;
	private final String symbol;

	AngleUnits(double factor, String symbol) {
		this.factor = factor;
		this.symbol = symbol;
	}

	/** Radians in one of this unit. */
	@Override
	public double getFactor() {
		return factor;
	}

	@Override
	public UnitKind getKind() {
		return UnitKind.ANGLE;
	}

	@Override
	public String toString() {
		return symbol;
	}

	/** The typed angle, in this unit unless it names one; in radians when toPivot. @return null when it is no angle */
	public Measurement<MeasureUnit> parse(String text, boolean toPivot) {
		return LocaleUpdater.parse(text, this, toPivot);
	}
}
