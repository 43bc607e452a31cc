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
    /** the factory of the programs that run on their own (PointCloudIndexer) */
    public static final FrameFactory INSTANCE = DEFAULT;

    /** Makes the image readers and writers on the class path known to ImageIO. */
    public void initialize() {
        javax.imageio.ImageIO.scanForPlugins();
    }

    public ImageData open(ImageSource source) {
        return new ImageData(source, this);
    }

    public BaseValue create(ImageSource source) {
        return new BaseValue(source, this);
    }

    /** The image held in memory, as read data. */
    public ImageData fromImage(java.awt.image.BufferedImage image) {
        return open(ImageSource.fromImage(image));
    }

    /** The image of the source, read (see {@link ImageData#isLoaded()}). */
    public ImageData load(ImageSource source) {
        return open(source).read(ReadOptions.defaults());
    }

    /** The image of the file, read. */
    public ImageData load(java.nio.file.Path file) {
        return load(ImageSource.of(ImageSourceType.GENERIC, file));
    }

    /** Reads the image again from its source. */
    public ImageData reload(ImageData image) {
        return image.read(ReadOptions.defaults());
    }

    @Override
    public Optional<Stream2> find(ImageSource source) {
        if (source.getType() == ImageSourceType.GENERIC) {
            java.nio.file.Path file = source.getPath();
            return file == null || !java.nio.file.Files.isRegularFile(file) ? Optional.empty()
                    : Optional.of(() -> java.nio.file.Files.newInputStream(file));
        }
        URL url = ResourceLocator.findPathUrl(source.getPath());
        if (url == null) {
            return Optional.empty();
        }
        return Optional.of(url::openStream);
    }
}
