package unnamed;

import java.awt.Color;

import javax.swing.UIManager;

/** Colours of the look and feel for components that paint themselves. */
public final class ComponentUtil
{
    private ComponentUtil()
    {
    }

    /** The grid bag cell at the column and row, its component anchored west with a small gap around it. */
    public static java.awt.GridBagConstraints gridConstraints(int x, int y)
    {
        java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
        constraints.gridx = x;
        constraints.gridy = y;
        constraints.anchor = java.awt.GridBagConstraints.WEST;
        constraints.insets = new java.awt.Insets(2, 2, 2, 2);
        return constraints;
    }

    /** The text colour of menu items in the current look and feel. */
    public static Color getTextColor()
    {
        Color color = UIManager.getColor("MenuItem.foreground");
        return color != null ? color : Color.BLACK;
    }
}
