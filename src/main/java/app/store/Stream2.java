package app.store;

import java.io.IOException;
import java.io.InputStream;

/**
 * Data that can be read as a stream.
 */
public interface Stream2 {

    InputStream openStream() throws IOException;
}
