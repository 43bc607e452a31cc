package unnamed;

/** The program's choice of mapping curve. */
public interface Config2 {
	/** The mapping of fractions to steps: the plain linear one. */
	static CurveMode getCurveMode() {
		return CurveMode.LINEAR;
	}
}
