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

import javax.swing.JPanel;
import javax.swing.event.EventListenerList;

/**
 * Helper class which listens to application state.
 *
 */
public abstract class AbstractItemManager {
    protected Project2 context;
    protected List<AbstractTool> items = new ArrayList<>();
    protected Map<LoadContext2, ViewState> views = new HashMap<>();
    protected JPanel root;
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
    protected JPanel getRoot() {
        return this.root == null ? this.createRoot() : this.root;
    }

    /**
     * Create root panel. Implementing classes should construct own root to
     * display interesting parameters of the implemented tool
     *
     * @return           the panel created
     */
    public abstract JPanel createRoot();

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

        AppContext3.getInstance().register(new AppListener(this));
        AppContext3.getInstance().register(new LayerListener(this));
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
    public abstract boolean isApplicable(final Body t);

    /**
     * Gets distinct applicable layers without duplicates.
     *
     * @return the distinct sources of the enabled items
     */
    public List<Body> getLayers() {
        return distinctLayers(this.getEnabledItems());
    }

    /**
     * Returns list of distinct layers for provided items.
     *
     * @param enabledItems all visible {@link AbstractTool}
     * @return filtered layers
     */
    public static List<Body> distinctLayers(final List<AbstractTool> enabledItems) {
        final List<Body> result = new ArrayList<Body>(enabledItems.size());

        for (int i = 0; i < enabledItems.size(); i++) {
            final Body source = enabledItems.get(i).getSource();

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
    protected abstract void applyChange(final AbstractTool item, final ChangeType2 type);

    /**
     * Select active layer.
     * @param name of the layers to make active
     */
    protected void selectLayer(final String name) {
        if (this.context == null) {
            Log.Logger2.error(new StringBuilder(strings[5]).append(name).toString());
            return;
        }

        final ShapeGroup l = this.getLayerManager().find(name);
        this.getLayerManager().select(l);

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
        if (g == null || !g.isValid()) {
            Log.Logger2.debug(strings[2]);
            state = new ViewState();
        } else if (state == null) {
            state = new ViewState(new Range2(min, max), (float)g.getBounds().getSizeX());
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
        List<LoadContext2> contexts = findViews(ListKind.ALL, LoadContext2.class);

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
        item.setActive(true);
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
        item.setActive(false);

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
    public boolean hasSettings(final Body item) {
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
    public List<SceneOverlay> getOverlays() {
        final List<SceneOverlay> result = new LinkedList<>();

        if (this.context == null) {
            return result;
        }

        for (final BaseView view : findViews(ListKind.ALL, BaseView.class)) {
            if (view instanceof OverlayView) {
                result.add(((OverlayView)view).getOverlay());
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
    protected boolean handleOverlays(final Iterable<SceneOverlay> overlays, final List<AbstractTool> items) {
        return AppContext6.getSession() != null;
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
        final List<BaseView> containers = findViews(ListKind.POV, BaseView.class);
        final List<ViewContainer> me = new ArrayList<ViewContainer>();

        for (final BaseView kv : containers) {
            if (kv instanceof ViewContainer && kv.isReady()) {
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
        if (items == null || !items.stream().anyMatch(x -> x.matches(plot.getBoundingBox(), null))) {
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
    public static ConfigStore readStyle(final Body i, final String key) {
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
    public Set<AbstractShape> getNearbyFeatures(final List<AbstractTool> i) {
        return getFeaturesWithin(i, this.getSnapDistance());
    }

    /**
     * Gets feature ranges
     *
     * @param i the items, or null for the enabled items
     * @param range to filter features
     * @return the nearby features
     */
    public Set<AbstractShape> getFeaturesWithin(final List<AbstractTool> i, final float range) {
        Set<AbstractShape> features = collectFeatures();
        Set<AbstractShape> result = new HashSet<AbstractShape>();

        Iterable<AbstractTool> items;
        if (i == null) {
            items = this.getEnabledItems();
        } else {
            items = i;
        }

        for (AbstractTool x : items) {
            Body src = x.getSource();
            Set<AbstractShape> selected = this.filterFeatures(src, features, range);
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
    public Set<AbstractShape> getAllFeatures() {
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
    private Set<AbstractShape> filterFeatures(final Body u, Set<AbstractShape> selectable, final float range) {
        Set<AbstractShape> result = new HashSet<AbstractShape>();

        for (AbstractShape feat : selectable) {
            if (isNear(feat, u, range)) {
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

    /**
     * Gets the lookup of the layers that {@link #selectLayer(String)} selects in.
     * @return           the layer lookup of the implementing tool
     */
    protected abstract LayerManager getLayerManager();

    /**
     * Gets the views of the running program of the kind that are of the type.
     *
     * @param kind the kind of views
     * @param type the type wanted
     * @return the views, empty without a running program
     */
    protected static <T> List<T> findViews(final ListKind kind, final Class<T> type) {
        final List<T> result = new ArrayList<>();
        final AppContext2 app = AppContext6.getSession();

        if (app != null) {
            for (final BaseView view : app.getViews(kind)) {
                if (type.isInstance(view)) {
                    result.add(type.cast(view));
                }
            }
        }

        return result;
    }

    /**
     * Collects the shapes of all layers of the scene.
     * @return           a new set of the features
     */
    private static Set<AbstractShape> collectFeatures() {
        final Set<AbstractShape> result = new HashSet<>();

        for (final ShapeGroup layer : SceneSettings.layers) {
            if (layer != null && layer.getShapes() != null) {
                result.addAll(layer.getShapes());
            }
        }

        return result;
    }

    /**
     * Checks if the centre of the shape lies within range of the body.
     *
     * @param feat the shape
     * @param u the body
     * @param range the distance
     * @return true if near
     */
    private static boolean isNear(final AbstractShape feat, final Body u, final float range) {
        final Sandbox.Point32 c = feat.getCenter();
        return c != null && u != null && u.distanceTo(c.x, c.y, c.z) <= range;
    }

    /** Activation states of the manager. */
    public enum ActivationState2 {
        UNACTIVATED, IN_PROGRESS, NOAPPSTATE, READY
    }

    /** A view (quadrant) whose display follows the items of a manager. */
    public interface ViewContainer {
    }

    /** Dock contents showing a geometry, which a {@link ViewState} is kept for. */
    public interface LoadContext2 {
        Geometry2 getGeometry();
    }

    /** A view which draws an overlay. */
    public interface OverlayView {
        SceneOverlay getOverlay();
    }

    /** Finds and selects layers by name. */
    public interface LayerManager {
        ShapeGroup find(String name);

        void select(ShapeGroup layer);
    }

    /** Told of items added, changed and removed; the event holds them under "items". */
    public interface ItemChangeListener extends EventListener {
        void itemsChanged(ToolEvent e);

        void itemsAdded(ToolEvent e);

        void itemsRemoved(ToolEvent e);
    }

    /** An event carrying named values. */
    public static class ToolEvent {
        private final Map<String, Object> properties = new HashMap<>();

        public Map<String, Object> getProperties() {
            return this.properties;
        }
    }

    /** A time range; null ends are open. */
    public static class Range2 {
        private final Float min;
        private final Float max;

        public Range2(final Float min, final Float max) {
            this.min = min;
            this.max = max;
        }

        public Float getMin() {
            return this.min;
        }

        public Float getMax() {
            return this.max;
        }
    }

    /** A range of pixels. */
    public static class PixelRange {
        private final float first;
        private final float last;

        public PixelRange(final float first, final float last) {
            this.first = first;
            this.last = last;
        }

        public float getFirst() {
            return this.first;
        }

        public float getLast() {
            return this.last;
        }
    }

    /** The time range shown by a view and the pixels it spans. */
    public static class ViewState {
        private Range2 timeRange;
        private final PixelRange pixelRange;

        /** An empty state, for a view without geometry. */
        public ViewState() {
            this(new Range2(null, null), 0f);
        }

        public ViewState(final Range2 timeRange, final float length) {
            this.timeRange = timeRange;
            this.pixelRange = new PixelRange(0f, length);
        }

        public void setRange(final Float min, final Float max) {
            this.timeRange = new Range2(min, max);
        }

        public Range2 getTimeRange() {
            return this.timeRange;
        }

        public PixelRange getPixelRange() {
            return this.pixelRange;
        }
    }

    /** Activates the manager again when the program's project changes. */
    static class AppListener implements ImageSetListener {
        private final AbstractItemManager manager;

        AppListener(final AbstractItemManager manager) {
            this.manager = manager;
        }

        @Override
        public void onStateEvent(final StateEvent event) {
            if (this.manager.context != Project2.getCurrent()) {
                this.manager.activate();
            }
        }
    }

    /** Applies the enabled items again when the shown layers change. */
    static class LayerListener implements ImageSetListener {
        private final AbstractItemManager manager;

        LayerListener(final AbstractItemManager manager) {
            this.manager = manager;
        }

        @Override
        public void onStateEvent(final StateEvent event) {
            if (event.getType() == ViewEventType.VIEW_CHANGED && this.manager.state == ActivationState2.READY) {
                this.manager.applyActiveItems();
            }
        }
    }

    /** Iterates over the items. */
    static class ItemIterator implements Iterator<AbstractTool> {
        private final Iterator<AbstractTool> it;

        ItemIterator(final List<AbstractTool> items) {
            this.it = items.iterator();
        }

        @Override
        public boolean hasNext() {
            return this.it.hasNext();
        }

        @Override
        public AbstractTool next() {
            return this.it.next();
        }

        @Override
        public void remove() {
            this.it.remove();
        }
    }

    /** Iterates over the keys of the items. */
    static class KeyListIterator implements ListIterator<Key> {
        private final ListIterator<AbstractTool> it;

        KeyListIterator(final List<AbstractTool> items) {
            this.it = items.listIterator();
        }

        @Override
        public boolean hasNext() {
            return this.it.hasNext();
        }

        @Override
        public Key next() {
            return this.it.next().getFilter();
        }

        @Override
        public boolean hasPrevious() {
            return this.it.hasPrevious();
        }

        @Override
        public Key previous() {
            return this.it.previous().getFilter();
        }

        @Override
        public int nextIndex() {
            return this.it.nextIndex();
        }

        @Override
        public int previousIndex() {
            return this.it.previousIndex();
        }

        @Override
        public void remove() {
            this.it.remove();
        }

        @Override
        public void set(final Key e) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void add(final Key e) {
            throw new UnsupportedOperationException();
        }
    }
}
