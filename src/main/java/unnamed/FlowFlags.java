package unnamed;

/** Guard holders that steer flow only (CopyMenu): primary() is 1 and secondary() is 0 in the plain program. */
public final class FlowFlags {
	private FlowFlags() {
	}

	public static int primary() {
		return 1;
	}

	public static int secondary() {
		return 0;
	}
}
