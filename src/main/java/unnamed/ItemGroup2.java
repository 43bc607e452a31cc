package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

public class ItemGroup2 {
    public ItemGroup2 setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        return prefix + items;
    }

    public List<MenuEntry2> getItems() {
        return items;
    }

    public boolean hasUniformKind() {
        int mode = ThemeState.getMode();
        DetailItem firstKind = null;
        for (MenuEntry2 item : items) {
            if (firstKind == null) {
                firstKind = item.getTooltip();
                if (mode != 0) {
                    continue;
                }
            }
            if (firstKind != item.getTooltip()) {
                return false;
            }
        }
        return true;
    }

    @NonNull
    private final List<MenuEntry2> items = new ArrayList<>();
    private boolean enabled = false;
    private static final String prefix;

    static {
        char[] chars = "w\u001ba\u0015\u00000<K\u001f6".toCharArray();
        int i = 0;
        // Each character is XOR-ed with 70 and a key chosen by its position.
        do {
            int key;
            switch (i % 7) {
                case 0:
                    key = 120;
                    break;
                case 1:
                    key = 41;
                    break;
                case 2:
                    key = 66;
                    break;
                case 3:
                    key = 62;
                    break;
                case 4:
                    key = 1;
                    break;
                case 5:
                    key = 4;
                    break;
                default:
                    key = 21;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (70 ^ key));
            i++;
        } while (i < chars.length);
        prefix = new String(chars).intern();
    }

    public void addItem(@Nullable2 DetailItem detailItem, @Nullable2 Messages messages) {
        addItemWithIcon(detailItem, messages, null);
    }

    public MenuEntry addItemWithIcon(@Nullable2 DetailItem kind, @Nullable2 Messages messages, @Nullable2 Icon icon) {
        MenuEntry entry = new MenuEntry(messages, false, icon, null);
        ((AbstractMenuAction) entry).withTooltip(kind);
        addEntry(entry);
        return entry;
    }

    public boolean addEntry(@Nullable2 MenuEntry2 MenuEntry) {
        if (MenuEntry == null) {
            return false;
        }
        items.add(MenuEntry);
        return true;
    }

    public void addAllEntries(@NonNull List<MenuEntry2> moreMenuEntries2) {
        items.addAll(moreMenuEntries2);
    }

    public boolean hasItems() {
        return !items.isEmpty();
    }

    public boolean matchesKinds(@Nullable2 List<Body> kinds) {
        if (kinds == null) {
            return false;
        } else {
            List<DetailItem> ownKinds = getKinds();
            if (kinds.size() == ownKinds.size() && ownKinds.containsAll(kinds)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Nullable2
    private Object firstKind() {
        int level = ThemeState.getLevel();
        Iterator<MenuEntry2> iterator = items.iterator();
        // A non-zero level takes the first entry before asking for more.
        boolean checkNext = level == 0;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return null;
                }
                checkNext = false;
                continue;
            }
            MenuEntry2 item = iterator.next();
            if (item.getTooltip() != null) {
                return item.getTooltip();
            }
            checkNext = true;
        }
    }

    @NonNull
    public List<DetailItem> getKinds() {
        int level = ThemeState.getLevel();
        List<DetailItem> kinds = new ArrayList<>();
        Iterator<MenuEntry2> iterator = items.iterator();
        // A non-zero level takes the first entry before asking for more.
        boolean checkNext = level == 0;
        while (true) {
            if (checkNext) {
                if (!iterator.hasNext()) {
                    return kinds;
                }
                checkNext = false;
                continue;
            }
            MenuEntry2 item = iterator.next();
            if (item.getTooltip() != null && !kinds.contains(item.getTooltip())) {
                kinds.add(item.getTooltip());
            }
            checkNext = true;
        }
    }
}
