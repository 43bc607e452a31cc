package unnamed;

/** How the views move under the navigation keys: smoothly, or step by step. */
public enum SmoothMode {
	SMOOTH, MANUAL
}
