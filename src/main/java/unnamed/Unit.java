package unnamed;

/** Units of a duration (a waypoint's wait), each with its length in milliseconds. */
public enum Unit implements MeasureUnit {
	MILLISECONDS(1L), SECONDS(1000L), MINUTES(60_000L), HOURS(3_600_000L), DAY(86_400_000L);

	private final long millis;

	Unit(long millis) {
		this.millis = millis;
	}

	/** The amount of the unit in milliseconds. */
	public static double scale(double amount, Unit unit) {
		return amount * unit.millis;
	}

	/** The duration, in milliseconds, of the amount of the unit. */
	public static double toDuration(double amount, Unit unit) {
		return scale(amount, unit);
	}

	/** The amount of the unit in milliseconds, the base unit. */
	public static double toBaseUnits(double amount, Unit unit) {
		return scale(amount, unit);
	}

	/** Seconds in one of this unit. */
	@Override
	public double getFactor() {
		return millis / 1000.0;
	}

	@Override
	public UnitKind getKind() {
		return UnitKind.TIME;
	}
}
