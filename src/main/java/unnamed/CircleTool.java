package unnamed;

import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/** An ellipse annotation inside the box between the points where the mouse was pressed and released. */
public class CircleTool extends Tool {
    public CircleTool(AnnotationDialog dialog) {
        super(dialog);
    }

    @Override
    public ToolType getType() {
        return ToolType.CIRCLES;
    }

    @Override
    protected Shape getShape() {
        if (start == null)
            return null;
        Ellipse2D.Double e = new Ellipse2D.Double();
        e.setFrameFromDiagonal(start, end);
        return e;
    }
}
