package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * An annotation of an {@link AnnotationDialog}: a shape drawn from where the mouse is pressed to where it is
 * released, in image pixels, with the dialog's colours and line width taken when the drawing starts.
 */
public abstract class Tool {
    protected final AnnotationDialog dialog;
    protected Color strokeColor;
    protected Color fillColor;
    protected int thickness;
    protected Point2D start;
    protected Point2D end;
    protected boolean complete;

    protected Tool(AnnotationDialog dialog) {
        this.dialog = dialog;
        takeSettings();
    }

    /** Takes the dialog's current colours and line width. */
    protected void takeSettings() {
        strokeColor = dialog.getStrokeColor();
        fillColor = dialog.getFillColor();
        thickness = dialog.getThickness();
    }

    public abstract ToolType getType();

    /** The shape in image pixels, or null while there is nothing to draw. */
    protected abstract Shape getShape();

    /** Whether the annotation is finished: a new one is made for the next drawing. */
    public boolean isComplete() {
        return complete;
    }

    public int getCursorType() {
        return Cursor.CROSSHAIR_CURSOR;
    }

    public void mousePressed(Point2D p) {
        // Taken again at each press, so dialog changes made since creation apply to the new
        // drawing.
        takeSettings();
        start = p;
        end = p;
    }

    public void mouseDragged(Point2D p) {
        // A drag without a press first is ignored.
        if (start != null)
            end = p;
    }

    public void mouseReleased(Point2D p) {
        if (start == null)
            return;
        end = p;
        // A click without movement leaves the annotation incomplete.
        complete = !start.equals(end);
    }

    /**
     * Draws the annotation.
     *
     * @param g         where to draw
     * @param transform image pixels to the drawing's coordinates
     * @param editing   whether it is drawn on screen (a pending annotation is marked there)
     */
    public void draw(Graphics g, AffineTransform transform, boolean editing) {
        Shape shape = getShape();
        if (shape == null)
            return;
        // Drawing on a copy keeps the hint and transform from reaching the caller; the copy is
        // disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.transform(transform);
        // Filled first, so the outline is drawn over the fill.
        if (getType().usesFillColor() && fillColor != null) {
            g2.setColor(fillColor);
            g2.fill(shape);
        }
        g2.setColor(strokeColor);
        // The width is in image pixels because the transform is already applied, so it scales with
        // the drawing.
        g2.setStroke(new BasicStroke(thickness, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        g2.draw(shape);
        if (editing && !complete) {
            g2.setColor(Color.GRAY);
            // A grey box dashed 4 on, 4 off, drawn around a pending annotation.
            g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] { 4f, 4f }, 0f));
            g2.draw(shape.getBounds2D());
        }
        g2.dispose();
    }
}
