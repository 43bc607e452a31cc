package app.store;

/**
 * The layout version of a stored panorama image: how its pixels map to directions.
 */
public enum Format {
	/** Not known: read as the current version. */
	UNDEFINED,
	/** A 2:1 equirectangular image, longitude along x from -180 degrees, latitude along y from +90 degrees. */
	FORMAT_V1
}
