package unnamed;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Optional;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class PopupMenuBuilder {
    private ViewEventListener provider = null;
    private ContextHolder state;
    private static final String warningFormat;
    private static Config[] menus;

    @Deprecated
    public PopupMenuBuilder(ViewEventListener provider, Object data) {
        this(provider, new ContextHolder(data));
    }

    @Deprecated
    public PopupMenuBuilder(ViewEventListener provider, ContextHolder state) {
        this.provider = provider;
        this.state = state;
    }

    public PopupMenuBuilder(ViewEventListener provider) {
        this(provider, new ContextHolder(null));
    }

    public PopupMenuBuilder(MenuEntry2... items) {
        this(ViewEventListener.of(items), new ContextHolder(null));
    }
    public PopupMenuBuilder(Collection<? extends MenuEntry2> items) {
        this(ViewEventListener.of(items)
                , new ContextHolder(null));
    }

    public JPopupMenu show(Component parent, int x, int y) {
        ItemGroup2 group = collectItems(parent);

        return BaseView.buildPopup(group, parent, x, y);
    }

    private ItemGroup2 collectItems(Component parent) {
        Config[] menus = getMenus();
        ItemGroup2 group = new ItemGroup2();
        group.setEnabled(false);

        Collection<MenuEntry2> items = provider.itemsFor(parent);
        if (StringUtils.isEmpty(items)) {
            return group;
        }

        for (MenuEntry2 item : items) {
            if (item != null) {
                group.addEntry(item);
            }
        }

        return group;
    }

    public void showDefault() {
        showFor(state);
    }

    public void showFor(Object state) {
        Config[] menus = getMenus();
        Collection<MenuEntry2> items = provider.itemsFor(state);
        if (StringUtils.isEmpty(items)) {
            return;
        }

        MenuEntry2 enabled = null;
        for (MenuEntry2 item : items) {
            if (item.isEnabled() && item.isChecked()) {
                if (enabled != null) {
                    if (DebugFlags.isDebug()) {
                        Log.Logger2.warn(MessageFormat.format(warningFormat, provider));
                    }
                } else {
                    enabled = item;
                }
            }
        }

        Optional.ofNullable(enabled).map(MenuEntry2::getAction).orElse(StringUtils.NO_OP).run();

    }

    public static SubmenuEntry createSubmenu(Messages text, Icon icon, MenuEntry2... items) {
        return new SubmenuEntry(text, icon).addItems(items);
    }

    public static SubmenuEntry createSubmenu(Messages text, String iconPath, MenuEntry2... items) {
        return new SubmenuEntry(text, iconPath).addItems(items);
    }

    public static SeparatorEntry createSeparator() {
        return new SeparatorEntry();
    }

    public static void setMenus(Config[] menus) {
        PopupMenuBuilder.menus = menus;
    }

    public static Config[] getMenus() {
        return menus;
    }

    static {
        if (getMenus() == null) {
            setMenus(new Config[4]);
        }

        char[] chars = "\u000bS\u0018/.#G'RJ%`2\u000f%T\u000f)e2KfY\u0004>|.\u000f/RJ>f2\u000f+Y\u0004?.8IfGZ7\"w[.YJ,g%\\2\u001c\u0005$kw]3R\u0019".toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 100;
                    break;
                case 1:
                    mask = 30;
                    break;
                case 2:
                    mask = 72;
                    break;
                case 3:
                    mask = 104;
                    break;
                case 4:
                    mask = 44;
                    break;
                case 5:
                    mask = 117;
                    break;
                default:
                    mask = 13;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (34 ^ mask));
            index++;
        } while (index < chars.length);
        warningFormat = new String(chars).intern();
    }
}
