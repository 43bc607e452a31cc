package unnamed;

/** A circle of an XML element file: its radius (third size; else half the width), drawn with 32 corners. */
public class CircleFeature extends Layer
{
    static final int CORNERS = 32;

    @Override
    protected double[] outline()
    {
        return regular(third > 0 ? third : first / 2, CORNERS);
    }
}
