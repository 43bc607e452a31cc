package unnamed;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import javax.swing.event.EventListenerList;

/**
 * Helper class which listens to application state.
 *
 */
public abstract class AbstractItemManager {
    protected Project2 context;
    protected List<AbstractTool> items = new ArrayList<>();
    protected Map<LoadContext2, ViewState> views = new HashMap<>();
    protected Panel root;
    protected ActivationState2 state = ActivationState2.UNACTIVATED;
    private final EventListenerList listeners = new EventListenerList();
    public static final String defaultName;
    /** A handler for the associated view */
    protected ViewContainer handler;
    private static final String[] strings;

    static {
        final String[] s = new String[7];
        int idx = 0;
        final int[] m = new int[2];
        String svalue = "D0JGlr;l>\u0007d0JGlr!#L6\u0006Tlo?g-TJ)r7c=_\u0009)e?r-_\u0013\u007fi7uyUGht7*T0CD)s&c-C\u0009)t;o<\u0006\u0016z &my\u0003@% \"k!C_z wqyR\\)%!\u0005k-C^z#L6\u0006C{o8g:R\u0013}orq<JVjtrv1C\u0013ea+g+\u0006Zg:r";
        int len = "D0JGlr;l>\u0007d0JGlr!#L6\u0006Tlo?g-TJ)r7c=_\u0009)e?r-_\u0013\u007fi7uyUGht7*T0CD)s&c-C\u0009)t;o<\u0006\u0016z &my\u0003@% \"k!C_z wqyR\\)%!\u0005k-C^z#L6\u0006C{o8g:R\u0013}orq<JVjtrv1C\u0013ea+g+\u0006Zg:r".length();

        setFlagBits(m);
        char c = '\t';
        int state = -1;
        int key = 102;
        boolean last = false;

        // decodes two groups of length-prefixed segments, the second one with another key
        while (true) {
            state++;
            final char[] d = svalue.substring(state, state + c).toCharArray();
            int start = 0;

            do {
                final int i = start % 7;
                d[start] = (char)(d[start] ^ (key ^ ((i == 6) ? 52 : (i == 5) ? 102 : (i == 4) ? 111 : (i == 3) ? 85 : (i == 2) ? 64 : (i == 1) ? 63 : 100)));
                start++;
            } while (start < d.length);

            s[idx++] = new String(d).intern();

            if ((state += c) < len) {
                c = svalue.charAt(state);
                continue;
            }

            if (last) {
                break;
            }

            svalue = "g\u0012xi\u001d\u000e";
            len = "g\u0012xi\u001d\u000e".length();
            c = '\u0006';
            state = -1;
            key = 72;
            last = true;
        }

        strings = s;
        defaultName = strings[1];
    }

    /**
     * Gets items.
     * @return           the items
     */
    public List<AbstractTool> getItems() {
        return this.items;
    }

    /**
     * Gets view state.
     *
     * @param t
     *            the transformer to get
     * @return view for the {@link LoadContext2} associated with t, or null
     *         if no view present
     */
    public ViewState getViewState(final Transformer2 t) {
        return this.views.get(t);
    }

    /**
     * Gets root panel.
     * @return           the root panel.
     */
    protected Panel getRoot() {
        return this.root == null ? this.createRoot() : this.root;
    }

    /**
     * Create root panel. Implementing classes should construct own root to
     * display interesting parameters of the implemented tool
     *
     * @return           the panel created
     */
    public abstract Panel createRoot();

    /**
     * Gets state.
     * @return           the state
     */
    public ActivationState2 getState() {
        return this.state;
    }

    /**
     * Instantiates a new item manager.
     */
    protected AbstractItemManager() {
        this.resetState();
    }

    /**
     * Prepare internal state before delivering requests to this tool.
     * @return           true if successful
     */
    public synchronized boolean activate() {
        {
            if (this.state == ActivationState2.IN_PROGRESS) {
                try {
                    Thread.sleep(100L);
                } catch (final InterruptedException e) {
                    Log.Logger2.error(Log.stackTrace(e));
                    return false;
                }

                return true;
            } else {
                this.state = ActivationState2.IN_PROGRESS;
                this.resetState();
                this.context = Project2.getCurrent();

                if (this.context == null) {
                    this.state = ActivationState2.NOAPPSTATE;
                    return true;
                }

                this.registerListeners();
                this.state = ActivationState2.READY;
                return true;
            }
        }
    }

    /**
     * Register listeners for app and view events
     */
    public void registerListeners() {
        if (this.context == null) {
            return;
        }

        this.context.addAppListener(new AppListener(this));
        AppContext6.getInstance().addLayerListener(new LayerListener(this));
    }

    /**
     * Add event listener.
     */
    public <T extends EventListener> void addListener(final Class<T> t, final T l) {
        this.listeners.add(t, l);
    }

    /**
     * Removes the specified event listener.
     *
     * @param t
     *            Type of event on which the listener occurred
     * @param l
     *            {@link EventListener} to be notified
     */
    public <T extends EventListener> void removeListener(final Class<T> t, final T l) {
        this.listeners.remove(t, l);
    }

    /**
     * Gets the specified listeners associated with this tool
     *
     * @param t
     *            Type of events for which occurrences to retrieve associated
     *            listeners
     * @return array of listeners
     */
    public <T extends EventListener> EventListener[] getListeners(final Class<T> t) {
        return this.listeners.getListeners(t);
    }

    /**
     * Defines the set of items managed by this tool which should be visible and
     * active
     *
     * @return the items defined by tool
     */
    public List<AbstractTool> getEnabledItems() {
        final List<AbstractTool> result = new ArrayList<AbstractTool>();
        for (final AbstractTool t : this.items) {
            if (t.accepts()) {
                result.add(t);
            }
        }
        return result;
    }

    /**
     * Put item into this tool. If item with same {@link AbstractTool#getFilter}
     * exists its state is updated from the supplied item.
     *
     * @param i
     *            item to store
     * @return true if the change succeeded
     */
    public boolean putItem(final AbstractTool i) {
        final AbstractTool old = this.findItem(i.getFilter());

        if (old != null) {
            if (!old.copyStateFrom(i)) {
                Log.Logger2.error(new StringBuilder(strings[6]).append(i.getFilter()).toString());
            }

            return this.changeItem(old, ChangeType2.MODIFY);
        }

        return this.changeItem(i, ChangeType2.ADD);
    }

    /**
     * Removes item by key.
     * @param k key of a tool to delete
     * @return true if item removed and false otherwise
     */
    public boolean removeByKey(final Key k) {
        final AbstractTool old = this.findItem(k);
        if (old == null) {
            return false;
        }

        this.notifyItem(old, ChangeType2.DELETE);
        return this.changeItem(old, ChangeType2.DELETE);
    }

    /**
     * Removes item from this tool
     *
     * @param tool to remove
     * @return true if item removed and false otherwise
     */
    public boolean removeItem(final AbstractTool tool) {
        if (tool == null) {
            return false;
        }

        return this.changeItem(tool, ChangeType2.DELETE);
    }

    /**
     * Removes items from tool by {@link Key} objects.
     *
     * @param keys keys of the tool to be removed
     * @return true if all keys removed and false if some of them failed
     */
    public boolean removeAllByKeys(final List<? extends Key> keys) {
        boolean success = true;
        final List<AbstractTool> removeList = new ArrayList<AbstractTool>();

        for (final Key k : keys) {
            final AbstractTool old = this.findItem(k);

            if (old != null) {
                removeList.add(old);
                this.changeItem(old, ChangeType2.DELETE);
            } else {
                success = false;
            }
        }

        this.notifyItems(removeList, ChangeType2.DELETE);
        return success;
    }

    /**
     * Fires a single delete event for the given items.
     *
     * @param items the items
     * @return always true
     */
    public boolean removeItems(final List<AbstractTool> items) {
        this.notifyItems(items, ChangeType2.DELETE);
        return true;
    }

    /**
     * Fires a delete event for all items.
     */
    public void removeAll() {
        this.removeItems(this.items);
    }

    /**
     * Update existing {@link AbstractTool} item or put if absent.
     * This operation differs from {@link #putItem(AbstractTool)} in that it
     * doesn't change existing state if item is present.
     *
     * @param item to update
     * @param forceActive the new active state to set
     * @return true if item updated
     */
    public boolean updateItem(final AbstractTool item, final boolean forceActive) {
        AbstractTool old = this.findItem(item.getFilter());
        if (old == null) {
            old = item;
        }

        return this.changeItem(old, forceActive ? ChangeType2.WEAK_ADD : ChangeType2.TOGGLE);
    }

    /**
     * Check if item is meant to be used by children.
     *
     * @param t item to check
     * @return true if item is in active layer set.
     */
    public abstract boolean isApplicable(final Item t);

    /**
     * Gets distinct applicable layers without duplicates.
     *
     * @return the distinct sources of the enabled items
     */
    public List<Item> getLayers() {
        return distinctLayers(this.getEnabledItems());
    }

    /**
     * Returns list of distinct layers for provided items.
     *
     * @param enabledItems all visible {@link AbstractTool}
     * @return filtered layers
     */
    public static List<Item> distinctLayers(final List<AbstractTool> enabledItems) {
        final List<Item> result = new ArrayList<Item>(enabledItems.size());

        for (int i = 0; i < enabledItems.size(); i++) {
            final Item source = enabledItems.get(i).getSource();

            if (result.indexOf(source) == -1) {
                result.add(source);
            }
        }

        return result;
    }

    /**
     * Item iterator.
     *
     * @param items the items to iterate
     * @return the iterator
     */
    public static Iterator<AbstractTool> itemIterator(final List<AbstractTool> items) {
        return new ItemIterator(items);
    }

    /**
     * Key iterator.
     *
     * @param items the items
     * @return the iterator
     */
    public static ListIterator<Key> keyIterator(final List<AbstractTool> items) {
        return new KeyListIterator(items);
    }

    /**
     * Sets tool compounds to active.
     *
     * @param state use true to activate controls
     */
    public void refresh(final boolean state) {
        this.refreshItems(this.getEnabledItems(), state);
    }

    /**
     * Refresh items.
     *
     * @param items the items to activate
     * @param state the state
     */
    public void refreshItems(final List<AbstractTool> items, final boolean state) {
        for (final AbstractTool tc : items) {
            tc.setActive(state);
        }
    }

    /**
     * Add item to tool, remove item from tool or change item state.
     *
     * @param item to update
     * @param type change mode
     */
    protected abstract void applyChange(final AbstractTool item, final SelectionEvent type);

    /**
     * Select active layer.
     * @param name of the layers to make active
     */
    protected void selectLayer(final String name) {
        if (this.context == null) {
            Log.Logger2.error(new StringBuilder(strings[5]).append(name).toString());
            return;
        }

        final ErrorReporter l = this.context.getLayerManager().find(name);
        this.context.getLayerManager().select(l);

    }

    /**
     * Reset state for current activation.
     */
    public void resetState() {
        this.state = ActivationState2.UNACTIVATED;
    }

    /**
     * Sets items to empty.
     */
    public void clearItems() {
        this.items.clear();
    }

    /**
     * Reset to empty values all fields. This action does not remove listeners
     */
    public void reset() {
        this.resetState();
        this.context = null;
        this.clearItems();
    }

    /**
     * Associates {@link ViewState} with the given context.
     *
     * @param context dock contents to put view state
     * @param min     the minimum range time
     * @param max     the maximum range time
     * @param update  the update overlays if true
     */
    public void updateView(final LoadContext2 context, final Float min, final Float max, final boolean update) {
        Geometry2 g = context != null ? context.getGeometry() : null;

        ViewState state = this.views.get(context);
        if (g == null || !g.isReady()) {
            Log.Logger2.debug(strings[2]);
            state = new ViewState();
        } else if (state == null) {
            state = new ViewState(new Range2(min, max), (float)g.getExtent().getLength());
        } else {
            state.setRange(min, max);
        }

        this.views.put(context, state);
        Log.Logger2.debug(String.format(strings[3], state.getTimeRange().getMin(),
                                        state.getTimeRange().getMax(), state.getPixelRange().getFirst(),
                                        state.getPixelRange().getLast()));

        if (update) {
            this.refresh(true);
            this.applyActiveItems();
        }

    }

    /**
     * Update view for all available view containers. Equivalent to
     * {@link #updateView(LoadContext2, Float, Float, boolean)} but doesn't provide
     * ability to set geometry.
     *
     * @param min the minimum
     * @param max the maximum
     * @param update the update
     */
    public void updateAllViews(final Float min, final Float max, final boolean update) {
        final AppContext6 app = AppContext6.getInstance();
        List<LoadContext2> contexts = app.findAll(LoadContext2.class);

        if (!StringUtils.isEmpty(contexts)) {
            for (final LoadContext2 lc : contexts) {
                this.updateView(lc, min, max, false);
            }
        }

        if (update) {
            this.refresh(true);
            this.applyActiveItems();
        }
    }

    /**
     * Checks whether the item is among the enabled items.
     *
     * @param item the item to check
     * @return true if item is enabled
     */
    public boolean containsItem(final AbstractTool item) {
        if (this.getEnabledItems().indexOf(item) != -1) {
            return true;
        }

        return false;
    }

    /**
     * Checks if tool has contains {@link AbstractTool} for given the Key.
     *
     * @param k the key of the {@link AbstractTool} to check
     * @return true if predicate is true
     */
    public boolean hasKey(final Key k) {
        if (this.findItem(k) != null) {
            return true;
        }

        return false;
    }

    /**
     * Key is paired will the matching {@link AbstractTool} which is visible on a
     * view and calls {@link AbstractTool#accepts}.
     *
     * @param k the key
     * @return true if predicate is true
     */
    public boolean isKeyEnabled(final Key k) {
        final AbstractTool item = this.findItem(k);
        if (item != null && item.accepts()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Find the first item whose filter is the query key.
     *
     * @param searchKey to find
     * @return match or null if nothing found
     */

    public AbstractTool findItem(final Key searchKey) {
        if (searchKey == null) {
            return null;
        }

        for (final AbstractTool x : this.items) {
            if (searchKey == (x != null ? x.getFilter() : null)) {
                return x;
            }
        }

        return null;
    }

    /**
     * Apply the enabled items.
     *
     * @return true if items applied
     */
    public boolean applyActiveItems() {
        return this.applyItems(this.getEnabledItems());
    }

    /**
     * Apply settings in {@link AbstractTool} list. Must be overloaded in subclass.
     *
     * @param items the items
     * @return true if successful
     */
    public abstract boolean applyItems(final List<AbstractTool> items);

    /**
     * Applies a change to the item and notifies listeners.
     *
     * @param item the item to change
     * @param type change mode
     * @return true if operation succeeded
     */
    protected boolean changeItem(final AbstractTool item, ChangeType2 type) {
        if (item != null && this.items != null) {
            final int index = this.items.indexOf(item);
            final ArrayList<AbstractTool> snapshot = new ArrayList<>(this.items);

            if (index == -1) {
                return this.addItem(item, type, snapshot);
            }

            if (!item.accepts() && type == ChangeType2.TOGGLE) {
                type = ChangeType2.MODIFY;
            }

            boolean result;
            if (type == ChangeType2.MODIFY || type == ChangeType2.ADD) {
                this.notifyItem(item, type);
                result = true;
            } else {
                result = this.removeAt(item, type, index, snapshot);
            }

            this.validateWith(item, snapshot);
            return result;
        }

        return false;
    }

    /**
     * Adds an item not yet present.
     *
     * @param item the item to add
     * @param type change mode
     * @param items the items to validate
     * @return true if added and validated
     */
    private boolean addItem(final AbstractTool item, final ChangeType2 type, final List<AbstractTool> items) {
        if (type != ChangeType2.WEAK_ADD && type != ChangeType2.TOGGLE && type != ChangeType2.ADD) {
            return false;
        }

        this.items.add(item);

        if (type == ChangeType2.WEAK_ADD) {
            return false;
        }

        items.add(item);
        item.setEnabled(true, true);
        this.notifyItem(item, ChangeType2.ADD);
        return this.validateWith(item, items);
    }

    /**
     * Sets tool collection
     *
     * @param items can be empty to clear any active content
     */
    public void setItems(final List<AbstractTool> items) {
        this.items.clear();

        if (items != null) {
            this.items.addAll(items);
        }

        this.notifyItems(this.items, ChangeType2.MODIFY);
    }

    /**
     * Removes the item at the given position.
     *
     * @param item the item to remove
     * @param type change mode
     * @param index position of the item
     * @param items the items to validate
     * @return true if removed
     */
    private boolean removeAt(final AbstractTool item, ChangeType2 type, final int index, final List<AbstractTool> items) {
        if (type != ChangeType2.REMOVE && type != ChangeType2.DELETE && type != ChangeType2.TOGGLE) {
            return false;
        }

        this.items.remove(index);
        item.setEnabled(false, true);

        if (type == ChangeType2.TOGGLE) {
            type = ChangeType2.REMOVE;
        }

        this.notifyItem(item, type);
        this.validateWith(item, items);
        return true;
    }

    /**
     * Notifies listeners about a change of a single item.
     *
     * @param item the item
     * @param type change mode
     */
    protected void notifyItem(final AbstractTool item, final ChangeType2 type) {
        this.notifyItems(StringUtils.listOf(new AbstractTool[]{item}), type);
    }

    /**
     * Notifies listeners about a change of the items.
     *
     * @param items the items
     * @param type change mode
     */
    public void notifyItems(final List<? extends AbstractTool> items, final ChangeType2 type) {
        final ItemChangeListener[] targets = (ItemChangeListener[]) this.getListeners(ItemChangeListener.class);

        if (StringUtils.isEmpty(targets)) {
            return;
        }

        final ToolEvent event = new ToolEvent();
        event.getProperties().put(strings[4], items);

        for (final ItemChangeListener target : targets) {
            switch (type) {
                case MODIFY:
                    target.itemsChanged(event);
                    break;
                case ADD:
                    target.itemsAdded(event);
                    break;
                case REMOVE:
                case DELETE:
                    target.itemsRemoved(event);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks if the item has a value stored under this tool's key.
     *
     * @param item the item
     * @return true if a value is present
     */
    public boolean hasSettings(final Item item) {
        if (item.getProperty(this.getKey()) != null) {
            return true;
        }

        return false;
    }

    /**
     * Collects overlays of the overlay views in the current context.
     *
     * @return the overlays, empty if no context
     */
    public List<Overlay> getOverlays() {
        final List<Overlay> result = new LinkedList<>();

        if (this.context == null) {
            return result;
        }

        for (final BaseView view : this.context.getViews()) {
            if (view instanceof OverlayView) {
                result.add(view.getOverlay());
            }
        }

        return result;
    }

    /**
     * Updates overlays for the items.
     *
     * @param items the items
     * @return true if updated
     */
    protected boolean updateOverlays(final List<AbstractTool> items) {
        return this.handleOverlays(this.getOverlays(), items);
    }

    /**
     * Handles the overlays for the items.
     *
     * @param overlays the overlays
     * @param items the items
     * @return true if successful
     */
    protected boolean handleOverlays(final Iterable<Overlay> overlays, final List<AbstractTool> items) {
        return AppContext6.getInstance().checkState();
    }

    /**
     * Validate single view.
     *
     * @param items to validate
     * @return true if successful
     */
    public boolean validateHandlers(final List<AbstractTool> items) {
        if (this.context == null) {
            return false;
        }
        final List<BaseView> containers = this.context.getViewsOfType(ViewType.POV);
        final List<ViewContainer> me = new ArrayList<ViewContainer>();

        for (final BaseView kv : containers) {
            if (kv instanceof ViewContainer && kv.isValid()) {
                me.add((ViewContainer)kv);
            }
        }

        return this.validateAll(me, items);
    }

    /**
     * Validate all views provided.
     *
     * @param views the views to validate.
     * @param items the items
     * @return true, if successful
     */
    protected boolean validateAll(Iterable<ViewContainer> views,
                                    final List<AbstractTool> items) {
        boolean result = true;
        if (this.handler != null) {
            ArrayList<ViewContainer> fakeList = new ArrayList<>();
            fakeList.add(this.handler);
            views = fakeList;
        }

        for (final ViewContainer container : views) {
            result &= this.validateHandler(container, false);
        }

        return result;
    }

    protected abstract boolean validateHandler(final ViewContainer handler2, final boolean autoEnableChecksumValidation);

    /**
     * Validates this manager for all active handlers.
     *
     * @param items to validate
     * @return true if item is applicable
     */
    public boolean validate(final List<AbstractTool> items) {
        boolean base = this.updateOverlays(items);
        boolean views = this.validateHandlers(items);

        return views && base;
    }

    /**
     * Validate all active items.
     *
     * @return true if successful
     */
    public boolean checkValidity() {
        return this.validate(this.getEnabledItems());
    }

    /**
     * Validate items in addition to indicated potential item.
     *
     * @param potentialItem for comparison
     * @return true if successful
     */
    public boolean validateWith(final AbstractTool potentialItem, final List<AbstractTool> items) {
        return this.validate(items);
    }

    /**
     * Checks if at least one item matches query.
     *
     * @param plot the plot
     * @param t the transformer
     * @param items to check
     * @return true if predicate is true
     */
    public boolean anyItemMatches(final Body plot, final Transformer2 t, final List<AbstractTool> items) {
        if (items == null || !items.stream().anyMatch(x -> x.matches(plot, t))) {
            return false;
        }

        return true;
    }

    /**
     * Gets name.
     * @return           the name
     */
    public String getName() {
        return strings[1];
    }

    /**
     * Gets title.
     * @return           the title
     */
    public String getTitle() {
        return strings[0];
    }

    /**
     * Gets description.
     * @return           the description
     */
    public String getDescription() {
        return strings[1];
    }

    /**
     * Read style.
     *
     * @param i the item
     * @param key the key
     * @return the parsed style
     */
    public static PropertyMap readStyle(final Item i, final String key) {
        String overlay = (String)i.getProperty(key);

        if (overlay == null) {
            overlay = "";
        }

        return OverlayFactory.parse(overlay);
    }

    /**
     * Gets key.
     * @return           the key
     */
    public abstract String getKey();

    /**
     * Snap distance.
     *
     * @return the snap distance
     */
    public float getSnapDistance() {
        return 250f;
    }

    /**
     * @see #getFeaturesWithin(List, float).
     *
     * @param i the items
     * @return the nearby features
     */
    public Set<AppContext2> getNearbyFeatures(final List<AbstractTool> i) {
        return getFeaturesWithin(i, this.getSnapDistance());
    }

    /**
     * Gets feature ranges
     *
     * @param i the items, or null for the enabled items
     * @param range to filter features
     * @return the nearby features
     */
    public Set<AppContext2> getFeaturesWithin(final List<AbstractTool> i, final float range) {
        Set<AppContext2> features = AppContext6.getInstance().getFeatures(false);
        Set<AppContext2> result = new HashSet<AppContext2>();

        Iterable<AbstractTool> items;
        if (i == null) {
            items = this.getEnabledItems();
        } else {
            items = i;
        }

        for (AbstractTool x : items) {
            Item src = x.getSource();
            Set<AppContext2> selected = this.filterFeatures(src, features, range);
            result.addAll(selected);
            features.removeAll(selected);
        }

        return result;
    }

    /**
     * Registers handler for updating colors.
     * @param kv the quadrant.
     */
    public void setHandler(final ViewContainer kv) {
        this.handler = kv;
    }

    /**
     * Gets last linked view.
     * @return           the handler
     */
    public ViewContainer getHandler() {
        return this.handler;
    }

    /**
     * Gets the features near the enabled items.
     *
     * @return the set of features matching search
     */
    public Set<AppContext2> getAllFeatures() {
        return this.getFeaturesWithin(null, this.getSnapDistance());
    }

    /**
     * Selects features for provided item.
     *
     * @param u updated layer
     * @param selectable all features available in a current file
     *
     * @return the set of features
     */
    private Set<AppContext2> filterFeatures(final Item u, Set<AppContext2> selectable, final float range) {
        Set<AppContext2> result = new HashSet<AppContext2>();

        for (AppContext2 feat : selectable) {
            if (feat.isNear(u, range)) {
                result.add(feat);
            }
        }

        return result;
    }

    /**
     * Gets the keys of the enabled items.
     *
     * @return the keys
     */
    public List<Key> getItemKeys() {
        List<Key> keys = new ArrayList<>(this.getEnabledItems().size());

        for (AbstractTool x : this.getEnabledItems()) {
            keys.add(x.getFilter());
        }

        return keys;
    }

    public static void setFlagBits(final int[] bits) {
        flagBits = bits;
    }

    public static int[] getFlagBits() {
        return flagBits;
    }

    /**
     * Flags set during class initialization.
     */
    private static int[] flagBits;

}
