/*
 * Defines what a popup menu entry provides: text, icon, action, enabled and checked state, and
 * tooltip, plus fluent with-methods that return an entry. Default methods give a fixed priority,
 * no shortcut, and non-separator, non-pinned status, and build Swing components through
 * MenuComponents. Implementers override these defaults where an entry needs other behaviour.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import javax.swing.Icon;
import javax.swing.JComponent;

public interface MenuEntry2 {
    int defaultPriority = 20;
    int defaultGroup = 4;

    /**
     * Returns defaultPriority (20) unless overridden, and the default setPriority discards its
     * argument, so the two stay consistent.
     */
    default int getPriority() {
        return defaultPriority;
    }

    default void setPriority(int priority) {
    }

    Icon getIcon();

    @NonNull
    String getText();

    @NonNull
    Runnable getAction();

    boolean isEnabled();

    boolean isChecked();

    MenuEntry2 setEnabled(boolean enabled);

    MenuEntry2 withIcon(Icon newIcon);

    MenuEntry2 withChecked(boolean checked);

    MenuEntry2 withLabel(Messages label);

    default MenuEntry2 withText(String text, Object... args) {
        return withLabel(new Messages(text, args));
    }

    default MenuEntry2 asChecked() {
        return withChecked(true);
    }

    default MenuEntry2 asUnchecked() {
        return withChecked(false);
    }

    default JComponent asComponent() {
        return MenuComponents.createComponent(this);
    }

    @Nullable2
    default Runnable getShortcut() {
        return null;
    }

    @NonNull
    default JComponent asRenderedComponent(ItemPopupMenu itemPopupMenu) {
        // Clearing opacity lets the popup's own background show through the component.
        JComponent component = asComponent();
        component.setOpaque(false);
        return component;
    }

    @Nullable2
    DetailItem getTooltip();

    MenuEntry2 withTooltip(@Nullable2 DetailItem tooltip);

    default boolean isSeparator() {
        return false;
    }

    /**
     * orderItems in ContextMenuItems moves entries that return true here after its separator and
     * checkable item.
     */
    default boolean isPinned() {
        return false;
    }
}
