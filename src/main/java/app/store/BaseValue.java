package app.store;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import unnamed.Log;

/**
 * A stored value: the data of a source, kept by a store.
 */
public class BaseValue {

    private final ImageSource source;
    private final ResourceStore store;
    private String content;

    BaseValue(ImageSource source, ResourceStore store) {
        this.source = source;
        this.store = store;
    }

    public ImageSource getSource() {
        return source;
    }

    public ResourceStore getStore() {
        return store;
    }

    /**
     * @return the value as text, read from the store on first use; null when it cannot be read
     */
    public String getContent() {
        if (content == null) {
            Optional<Stream2> stream = store.find(source);
            if (stream.isPresent()) {
                try (InputStream in = stream.get().openStream()) {
                    content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    Log.Logger2.error(Log.stackTrace(e));
                }
            }
        }
        return content;
    }
}
