/*
 * Routes mouse input to the dialog's current tool and draws every tool of the dialog over the
 * image. Each mouse point is first mapped from component to image coordinates, so tools work in
 * image pixels. Press, drag and release go only to a tool that is not complete. Key presses go to
 * the dialog, and each paint stores the current image transform in the dialog.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

/**
 * The image of an {@link AnnotationDialog} with its annotations on top: the mouse draws with the dialog's current
 * tool, the keys go to the dialog.
 */
public class ImageCanvas extends ImagePanel {
    private static final long serialVersionUID = 1L;
    private final AnnotationDialog dialog;

    public ImageCanvas(AnnotationDialog dialog, BufferedImage image, String toolTip, String emptyText) {
        super(image, toolTip, emptyText);
        this.dialog = dialog;
        setFocusable(true);
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // Takes focus so later key presses reach the key listener, and through it the
                // dialog.
                requestFocusInWindow();
                Tool tool = dialog.currentTool;
                if (tool == null)
                    return;
                // A complete tool takes no more input: the press goes to the tool that
                // activateTool returns for the same type.
                if (tool.isComplete())
                    tool = dialog.activateTool(tool.getType());
                tool.mousePressed(toImage(e));
                repaint();
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                Tool tool = dialog.currentTool;
                if (tool != null && !tool.isComplete()) {
                    tool.mouseDragged(toImage(e));
                    repaint();
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                Tool tool = dialog.currentTool;
                if (tool != null && !tool.isComplete()) {
                    tool.mouseReleased(toImage(e));
                    // Tells the dialog whether this release finished the tool.
                    dialog.toolPending = tool.isComplete();
                    repaint();
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                dialog.handleKey(e);
                repaint();
            }
        });
    }

    private Point2D toImage(MouseEvent e) {
        try {
            // Inverts the drawing transform. With a scale of 2 and an x offset of 10, a click at x
            // 30 maps to image x 10.
            return getImageTransform().inverseTransform(e.getPoint(), null);
        } catch (NoninvertibleTransformException x) {
            // A non-invertible transform, such as a zero scale, falls back to the raw component
            // point.
            return e.getPoint();
        }
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        AffineTransform transform = getImageTransform();
        // Hands the dialog the same mapping this paint draws with.
        dialog.transform = transform;
        for (Tool t : dialog.tools)
            t.draw(g, transform, true);
    }
}
