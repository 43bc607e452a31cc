package unnamed;

/** The program's choice of mapping curve. */
public interface Config2 {
	/** The mapping of fractions to steps: the plain linear one. */
	static CurveMode getCurveMode() {
		return CurveMode.LINEAR;
	}

	/** How BoundaryNode scores the octree nodes unless told otherwise: by its former, legacy scoring. */
	static ScoringMode getDefaultMode() {
		return ScoringMode.LEGACY;
	}

	/** How much wider than the camera BoundaryNode's view is, unless told otherwise (a share of the half angles). */
	static double getDefaultSpread() {
		return 0.2;
	}
}
