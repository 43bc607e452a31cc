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

    private Object reader;

    /**
     * @return the options of a read for that reader, which tell it among others
     */
    public static <T> ReadOptions<T> create(Object reader) {
        ReadOptions<T> options = new ReadOptions<>();
        options.reader = reader;
        return options;
    }

    public Object getReader() {
        return reader;
    }
}
