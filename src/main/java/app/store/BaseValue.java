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
     * @return a new Java3D texture of the image of the source (an image held in memory, or read from the store),
     *         or null when there is none
     */
    public org.jogamp.java3d.Texture getTexture() {
        java.awt.image.BufferedImage image = source.isInline() ? source.getImage()
                : new ImageData(source, store).read(ReadOptions.defaults()).asBufferedImage();
        return image == null ? null : new org.jogamp.java3d.utils.image.TextureLoader(image,
                org.jogamp.java3d.utils.image.TextureLoader.ALLOW_NON_POWER_OF_TWO).getTexture();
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
