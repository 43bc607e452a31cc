package app.store;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Optional;

import javax.imageio.ImageIO;

/**
 * The pixels of an image source, once read.
 */
public class ImageData {

    private final ImageSource source;
    private final ResourceStore store;
    private BufferedImage image;
    private IOException failure;

    ImageData(ImageSource source, ResourceStore store) {
        this.source = source;
        this.store = store;
    }

    /**
     * Reads the image from its store; a failure is kept for {@link #asImage()}.
     *
     * @return this
     */
    public ImageData read(ReadOptions<?> options) {
        if (source.isInline()) {
            image = source.getImage();
            return this;
        }
        try {
            Optional<Stream2> stream = store.find(source);
            if (!stream.isPresent()) {
                throw new FileNotFoundException(source.toString());
            }
            try (InputStream in = stream.get().openStream()) {
                image = ImageIO.read(in);
            }
            if (image == null) {
                throw new IOException("not a readable image: " + source);
            }
        } catch (IOException e) {
            failure = e;
        }
        return this;
    }

    /**
     * @return the image read, or null when it could not be read
     */
    public BufferedImage asBufferedImage() {
        return image;
    }

    /** Whether the image was read. */
    public boolean isLoaded() {
        return image != null;
    }

    /** Same as asBufferedImage. */
    public BufferedImage getImage() {
        return image != null || !source.isInline() ? image : source.getImage();
    }

    /** The source the data is read from. */
    public ImageSource toSource() {
        return source;
    }

    /** Drops the pixels read (for the reader of the options); a later read reads them again. */
    public void release(ReadOptions<?> options) {
        image = null;
    }

    /** The length of a row of the image in pixels (0 when not read). */
    public int getPitch() {
        return image == null ? 0 : image.getWidth();
    }

    /**
     * @return the image read
     * @throws IOException why it could not be read
     */
    public Image asImage() throws IOException {
        if (image == null) {
            throw failure != null ? failure : new IOException("not read: " + source);
        }
        return image;
    }
}
