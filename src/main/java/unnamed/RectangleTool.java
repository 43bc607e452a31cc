package unnamed;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

/** A rectangle annotation between the points where the mouse was pressed and released. */
public class RectangleTool extends Tool {
    public RectangleTool(AnnotationDialog dialog) {
        super(dialog);
    }

    @Override
    public ToolType getType() {
        return ToolType.RECTANGLES;
    }

    @Override
    protected Shape getShape() {
        if (start == null)
            return null;
        Rectangle2D.Double r = new Rectangle2D.Double();
        r.setFrameFromDiagonal(start, end);
        return r;
    }
}
