package app.store;

import java.nio.file.Path;

/**
 * Names an image or other resource: its kind of source and its path there.
 */
public class ImageSource {

    private final ImageSourceType type;
    private final Path path;

    private ImageSource(ImageSourceType type, Path path) {
        this.type = type;
        this.path = path;
    }

    public static ImageSource of(ImageSourceType type, Path path) {
        return new ImageSource(type, path);
    }

    private java.awt.image.BufferedImage image;

    /** An inline source: the image itself, held in memory. */
    public static ImageSource fromImage(java.awt.image.BufferedImage image) {
        ImageSource source = new ImageSource(ImageSourceType.GENERIC, null);
        source.image = image;
        return source;
    }

    /** The image an inline source holds, else null. */
    public java.awt.image.BufferedImage getImage() {
        return image;
    }

    public ImageSourceType getType() {
        return type;
    }

    public Path getPath() {
        return path;
    }

    /**
     * @return whether the source carries its data itself instead of naming where it is
     */
    public boolean isInline() {
        return path == null;
    }

    @Override
    public String toString() {
        return type + ":" + path;
    }
}
