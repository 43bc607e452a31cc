package unnamed;

/** What a unit measures: a length, an area, a volume, an angle, a duration, or nothing (a plain number). */
public enum UnitKind {
    LENGTH, AREA, VOLUME, ANGLE, TIME, NONE;

    /** The setting key that holds the unit values of this kind are shown in. */
    public String getKey() {
        return "unit." + name().toLowerCase(java.util.Locale.ROOT);
    }
}
