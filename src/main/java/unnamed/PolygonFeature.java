package unnamed;

/**
 * A regular polygon of an XML element file: a "hexagon", or a "polygon" with the fourth size as its number of
 * corners; its radius is the third size (else half the width).
 */
public class PolygonFeature extends Layer
{
    /** The element's kind, which says how many corners the polygon has. */
    public String kind;

    @Override
    protected double[] outline()
    {
        int corners = "hexagon".equals(kind) ? 6 : (int) Math.round(fourth);
        return regular(third > 0 ? third : first / 2, corners);
    }
}
