package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class ContextMenuItems {
    private static final String[] strings;
    public static final String fallbackText;

    public static void addVisibilityItems(List<MenuEntry2> items, Constraint f) {
        MainWindow4 mainWindow = MainWindow4.getInstance();
        if (mainWindow == null) {
            return;
        }

        MenuEntry item1 = new MenuEntry(new Messages(strings[1]), false, strings[8], () -> f.setFlag(DrawMode.DRAWN, true, true));
        items.add(item1);
        MenuEntry item2 = new MenuEntry(new Messages(strings[7]), false, strings[22], () -> f.setFlag(DrawMode.DRAWN, false, true));
        items.add(item2);
        MenuEntry item3 = new MenuEntry(new Messages(strings[14]), true, strings[17], () -> {
            mainWindow.locate(f, null, false, Settings.DEFAULT_VIEW);
        });
        items.add(item3);
        items.add(new SeparatorEntry());
    }

    public static void addMapVisibilityItems(List<MenuEntry2> items, Constraint f) {
        Config[] menus = PopupMenuBuilder.getMenus();
        MenuEntry item1 = new MenuEntry(
                new Messages(strings[21]),
                false, strings[10], () -> f.setFlag(DrawMode.DRAWN_IN_MAP, true, true));
        items.add(item1);
        MenuEntry item2 = new MenuEntry(
                new Messages(strings[6]),
                false, strings[26], () -> f.setFlag(DrawMode.DRAWN_IN_MAP, false, true));
        items.add(item2);
        VisibilityItems.addItems(f, false, items);
        items.add(new SeparatorEntry());
        if (menus == null) {
            Config.report(
                    "");
        }
    }

    public static void addObjectItems(List<MenuEntry2> items, Folder folder) {
        MainWindow4 mainWindow = MainWindow4.getInstance();
        if (mainWindow == null || !mainWindow.isLoaded()) {
            return;
        }

        Messages attachLabel = new Messages(strings[12]);
        CameraView3D view3D = mainWindow.getCameraView();
        if (view3D != null) {
            items.add(new MenuEntry(attachLabel, false, strings[13], () -> {
                mainWindow.attachView(folder, view3D);
            }));
        }

        items.add(new MenuEntry(new Messages(strings[24]), false, strings[16], () -> {
            folder.setFlag(DrawMode.DRAWN_IN_3D, true, true);
        }));
        items.add(new MenuEntry(new Messages(strings[25]), false, strings[3], () -> {
            folder.setFlag(DrawMode.DRAWN_IN_3D, false, true);
        }));
        items.add(new SeparatorEntry());
    }

    public static void addDisplayToggleItems(List<MenuEntry2> items, Folder folder) {
        if (MainWindow4.getInstance() == null || folder == null) {
            return;
        }

        final Boolean flagA = folder.getFlagA();
        final Boolean flagB = folder.getFlagB();
        final Boolean flagC = folder.getFlagC();
        final Boolean flagD = folder.getFlagD();
        final Boolean flagE = folder.getFlagE();
        MenuEntry item1 = new MenuEntry(new Messages(strings[0]), strings[9], () -> {
            folder.setFlags(false, false, false, flagD, flagE, true);
            folder.forEachItem(f -> {
                f.setName(strings[19]);
            });
            folder.setFlags(flagA, flagB, flagC, flagD, flagE, true);
        });
        items.add(item1);
        MenuEntry item2 = new MenuEntry(new Messages(strings[23]), strings[4], () -> {

            folder.setFlags(false, false, false, flagD, flagE, true);
            folder.forEachItem(f -> {
                f.setName(strings[18]);
            });
            folder.setFlags(flagA, flagB, flagC, flagD, flagE, true);
        });
        items.add(item2);
        MenuEntry item3 = new MenuEntry(new Messages(strings[11]), strings[4], () -> {
            folder.setFlags(false, false, false, flagD, flagE, true);
            folder.forEachItem(f -> {
                f.setName("");
            });
            folder.setFlags(flagA, flagB, flagC, flagD, flagE, true);
        });
        items.add(item3);
        items.add(new SeparatorEntry());
    }

    @NonNull
    private static String translateName(@NonNull Body body) {
        String name = body.getKind();
        if (name.equals(strings[15])) {
            name = strings[20];
        }

        MainWindow4 mainWindow = MainWindow4.getInstance();
        if (mainWindow == null) {
            return "";
        }

        return (String) mainWindow.getResources().get(name);
    }

    /**
     * Loads the icon for the body's translated kind.
     *
     * @param body The body to load the icon for.
     * @return The loaded icon, may be null.
     */
    @Nullable2
    public static ImageIcon loadIcon(@NonNull Body body) {
        return IconLoader.loadIconFromName("", translateName(body), 16);
    }

    public static void addFeatureItem(Body f, List<MenuEntry2> items) {
        String title = String.format(strings[2], f.getTitle(), f.getSubtitle());

        addEntry(f, items, title, loadIcon(f));
    }

    public static void addFolderFeatureItem(Folder folder, List<MenuEntry2> items) {
        addEntry(folder, items, folder.getTitle(), null);
    }

    private static void addEntry(Constraint item, List<MenuEntry2> items, String title, ImageIcon icon) {
        SubmenuEntry entry = PopupMenuBuilder.createSubmenu(new Messages(title), icon);
        items.add(entry);

        ItemGroup2 itemGroup = new ItemGroup2();
        itemGroup.setEnabled(false);
        item.populate(itemGroup, item);

        List<MenuEntry2> itemList = itemGroup.getItems();
        itemList = orderItems(itemList);
        entry.addItems(itemList);
    }

    /**
     * Orders items for displaying in the context menus. Moves pinned entries behind the
     * other items, a separator and the checkable item.
     *
     * @param items The items to order.
     * @return The ordered list of items.
     */
    @NonNull
    private static List<MenuEntry2> orderItems(@NonNull List<MenuEntry2> items) {
        Config[] menus = PopupMenuBuilder.getMenus();
        List<MenuEntry2> pinned = new ArrayList<>();
        List<MenuEntry2> unpinned = new ArrayList<>();

        for (MenuEntry2 entry : items) {
            if (entry.isPinned()) {
                pinned.add(entry);
            } else {
                unpinned.add(entry);
            }
        }

        if (!items.isEmpty()) {
            unpinned.add(new SeparatorEntry());
        }

        addCheckableItem(unpinned);

        unpinned.addAll(pinned);

        return unpinned;
    }

    private static void addCheckableItem(@NonNull List<MenuEntry2> toItems) {
        Messages label = new Messages(strings[5]);
        ToggleState checkableItem = ToggleState.of(label,
                label,
                context -> ItemPopupMenu.toggleFlag(),
                ItemPopupMenu::isFlag)
                .withKind(ToggleKind.DEFAULT);
        checkableItem.setEnabled(true);
        toItems.add(checkableItem);
    }

    static {
        String[] decoded = new String[27];
        int count = 0;
        String data = "\u000e,:I\u000eF\u0011\u0000&:HEX\n\u0001'1OE]\r\u0004/0O\u000ePK\u001f&:\\\u0006[K\u0018-:\\\u0006[\u0001C\"8Q\u0010\u000e,:I\u000eF\u0011\u0000&:HEM\r\u00024\u0007H0t\u0015NML\u000b\u0009*5Q\u0004YJ\u001e+;J\r\u0004 ;S\u0018\u0011\u0015\u001f,>X\u0008J\u0010\u000e,:I\u000eF\u0011\u0000&:HES\n\u001f&\u0014\u000e,:I\u000eF\u0011\u0000&:HES\u0004\u001dm<T\u000f[\u0010\u000e,:I\u000eF\u0011\u0000&:HEV\u000c\u0009&\u000c\u0009*5Q\u0004YJ\u001e+;J\u0005\r\u0004 ;S\u0018\u0011\u0015\u001f,>X\u0008J\u000c\u0009*5Q\u0004YJ\u001e+;J\u0005(\u000e,:I\u000eF\u0011\u0000&:HEX\n\u0001'1OE]\r\u0004/0O\u000ePK\u001f&:\\\u0006[K\u000e/1\\\u0019\u0019\u000e,:I\u000eF\u0011\u0000&:HEH\u000c\u00084gYE_\u0011\u0019\"7U\r\u0004 ;S\u0018\u0011\u0015\u001f,>X\u0008J";
        int length = data.length();
        char partLength = '.';
        int position = -1;
        int key = 126;
        boolean lastPart = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 19;
                        break;
                    case 1:
                        mask = 61;
                        break;
                    case 2:
                        mask = 42;
                        break;
                    case 3:
                        mask = 67;
                        break;
                    case 4:
                        mask = 21;
                        break;
                    case 5:
                        mask = 64;
                        break;
                    default:
                        mask = 27;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += partLength;
            if (position < length) {
                partLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            // The second block of strings is decoded with another key
            data = "\u0005'1B\u0005M\u001a\u000b-1CNO\u0001\u0009%qR\u0005S\u000f\u0013$+\u0018\u0010Y\u000f\u0005-2S\u000eA\u0008\u0016'3O\u000c\\\u0000\u0003\u000c\u0002!>Z\u000fRA\u0015 0A\u000e\u000c\u0002!>Z\u000fRA\u0015 0A\u000e\u0003(-(\u00073&1W\rP\n\u0004\n!1S\u0014\u0005'1B\u0005M\u001a\u000b-1CNX\u000f\u0016f,^\u000fB\u000b\u0002!>Z\u000fRA\u0015 0A&\u0005'1B\u0005M\u001a\u000b-1CNS\u0001\n,:DNV\u0006\u000f$;D\u0005[@\u0014-1W\rP@\u0008-(\u0017\u0005'1B\u0005M\u001a\u000b-1CNC\u0007\u0003?lRNF\u0006\u0009?\u0017\u0005'1B\u0005M\u001a\u000b-1CNC\u0007\u0003?lRN]\u0007\u0002-\u000b\u0002!>Z\u000fRA\u0015 0A";
            length = data.length();
            partLength = '"';
            position = -1;
            key = 117;
            lastPart = true;
        }
        strings = decoded;
        fallbackText = ContextMenuItems.strings[4];
    }
}
