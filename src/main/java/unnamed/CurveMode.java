package unnamed;

/** How a fraction maps to the steps of a scale: in equal steps, or squared as the former versions did. */
public enum CurveMode {
	LINEAR,
	LEGACY
}
