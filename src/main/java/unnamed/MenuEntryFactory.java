/*
 * Builds popup menu entries. Static helpers create MenuEntry objects from text or Messages plus an
 * optional icon loaded by path. createCameraMenu assembles a 3D view's popup from the object
 * stored under "value" in a ConfigStore: folders get object items and a folder submenu, and bodies
 * get visibility items and a feature submenu titled from their title and subtitle. Instances hold
 * a required MainWindow4.
 */
package unnamed;

import annotations.NonNull;

import java.util.List;
import java.util.Objects;

import javax.swing.ImageIcon;

public class MenuEntryFactory {
    @NonNull
    private MainWindow4 app;
    @NonNull
    protected MainWindow4 getApp() {
        return this.app;
    }

    public MenuEntryFactory(@NonNull MainWindow4 app) {
        // requireNonNull makes construction throw NullPointerException on a null window, so getApp
        // never returns null.
        this.app = Objects.requireNonNull(app);
    }

    @Deprecated
    public static MenuEntry createItemWithIconPath(String text, String iconPath, boolean isEnabled, boolean isChecked, Runnable onClickAction) {
        ImageIcon icon = null;
        // A null or empty path skips loading, so the entry is built with no icon.
        if (iconPath != null && !iconPath.equals(""))
            icon = IconLoader.loadIconFromName("", iconPath, 16);

        return createItemWithIcon(text, icon, isEnabled, isChecked, onClickAction);
    }
    public static MenuEntry createItemWithIconPath(Messages text, String iconPath, boolean isEnabled, boolean isChecked, Runnable onClickAction) {
        ImageIcon icon = null;
        if (iconPath != null && !iconPath.equals(""))
            icon = IconLoader.loadIconFromName("", iconPath, 16);

        return createItemWithIcon(text, icon, isEnabled, isChecked, onClickAction);
    }

    @Deprecated
    public static MenuEntry createItemWithIcon(String text, ImageIcon icon, boolean isEnabled, boolean isChecked, Runnable onClickAction) {
        MenuEntry item = new MenuEntry(text, isChecked, icon, onClickAction);
        item.withChecked(isEnabled);

        return item;
    }
    public static MenuEntry createItemWithIcon(Messages text, ImageIcon icon, boolean isEnabled, boolean isChecked, Runnable onClickAction) {
        MenuEntry item = new MenuEntry(text, isChecked, icon, onClickAction);
        item.withChecked(isEnabled);

        return item;
    }
    /** The entries of a 3D view's popup (called by name from CameraView3D) for the picked object, its "value". */
    public List<MenuEntry2> createCameraMenu(ConfigStore config) {
        List<MenuEntry2> items = new java.util.ArrayList<>();
        // Folder is tested before Body; a value matching neither, including null, returns an empty
        // list.
        if (config.get("value") instanceof Folder folder) {
            ContextMenuItems.addObjectItems(items, folder);
            ContextMenuItems.addFolderFeatureItem(folder, items);
        } else if (config.get("value") instanceof Body body) {
            ContextMenuItems.addVisibilityItems(items, body);
            ContextMenuItems.addFeatureItem(body, items);
        }
        return items;
    }
    public static List<MenuEntry2> appendSeparator(List<MenuEntry2> items) {
        // Mutates and returns the same list so the call can be chained.
        items.add(new SeparatorEntry());
        return items;
    }
}
