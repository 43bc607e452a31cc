package unnamed;

/** A unit of volume: its factor to cubic metres and its symbol. */
public enum VolumeUnit implements MeasureUnit {
    METRE3(1.0, "m\u00b3"), LITRE(1.0E-3, "l"), CENTIMETRE3(1.0E-6, "cm\u00b3");

    /** The unit volumes are stored and converted in. */
    public static final VolumeUnit PIVOT = METRE3;

    private final double factor;
    private final String symbol;

    VolumeUnit(double factor, String symbol) {
        this.factor = factor;
        this.symbol = symbol;
    }

    @Override
    public double getFactor() {
        return factor;
    }

    @Override
    public UnitKind getKind() {
        return UnitKind.VOLUME;
    }

    @Override
    public String toString() {
        return symbol;
    }
}
