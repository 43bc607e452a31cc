/*
 * Keeps the typed text in a builder, anchors it at the point held in start, and draws it through
 * the view transform as a filled box of lines. handleKey edits the text only once start exists,
 * while setText replaces both text and place at once. handleKey marks the annotation complete only
 * for non-blank text. getShape gives null because all painting happens in draw.
 */
package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A text annotation: lines typed at the point where the mouse was pressed, in the line colour on a box of the
 * fill colour.
 */
public class TextTool extends Tool {
    private final StringBuilder text = new StringBuilder();
    private int fontSize;

    public TextTool(AnnotationDialog dialog) {
        super(dialog);
    }

    @Override
    protected void takeSettings() {
        super.takeSettings();
        fontSize = dialog.getFontSize();
    }

    @Override
    public ToolType getType() {
        return ToolType.TEXTS;
    }

    /** Sets the whole text at a place, with its colours: the annotation is then finished. */
    public void setText(String text, Point2D position, Color textColor, Color background) {
        this.text.setLength(0);
        this.text.append(text);
        start = position;
        end = position;
        strokeColor = textColor;
        fillColor = background;
        complete = this.text.length() > 0;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    @Override
    public int getCursorType() {
        return Cursor.TEXT_CURSOR;
    }

    @Override
    public void mouseDragged(Point2D p) {
        // The press handling is repeated at each dragged point, so the last point is treated like
        // a fresh press.
        mousePressed(p);
    }

    @Override
    public void mouseReleased(Point2D p) {
        // the text is finished by typing
    }

    /** Types the key into the text; returns whether the key was used. */
    public boolean handleKey(KeyEvent ev) {
        // Without an anchor there is nowhere to type, so the key is reported unused and left for
        // other handlers.
        if (start == null)
            return false;
        char c = ev.getKeyChar();
        if (ev.getKeyCode() == KeyEvent.VK_BACK_SPACE) {
            if (text.length() > 0)
                text.setLength(text.length() - 1);
        } else if (ev.getKeyCode() == KeyEvent.VK_ENTER) {
            text.append('\n');
        } else if (c != KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c) && !ev.isControlDown()) {
            text.append(c);
        } else {
            return false;
        }
        // Deleting back to only spaces or newlines makes the annotation unfinished again.
        complete = text.toString().trim().length() > 0;
        return true;
    }

    @Override
    protected Shape getShape() {
        return null;
    }

    @Override
    public void draw(Graphics g, AffineTransform transform, boolean editing) {
        if (start == null)
            return;
        // A copy of the graphics takes the transform and font, so the caller's context is
        // unchanged; it is disposed at the end.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2.transform(transform);
        g2.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, fontSize));
        FontMetrics fm = g2.getFontMetrics();
        // The -1 limit keeps trailing empty lines: "ab\n" gives two lines, so the box grows a row
        // right after Enter.
        String[] lines = text.toString().split("\n", -1);
        int width = 0;
        for (String line : lines)
            width = Math.max(width, fm.stringWidth(line));
        // Example: font size 12 gives 12/5 = 2, size 20 gives 4; never below 2.
        int margin = Math.max(2, fontSize / 5);
        Rectangle2D box = new Rectangle2D.Double(start.getX(), start.getY(), width + 2 * margin,
                lines.length * fm.getHeight() + 2 * margin);
        // An empty annotation gets a background only while it is being edited.
        if (fillColor != null && (text.length() > 0 || editing)) {
            g2.setColor(fillColor);
            g2.fill(box);
        }
        g2.setColor(strokeColor);
        // drawString takes the baseline, so each line is placed at its row's top plus the ascent.
        for (int i = 0; i < lines.length; i++)
            g2.drawString(lines[i], (float) (start.getX() + margin),
                    (float) (start.getY() + margin + i * fm.getHeight() + fm.getAscent()));
        if (editing && dialog.currentTool == this) {
            g2.setColor(Color.GRAY);
            // The outline is at least half the font size wide, so an empty text still shows a
            // visible box.
            g2.draw(new Rectangle2D.Double(box.getX(), box.getY(), Math.max(box.getWidth(), fontSize / 2.0),
                    box.getHeight()));
        }
        g2.dispose();
    }
}
