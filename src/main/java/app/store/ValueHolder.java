package app.store;

/**
 * Holds a value of type R and hands it out on demand.
 */
@FunctionalInterface
public interface ValueHolder<R> {

    R get();
}
