package unnamed;

/** The measured 3D geometry of a project: the root node of its point cloud (null while none is loaded). */
public class Geometry3 {
	private Node3 root;

	public Geometry3() {
	}

	public Geometry3(Node3 root) {
		this.root = root;
	}

	/** @return the root node of the point cloud, null when none is loaded */
	public Node3 getShape() {
		return root;
	}

	public void setShape(Node3 root) {
		this.root = root;
	}
}
