package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JColorChooser;

/** A button showing a colour; a click lets the user choose another, then tells its action listeners. */
public class ColorButton extends JButton {
    private static final long serialVersionUID = 1L;
    private Color color = Color.BLACK;

    public ColorButton() {
        setMargin(new Insets(2, 2, 2, 2));
        setPreferredSize(new java.awt.Dimension(24, 20));
        setFocusable(false);
    }

    public void setColor(Color color) {
        this.color = color;
        repaint();
    }

    public Color getColor() {
        return color;
    }

    @Override
    protected void fireActionPerformed(java.awt.event.ActionEvent event) {
        // the listeners hear of a click only once a colour was chosen
        Color chosen = JColorChooser.showDialog(this, getToolTipText(), color);
        if (chosen == null)
            return;
        setColor(chosen);
        super.fireActionPerformed(event);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Insets in = getInsets();
        int w = getWidth() - in.left - in.right;
        int h = getHeight() - in.top - in.bottom;
        g.setColor(Color.WHITE);
        g.fillRect(in.left, in.top, w, h);
        g.setColor(color);
        g.fillRect(in.left, in.top, w, h);
        g.setColor(Color.GRAY);
        g.drawRect(in.left, in.top, w - 1, h - 1);
    }
}
