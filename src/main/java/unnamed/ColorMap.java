package unnamed;

/** Colours read off geometry: a normal direction shown as a colour. */
public final class ColorMap {
    private ColorMap() {
    }

    /** The normal (x,y,z) as an RGB colour, each axis mapped from [-1,1] to [0,255], in steps of the given size. */
    public static int fromNormal(double x, double y, double z, int step) {
        return (channel(x, step) << 16) | (channel(y, step) << 8) | channel(z, step);
    }

    private static int channel(double v, int step) {
        int c = (int) Math.round((Math.max(-1, Math.min(1, v)) + 1) * 127.5);
        if (step > 1) c = c / step * step;
        return Math.max(0, Math.min(255, c));
    }
}
