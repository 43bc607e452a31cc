package unnamed;

/** The score of a tree node for a camera. */
public class Sample2 {
	public final TreeNode2 node;
	public final double value;

	public Sample2(TreeNode2 node, double value) {
		this.node = node;
		this.value = value;
	}
}
