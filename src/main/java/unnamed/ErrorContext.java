package unnamed;

/**
 * The outcome of a render or export run: success, or the stage at which it stopped.
 */
public enum ErrorContext {
	SUCCESS, UNKNOWN, SKIPPED, ABORT, UNPREPARED, PROJECTION, WRITE_FAILED, DL_BUFFERS, OCL_NOT_READY,
	OCL_KERNEL_ERROR, VOLUME_PARAMS;

	/** Guard of the obfuscated build: false, the runs go on after a failed stage as the plain program does. */
	public static boolean isStrict() {
		return false;
	}

	/** Guard of the obfuscated build: false, a tile without bounds is skipped. */
	public static boolean isLenient() {
		return false;
	}
}
