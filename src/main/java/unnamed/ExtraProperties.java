package unnamed;

/** The directions of a shape's three axes (X, Y and Z component of each), shown in its parameter table. */
public enum ExtraProperties implements PropertyKey {
	DIR_X_X, DIR_X_Y, DIR_X_Z, DIR_Y_X, DIR_Y_Y, DIR_Y_Z, DIR_Z_X, DIR_Z_Y, DIR_Z_Z,
	/** The sizes of a quad surface (QuadSurface). */
	WIDTH, DEPTH, HEIGHT
}
