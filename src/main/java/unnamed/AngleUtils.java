package unnamed;

import java.awt.BasicStroke;
import java.awt.Stroke;

/** Drawing settings of the 2D overlay of shapes: the stroke that highlights a selected element. */
public final class AngleUtils {
    private static final AngleUtils INSTANCE = new AngleUtils();

    private final Stroke highlightStroke = new BasicStroke(3.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

    private AngleUtils() {
    }

    public static AngleUtils getInstance() {
        return INSTANCE;
    }

    /** @return the centre that angles turn about: the origin */
    public static Sandbox.Vector3 getCenter() {
        return new Sandbox.Vector3();
    }

    public Stroke getHighlightStroke() {
        return highlightStroke;
    }
}
