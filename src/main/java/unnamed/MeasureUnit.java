package unnamed;

/** A unit of measurement: what it measures and its factor to the SI unit of that kind (metre, square metre, cubic metre). */
public interface MeasureUnit {
    double getFactor();

    UnitKind getKind();

    /** The number in the locale, with at least minDecimals and at most maxDecimals decimals, without grouping. */
    static String formatNumber(Number number, int maxDecimals, int minDecimals, java.util.Locale locale) {
        java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance(locale);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(maxDecimals);
        format.setMinimumFractionDigits(minDecimals);
        return format.format(number);
    }
}
