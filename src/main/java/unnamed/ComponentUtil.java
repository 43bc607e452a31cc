package unnamed;

import java.awt.Color;

import javax.swing.UIManager;

/** Colours of the look and feel for components that paint themselves. */
public final class ComponentUtil
{
    private ComponentUtil()
    {
    }

    /** The text colour of menu items in the current look and feel. */
    public static Color getTextColor()
    {
        Color color = UIManager.getColor("MenuItem.foreground");
        return color != null ? color : Color.BLACK;
    }
}
