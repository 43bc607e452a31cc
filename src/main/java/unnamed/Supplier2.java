package unnamed;

/** Makes and updates the Java3D node that shows something in a view. */
public interface Supplier2<T extends org.jogamp.java3d.Node> {
	/** @return the class of the node made */
	Class<? extends org.jogamp.java3d.Node> getNodeClass();

	T buildNode();

	/** Brings a node made before up to date. */
	void updateNode(T node);
}
