/*
 * Holds an ordered list of child entries behind a menu entry whose own action does nothing. Each
 * build makes a fresh JMenu with getText() and the icon, and adds every child's component in list
 * order. The rendered form also takes the popup's label font, is not opaque, and passes the popup
 * on to each child.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenu;

/** A context-menu entry that opens a submenu of entries. */
public class SubmenuEntry extends AbstractMenuAction
{
    private final List<MenuEntry2> entries = new ArrayList<>();

    public SubmenuEntry(Messages label, Icon icon)
    {
        withLabel(label);
        this.icon = icon;
    }

    /** @param iconName the icon's resource name under images (no icon when empty) */
    public SubmenuEntry(Messages label, String iconName)
    {
        // An empty name gives a null icon, so the menu shows its text alone.
        this(label, StringUtils.isEmpty(iconName) ? null : IconLoader.loadIconFromName("", iconName, 16));
    }

    public SubmenuEntry addItems(MenuEntry2... items)
    {
        return addItems(Arrays.asList(items));
    }

    public SubmenuEntry addItems(List<MenuEntry2> items)
    {
        // Appends in the given order and keeps duplicates; it returns this so that calls can be
        // chained.
        entries.addAll(items);
        return this;
    }

    public void setEntries(List<MenuEntry2> items)
    {
        entries.clear();
        entries.addAll(items);
    }

    public List<MenuEntry2> getEntries()
    {
        // This is the live list, not a copy, so changes made through it show in menus built later.
        return entries;
    }

    public boolean isEmpty()
    {
        return entries.isEmpty();
    }

    @Override
    public Runnable getAction()
    {
        return StringUtils.NO_OP;
    }

    @Override
    public JComponent asComponent()
    {
        JMenu menu = new JMenu(getText());
        menu.setIcon(icon);
        for (MenuEntry2 entry : entries)
            menu.add(entry.asComponent());
        return menu;
    }

    @Override
    public JComponent asRenderedComponent(ItemPopupMenu itemPopupMenu)
    {
        JMenu menu = new JMenu(getText());
        menu.setIcon(icon);
        menu.setFont(itemPopupMenu.labelFont);
        menu.setOpaque(false);
        for (MenuEntry2 entry : entries)
            menu.add(entry.asRenderedComponent(itemPopupMenu));
        return menu;
    }
}
