/*
 * Builds the outline of an arrow annotation from the tool's start and end points: a shaft from
 * start to end and two barbs at the end, each turned pi/7 off the shaft and sized by the stroke
 * thickness.
 */
package unnamed;

import java.awt.Shape;
import java.awt.geom.Path2D;

/** An arrow annotation: a line from where the mouse was pressed, with its head where it was released. */
public class ArrowTool extends Tool {
    public ArrowTool(AnnotationDialog dialog) {
        super(dialog);
    }

    @Override
    public ToolType getType() {
        return ToolType.ARROWS;
    }

    @Override
    protected Shape getShape() {
        if (start == null)
            return null;
        double dx = end.getX() - start.getX();
        double dy = end.getY() - start.getY();
        double length = Math.hypot(dx, dy);
        Path2D.Double path = new Path2D.Double();
        path.moveTo(start.getX(), start.getY());
        path.lineTo(end.getX(), end.getY());
        if (length > 0) {
            // A barb is 4*thickness+8 long but never over half the shaft: thickness 2 and length
            // 100 give 16, while length 10 gives 5.
            double head = Math.min(length / 2, 4 * thickness + 8);
            double angle = Math.atan2(dy, dx);
            for (double side : new double[] { -Math.PI / 7, Math.PI / 7 }) {
                path.moveTo(end.getX(), end.getY());
                path.lineTo(end.getX() - head * Math.cos(angle + side), end.getY() - head * Math.sin(angle + side));
            }
        }
        return path;
    }
}
