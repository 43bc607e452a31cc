package unnamed;

/** A node of the model that answers for its properties by key itself. */
public interface KeyedNode {
	/** The value of the property, or null when the node has none under that key. */
	Object getProperty(String key);
}
