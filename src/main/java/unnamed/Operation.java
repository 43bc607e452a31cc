package unnamed;

/** An operation whose progress the program reports. */
public enum Operation {
	/** the detection of a shape in the points */
	DETECT
}
