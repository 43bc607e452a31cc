package unnamed;

/** Where an image layer's file stands: not loaded yet, a raw file beside the level, or published with it. */
public enum LayerState {
	INCOMPLETE, RAW, PUBLISHED
}
