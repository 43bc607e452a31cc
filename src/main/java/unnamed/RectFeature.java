package unnamed;

/** A rectangle of an XML element file, centred on its origin: width (first size) by height (second; a square without one). */
public class RectFeature extends Layer
{
    @Override
    protected double[] outline()
    {
        double w = first / 2;
        double h = second > 0 ? second / 2 : w;
        if (w <= 0)
            return null;
        return new double[] { -w, -h, w, -h, w, h, -w, h };
    }
}
