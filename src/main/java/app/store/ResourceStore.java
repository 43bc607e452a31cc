package app.store;

import java.util.Optional;

/**
 * Finds the data of a source.
 */
public interface ResourceStore {

    /**
     * @return the data of the source, or empty when the store has none
     */
    Optional<Stream2> find(ImageSource source);
}
