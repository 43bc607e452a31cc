package unnamed;

/** A unit of area: its factor to square metres and its symbol. */
public enum AreaUnit implements MeasureUnit {
    METRE2(1.0, "m\u00b2"), CENTIMETRE2(1.0E-4, "cm\u00b2"), MILLIMETRE2(1.0E-6, "mm\u00b2");

    /** The unit areas are stored and converted in. */
    public static final AreaUnit PIVOT = METRE2;

    private final double factor;
    private final String symbol;

    AreaUnit(double factor, String symbol) {
        this.factor = factor;
        this.symbol = symbol;
    }

    @Override
    public double getFactor() {
        return factor;
    }

    @Override
    public UnitKind getKind() {
        return UnitKind.AREA;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
