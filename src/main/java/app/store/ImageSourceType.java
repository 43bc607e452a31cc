package app.store;

/**
 * Where an image comes from.
 */
public enum ImageSourceType {
    /** Packaged with the program: a class-path resource. */
    APP_PACKAGE
}
