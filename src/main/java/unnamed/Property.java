package unnamed;

import annotations.NonNull;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;

/**
 * Базовый класс для обработки параметров {@link BaseItem}.<br>
 * <br>
 * {@link ModelHost} передаётся при создании и используется для взаимодействия с аккцессором.
 */
abstract class Property<T> implements Consumer<T>, Supplier<T> {

    /* ========================================================== */

    public static final String hintKey;
    public static final String emptyKey;

    /* ========================================================== */

    private AtomicBoolean updating = new AtomicBoolean(false);

    protected boolean isUpdating() {
        return updating.get();
    }

    protected void setUpdating(boolean value) {
        updating.set(value);
    }

    /* ========================================================== */

    public final BaseItem getAccessor() {
        return context.getItem();
    }

    /* ========================================================== */

    private JComponent component;
    protected JComponent control;

    protected ModelHost getContext() {
        return context;
    }

    @NonNull
    protected final ModelHost context;


    /* ========================================================== */

    protected Property(@NonNull ModelHost context) {

        if (context == null)
            throw new IllegalArgumentException(strings[8]);

        this.context = context;
    }

    /* ========================================================== */

    @Deprecated
    protected void refreshState(Change e) {
        // установить ToolTip
        final String s = getValueText();
        getComponent().setToolTipText(StringUtils.isEmpty(s) ? null : s);

        // установить состояние enable
        getComponent().setEnabled(getEnableState() == ComponentState.ENABLED);
    }

    /* ========================================================== */

    public JComponent getComponent() {
        if (component == null) {

            component = createComponent();

            RefreshListener l = new RefreshListener(this);
            component.addAncestorListener(l);
            component.addComponentListener(l);

            refreshState(null);
        }

        return component;
    }

    /* ========================================================== */

    protected abstract JComponent createComponent();

    String messageFor(int id) {
        return strings[10] + id;
    }


    /* ========================================================== */

    protected Environment5 createHandler() {
        return new LayoutSpec();
    }

    /* ========================================================== */

    protected final TaskKind getSettings() { return context.getTaskKind(); }

    protected final PropertyKey getPath() {
        return context.getKey();
    }

    /* ========================================================== */

    @NonNull
    protected Messages getCurrentValue() {
        Messages s = getContext().getValue();
        return StringUtils.matches(s, false) ? Messages.DEFAULT : s;
    }

    /* ========================================================== */

    protected String getValueText() {
        Messages s = getContext().getText();
        return StringUtils.matches(s, true) ? null : s.toString();
    }

    /* ========================================================== */

    protected abstract void applyValue(T w);

    /* ========================================================== */

    @Override
    public final void accept(T w) { updateValue(w); }

    public final synchronized void updateValue(T w) {

        if (isUpdating()) return;

        try {
            setUpdating(true);
            applyValue(filterValue(w));
        }

        finally {
            setUpdating(false);
        }
    }

    @Override
    public final T get() {
        return fetchValue();
    }

    protected abstract T fetchValue();
    public abstract T getModelValue();

    protected final Object getRawValue() {
        return getAccessor().read(getPath());
    }

    /* ========================================================== */

    T filterValue(T w) { return w; }

    Object formatValue(T w) { return w; }

    /* ========================================================== */

    protected final void commitCurrentValue() {
        commitValue(getModelValue());
    }

    protected final synchronized void commitValue(T w) {

        String[] flags = Environment5.lookup();

        if (isUpdating()) return;

        try {
            setUpdating(true);

            if (getSettings().accepts(w)) {
                PropertyKey path = getPath();
                BaseItem accessor = getAccessor();

                // значение не изменилось
                if (StringUtils.sameValue(accessor.read(path), w))
                    return;

                Object value = formatValue(w);
                accessor.write(getPath(), value, true);

                if (flags == null)
                    return;
            }

            Log.Logger2.error(strings[3] + context.getKey() + strings[1] + getSettings() + strings[11] + w);
        }

        catch (Exception | Error e) {
            Log.Logger2.error(Log.formatError(e, strings[5] + context.getKey() + strings[0]));
        }

        finally {
            setUpdating(false);
        }
    }

    /* ========================================================== */

    protected ComponentState getEnableState() {
        return context.getEnableState();
    }

    /* ========================================================== */

    protected final MouseListener mouseListener = new PropertyMouseHandler(this);

    protected void installListeners(Component component) {

        component.removeMouseListener(mouseListener);
        component.addMouseListener(mouseListener);
    }

    /* ========================================================== */

    protected final boolean showMenu(PointerEvent e) {

        Log.Logger2.debug(strings[7]);

        List<Property> controls = e.getItems();
        String[] flags = Environment5.lookup();

        List<MenuEntry2> items = new ArrayList<>();
        Iterator<Property> iterator = controls.iterator();

        // при непустом flags первый элемент берётся без проверки hasNext()
        boolean skipCheck = flags != null;
        while (skipCheck || iterator.hasNext()) {
            skipCheck = false;

            List<MenuEntry2> entries = iterator.next().getMenuItems();
            if (entries != null)
                items.addAll(entries);
        }

        if (items.isEmpty()) return false;

        PopupMenuBuilder menu = new PopupMenuBuilder(items);
        menu.show(e.getComponent(), e.getX(), e.getY());

        return true;
    }

    public List<MenuEntry2> getMenuItems() { return new ArrayList<>(0); }

    /* ========================================================== */

    protected void copyValue(int key) {

        Object o = getAccessor().read(getPath());

        StringSelection selection = new StringSelection(String.format(strings[4], o));
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(selection, null);
    }

    /* ========================================================== */

    protected boolean pasteValue() {

        String text = (String) Clipboard2.getContents(DataFlavor.stringFlavor);

        boolean result = getAccessor().write(getPath(), text, true);

        if (!result)
            Log.Logger2.error(strings[9]);

        return result;
    }

    /* ========================================================== */

    private void onChange(Observable observable, Object e) {
        refreshState(null);
    }

    /* ========================================================== */

    final Observer observer = this::onChange;

    /* ========================================================== */

    private static final String[] strings;

    static {
        // раскодирование строковых констант
        String[] decoded = new String[12];
        int n = 0;
        String source = "vx=\u0009h-{0pX',b\u000e80r`~C=1lx}kE0\r\u001c*x0kC&8'odb\u0011\u0002m1\u0011\u000b-h|\u007f\u0011''6=giX=-b!\r80r`~C=1luyuE1\u001b*rgr_.h6uu;R&&6xho\u0011$-,h0tWi<*x0kC&8'odb\u0011*',ibt]:'\u001c*x0v^--.=xtB=h-{0z\u00119:-muiE0h+n0vX:;+sw/\u000b-h|\u007f\u0011''6=`zB=-bix~\u0011*$+mrtP;,bt~o^i<*x0kC&8'odb";
        int sourceLength = source.length();
        int chunk = 3;
        int key = 107;
        boolean lastPart = false;

        int segmentStart = -1;

        for (;;) {
            segmentStart++;
            char[] chars = source.substring(segmentStart, segmentStart + chunk).toCharArray();

            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ xorMask(index % 7)));
                index++;
            } while (index < chars.length);

            decoded[n++] = new String(chars).intern();

            segmentStart += chunk;
            if (segmentStart < sourceLength) {
                chunk = source.charAt(segmentStart);
                continue;
            }

            if (lastPart)
                break;

            source = "Pg),j\u001b9w#$9@vvgl )\u0003}igl5\"\u00058or 4/@";
            sourceLength = source.length();
            chunk = 5;
            key = 58;
            lastPart = true;
            segmentStart = -1;
        }

        strings = decoded;
        emptyKey = strings[2];
        hintKey = strings[6];
    }

    private static int xorMask(int chunkIndex) {

        switch (chunkIndex) {

            case 0: return 35;
            case 1: return 41;
            case 2: return 118;
            case 3: return 123;
            case 4: return 112;
            case 5: return 90;
            default: return 34;
        }
    }

}
