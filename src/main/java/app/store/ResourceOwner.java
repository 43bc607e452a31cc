package app.store;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

/**
 * Holds shared resources of type T (the textures of images) for their users: a value acquired by an owner keeps
 * its resource made until every owner that acquired it has released it.
 *
 * @param <T> the kind of resource held
 */
public final class ResourceOwner<T> {
    private final Set<BaseValue> values = Collections.newSetFromMap(new IdentityHashMap<>());

    private ResourceOwner() {
    }

    public static <T> ResourceOwner<T> create() {
        return new ResourceOwner<>();
    }

    synchronized void hold(BaseValue value) {
        values.add(value);
    }

    synchronized void drop(BaseValue value) {
        values.remove(value);
    }

    /** Whether the owner holds the value. */
    public synchronized boolean holds(BaseValue value) {
        return values.contains(value);
    }

    /** The number of values the owner holds. */
    public synchronized int size() {
        return values.size();
    }
}
