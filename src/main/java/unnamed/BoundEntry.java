/*
 * Exposes an EntryData's title, enabled flag, count and details through getters, alongside the
 * parent TreeModel and owning Bundle fixed at construction.
 */
package unnamed;

class BoundEntry {
    final TreeModel parent;
    /**
     * Each getter reads this object's field at call time, so nothing is cached here.
     */
    private final EntryData source;
    public final Bundle owner;

    public Label getTitle() {
        return this.source.title;
    }

    public boolean isEnabled() {
        return this.source.enabled;
    }

    BoundEntry(final TreeModel parent, final EntryData source, final Bundle owner) {
        super();
        this.parent = parent;
        this.source = source;
        this.owner = owner;
    }

    public int getCount() {
        return this.source.count;
    }

    public Details getDetails() {
        return this.source.details;
    }
}
