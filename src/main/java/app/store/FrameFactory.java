package app.store;

import java.net.URL;
import java.util.Optional;

import unnamed.ResourceLocator;

/**
 * Opens images and resources from their sources. Those packaged with the program are found on the
 * class path.
 */
public class FrameFactory implements ResourceStore {

    public static final FrameFactory DEFAULT = new FrameFactory();

    public ImageData open(ImageSource source) {
        return new ImageData(source, this);
    }

    public BaseValue create(ImageSource source) {
        return new BaseValue(source, this);
    }

    @Override
    public Optional<Stream2> find(ImageSource source) {
        URL url = ResourceLocator.findPathUrl(source.getPath());
        if (url == null) {
            return Optional.empty();
        }
        return Optional.of(url::openStream);
    }
}
