package unnamed;

/** A node of the model that answers for its properties by key itself. */
public interface KeyedNode {
	/** The value of the property, or null when the node has none under that key. */
	Object getProperty(String key);

	/** The answer of the node to a command with its arguments (a property path split at its dots); by default the property named by the one argument. */
	default Object handleEvent(String command, String... args) {
		return args.length == 1 ? getProperty(args[0]) : null;
	}
}
