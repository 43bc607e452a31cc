package app.store;

/**
 * How an image is read, for whom.
 *
 * @param <T> the kind of reader
 */
public class ReadOptions<T> {

    private ReadOptions() {
    }

    /**
     * @return the options of a plain read
     */
    public static <T> ReadOptions<T> defaults() {
        return new ReadOptions<>();
    }
}
