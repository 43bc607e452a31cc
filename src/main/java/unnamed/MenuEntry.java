package unnamed;

import javax.swing.Icon;

/** A context-menu entry that runs an action, with a label and an icon (given or loaded by its name). */
public class MenuEntry extends RunnableMenuAction
{
    public MenuEntry(Messages label, boolean isDefault, Icon icon, Runnable action)
    {
        super(label, isDefault, icon, action);
    }

    @Deprecated
    public MenuEntry(String text, boolean isDefault, Icon icon, Runnable action)
    {
        this(new Messages(text), isDefault, icon, action);
    }

    /** @param iconName the icon's resource name under images (no icon when empty) */
    public MenuEntry(Messages label, boolean isDefault, String iconName, Runnable action)
    {
        this(label, isDefault, StringUtils.isEmpty(iconName) ? null : IconLoader.loadIconFromName("", iconName, 16),
                action);
    }

    public MenuEntry(Messages label, String iconName, Runnable action)
    {
        this(label, false, iconName, action);
    }
}
