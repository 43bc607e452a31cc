package unnamed;

import javax.swing.JComponent;
import javax.swing.JMenuItem;

/** Makes the Swing component of a context-menu entry. */
public final class MenuComponents
{
    private MenuComponents()
    {
    }

    /** A menu item with the entry's text and icon that runs the entry's action. */
    public static JComponent createComponent(MenuEntry2 entry)
    {
        JMenuItem item = MenuItemFactory.createMenuItem(entry);
        item.addActionListener(e -> entry.getAction().run());
        return item;
    }
}
