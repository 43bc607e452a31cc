package unnamed;

import java.util.List;

import javax.swing.event.EventListenerList;

/**
 * Keeps the selected node and notifies the registered
 * child listeners about changes.
 */
public abstract class ListenerManager
implements TabSpec {

    /**
     * Finds the node that is currently selected.
     * @return the node that is selected, or <code>null</code>
     * if none are selected
     * @see #findNode
     */
    public SelectionNode getSelectedNode() {
        return this.findNode(null);
    }

    /**
     * Finds the node that is currently selected.
     * A predicate can be supplied as an optional condition.
     * @param pred the predicate to test it for
     * @return the node that is selected, or <code>null</code>
     * @see #getSelectedNode
     */
    abstract SelectionNode findNode(Object pred);

    /** The currently-selected node */
    protected SelectionNode selection = null;

    /** The listeners */
    protected final EventListenerList listeners = new EventListenerList();

    /**
     * Adds a new listener to this manager unless it is
     * already one of the children.
     * @param listener the listener to add
     */
    @Override
    public <L extends ChildListener> void addListener(L listener) {
        for (ChildListener s : this.getChildren()) {
            if (s != listener) continue;
            return;
        }
        this.listeners . add ( (Class<L>)listener . listenerType ( ) , listener ) ;
    }

    /**
     * Removes a listener from this manager. If the
     * listener does not exist, it doesn't do anything.
     * @param listener the listener to remove
     * @param type the type it was registered with
     */
    public <L extends ChildListener> void removeListener(L listener, Class<L> type) {
        this.listeners.remove((Class<L>)type, listener);
    }

    /**
     * Called when children are changed.
     */
    protected abstract void onChildrenChanged();

    /**
     * Retrieves the children for this manager. This
     * is necessary to notify the registered children.
     * @return the children for the manager
     */
    public abstract ChildListener[] getChildren();

    /**
     * Fires the event to all listeners. This will cause
     * {@link ChildListener#onEvent} to be called.
     * @param e the event to fire
     */
    public void fireEvent(EventPayload e) {
        ChildListener[] list;
        if (StringUtils.isEmpty(list = this.getChildren())) {
            return;
        }
        for (ChildListener hl : list) {
            hl.onEvent(e);
        }
    }

    /**
     * Notifies the children that the given objects were changed.
     * @param objects the objects that were affected
     * @param type what was done with the objects
     */
    protected <T> void fireChange(List<T> objects, ChangeType2 type) {
        ChildListener[] list;
        if (StringUtils.isEmpty(list = this.getChildren())) {
            return;
        }
        EventPayload ch = new EventPayload(ListenerManager.strings[1], objects);
        ch.put(strings[0], type);
        for (ChildListener hl : list) {
            hl.onChange(ch);
        }
    }

    /**
     * Removes the provided objects from the selected node and
     * notifies the children of the removal.
     * @param objects the objects removed
     */
    protected <T> void fireRemoved(List<T> objects) {
        if (objects == null) {
            return;
        }
        for (T o : objects) {
            this.selection.removeChild(o);
        }
        ChildListener[] list;
        if (StringUtils.isEmpty(list = this.getChildren())) {
            return;
        }
        EventPayload ch = new EventPayload(strings[2], objects);
        ch.put(strings[3], ChangeType2.REMOVE);
        ChildListener[] childListenerArray = list;
        int n = list.length;
        int n2 = 0;
        while (n2 < n) {
            ChildListener hl = childListenerArray[n2];
            hl.onChange(ch);
            ++n2;
        }
    }

    /**
     * Tests to see if a child of the selected node holds
     * the provided object.
     * @param t the object to look for
     * @return <code>true</code> if a child holds it
     */
    protected <T> boolean containsItem(T t) {
        if (this.selection.getChildren() == null) {
            return false;
        }
        for (SelectionNode n : this.selection.getChildren()) {
            if (n.getValue() != t) continue;
            return true;
        }
        return false;
    }

    @Override
    public Bundle getAccessible(boolean hover) {
        return this.selection.getAccessible(hover);
    }

    public static final String propertyName;
    public static final String eventName;

    private static final String[] strings;
    // Decodes the packed string table.
    static {
    	String[] tmp = new String[4];
        int idx = 0;
        String str = "x\u0008\u0007t\u0010x-\u0016rU";
        int len = str.length();
        char last = '\u0002';
        int key = 73;
        int chIdx = -1;
        int i = -1;
        while (true) {
            char[] chars = str.substring(++i, i + last).toCharArray();
            int j = 0;
            do {
                int code = key;
                code ^= (j % 7 == 0) ? '^' : (j % 7 == 1) ? '1' : (j % 7 == 2) ? 'P' : (j % 7 == 3) ? '\n' : (j % 7 == 4) ? '8' : (j % 7 == 5) ? '^' : 'x';
                chars[j] = (char)(chars[j] ^ code);
            } while (++j < chars.length);
            tmp[idx++] = new String(chars).intern();
            if ((i += last) < len) {
                last = str.charAt(i);
                continue;
            }
            if (chIdx == 0) {
                break;
            }
            // the second packed string has its own first length and key
            str = "\u000bl\u000c]\u0002\u0003s";
            len = str.length();
            last = '\u0004';
            i = -1;
            key = 50;
            chIdx = 0;
        }
        strings = tmp;
        propertyName = ListenerManager.strings[1];
        eventName = ListenerManager.strings[0];
    }
}
