package app.store;

/**
 * Where an image comes from.
 */
public enum ImageSourceType {
    /** Packaged with the program: a class-path resource. */
    APP_PACKAGE,
    /** A file of the file system, or an image held in memory (no path). */
    GENERIC
}
