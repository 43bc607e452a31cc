package unnamed;

/** Guard holder read by the tree selector's mouse handler: non-null, the plain program (an attach is kept). */
public final class NodeRegistry {
	private static final int[] FLAGS = new int[0];

	private NodeRegistry() {
	}

	public static int[] flags() {
		return FLAGS;
	}
}
