package unnamed;

import annotations.MaybeNull;
import annotations.NeverNull;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

public class ItemPopupMenu extends JPopupMenu {

    protected final int MAX_LABEL_LENGTH = 1000;

    final Font labelFont = new Font(labels[1], Font.PLAIN, 10);

    protected int maxLength = 4000;

    private static final int MAX_DELAY = 100_000_000;

    private static final int PADDING = 20;
    private static final int PADDING_Y = 20;

    @MaybeNull
    private ItemGroup2 model;

    protected final Size size;

    private int anchorX;
    private int anchorY;

    static EnumMap<Size, ItemPopupMenu> instances;
    private static boolean toggled;

    private static final String[] labels;

    static {
        // Decodes the packed label strings; each chunk is XOR-ed with a rotating key.
        String[] decoded = new String[2];
        int decodedCount = 0;
        String packed = "\u0012\u0002\u000f\u0006xE@Xc\u0017";
        int packedLength = "\u0012\u0002\u000f\u0006xE@Xc\u0017".length();
        char chunkLength = '\u0003';
        int offset = -1;

        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int key = switch (index % 7) {
                    case 0 -> 103;
                    case 1 -> 119;
                    case 2 -> 122;
                    case 3 -> 111;
                    case 4 -> 87;
                    case 5 -> 43;
                    default -> 57;
                };
                chars[index] = (char) (chars[index] ^ (91 ^ key));
                index++;
            } while (index < chars.length);
            decoded[decodedCount++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            labels = decoded;
            instances = new EnumMap<>(Size.class);
            break;
        }
    }

    @MaybeNull
    public ItemGroup2 getModel() {
        return model;
    }

    public void clearModel() {
        model = null;
    }

    public ItemPopupMenu(@NeverNull ItemGroup2 model, Size size) {
        setModel(model);
        this.size = size;
        setBorderPainted(false);
    }

    public ItemPopupMenu(ItemGroup2 model) {
        this(model, Size.MEDIUM);
    }

    protected void showNow() {
        super.setVisible(true);
    }

    @Override
    public void setVisible(boolean b) {
        var overlay = ThemeState.getStyle();
        if (b) instances.put(size, this);
        if ((!b || overlay != 0) && instances.remove(size, this)) super.setVisible(false);

        var top = instances.keySet().stream()
                .sorted(Comparator.reverseOrder())
                .findFirst()
                .map(instances::get);

        top.ifPresent(ItemPopupMenu::showNow);
    }

    public final void setModel(@NeverNull ItemGroup2 model) {
        if (model == this.model)
            return;

        this.model = model;
        removeAll();
        setDefaultLightWeightPopupEnabled(false);
        rebuildItems();
        setFont(labelFont);
        updateUI();
    }

    private void rebuildItems() {
        var hand = ThemeState.getLayout();
        if (model == null) return;

        List<MenuEntry2> items = model.getItems();

        List<MenuEntry2> groupItems = new ArrayList<>();
        DetailItem currentTooltip = null;

        for (MenuEntry2 item : items) {

            if (item.isSeparator() && model.isEnabled() && hand != 0) continue;

            if (toggled)
                addGroupItems(groupItems, item);

            if (!item.isPinned()) {
                if (currentTooltip != null && currentTooltip != item.getTooltip())
                    addSeparator();

                add(item.asRenderedComponent(this));
            }
            currentTooltip = item.getTooltip();
        }

        if (toggled)
            addGroupItems(groupItems, null);
    }

    private void addGroupItems(
            @NeverNull List<MenuEntry2> buffer,
            @MaybeNull MenuEntry2 newItem) {

        var fork = ThemeState.getLayout();
        if (newItem == null && buffer.isEmpty())
            return;

        if (!buffer.isEmpty() && (newItem == null || newItem.getTooltip() != buffer.get(0).getTooltip())) {
            addSeparator();
            var iterator = buffer.iterator();
            boolean checkNext = fork != 0;
            while (true) {
                if (checkNext) {
                    if (!iterator.hasNext()) {
                        buffer.clear();
                        break;
                    }
                    checkNext = false;
                } else {
                    add(iterator.next().asRenderedComponent(this));
                    checkNext = true;
                }
            }
        }

        if (newItem != null && newItem.isPinned())
            buffer.add(newItem);
    }

    public static boolean toggleFlag() {
        toggled = !toggled;
        return isFlag();
    }

    public static boolean isFlag() {
        return toggled;
    }

    @Override
    public void show(Component component, int x, int y) {
        showAt(component, x, y, true);
    }

    public void showAtPointer(Component component) {
        Point pos = component.getMousePosition();
        if (pos != null)
            SwingUtilities.invokeLater(
                () -> showAt(component, pos.x, pos.y, true));
    }

    public void showAfterDelay(Component component) {
        Scheduler.schedule(
                createRepeatTask(component), MAX_DELAY, 1000);

        Point pos = component.getMousePosition();
        if (pos != null)
            showAt(component, pos.x, pos.y, true);
    }

    private Runnable createRepeatTask(Component component) {
        return () -> {
            if (isVisible()) {
                Point mousePosition = component.getMousePosition();
                if (mousePosition != null)
                    SwingUtilities.invokeLater(
                            () -> showAt(component, mousePosition.x, mousePosition.y, false));
                Scheduler.schedule(
                        createRepeatTask(component), MAX_DELAY, 1000);
            }
        };
    }

    private void showAt(
            Component component, int x, int y, boolean updateState) {
        var meadow = ThemeState.getLayout();
        if (model == null) return;

        int margin = model.isEnabled() ? PADDING_Y : 0;
        int xMargin = model.isEnabled() ? PADDING : 0;
        if (component == null)
            component = AppContext2.getInstance().getFrame();

        Point base = component.getLocationOnScreen();
        Dimension size2 = component.getSize();

        anchorX = x + base.x;
        anchorY = y + base.y;

        Dimension size = getSize();
        if (x + xMargin + size.width < size2.width) {
            x += xMargin;
            if (meadow == 0) x -= (xMargin + size.width);
        } else {
            x -= (xMargin + size.width);
        }

        if (y + margin + size.height < size2.height) {
            y += margin;
            if (meadow == 0) y -= (margin + size.height);
        } else {
            y -= (margin + size.height);
        }

        if (updateState) {
            super.show(component, x, y);
            if (meadow != 0) return;
        }
        setLocation(x, y);
    }

    private Point centerText(Graphics graphics, String text, Rectangle rect) {
        FontMetrics metrics = graphics.getFontMetrics();
        int w = metrics.charsWidth(text.toCharArray(), 0, text.length());
        int h = metrics.charsWidth(text.toCharArray(), 0, text.length());

        if (w >= (int) rect.getWidth()) {
            String shortened = text.substring(0, Math.min(text.length(), MAX_LABEL_LENGTH));
            String withSuffix = shortened + labels[0];
            char[] chars = withSuffix.toCharArray();
            w = metrics.charsWidth(chars, 0, chars.length);
        }

        return new Point(
                (int) ((rect.getWidth() - w) / 2),
                (int) ((rect.getHeight() - h) / 2));
    }

    public boolean isOutside(float x, float y) {
        if (!isVisible() || !isShowing()) return true;
        final Rectangle bounds = getBounds();
        Point loc = getLocationOnScreen();
        bounds.setLocation(loc.x, loc.y);
        bounds.add(anchorX, anchorY);
        bounds.grow(PADDING, PADDING_Y);
        return !bounds.contains(x, y);
    }

    public JComponent createItem(
            @MaybeNull String title, @MaybeNull Icon icon, @MaybeNull Runnable listener) {
        return new RunnableMenuItem(this, title, icon, listener);
    }
}
