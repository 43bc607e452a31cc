package unnamed;

import java.util.Locale;

import org.jogamp.vecmath.Tuple3d;

/** Writes points as text for messages and logs. */
public final class PointFormatter
{
    private PointFormatter()
    {
    }

    public static String format(Tuple3d p)
    {
        return p == null ? "-" : String.format(Locale.ROOT, "(%.3f, %.3f, %.3f)", p.x, p.y, p.z);
    }
}
