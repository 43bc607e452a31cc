package app.store;

/**
 * Told when the data behind a stored value has changed.
 */
@FunctionalInterface
public interface DropListener<T> {

    /**
     * @param continuation hands out the new data
     * @return whether the listener took the change
     */
    boolean refresh(ValueHolder<? extends T> continuation);

    /** A listener that keeps the given value and takes no change. */
    static <T> DropListener<T> of(T value) {
        return continuation -> false;
    }
}
