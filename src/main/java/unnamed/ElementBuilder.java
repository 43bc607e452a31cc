package unnamed;

/** Builds the elements of a session's model, under the session's key. */
public class ElementBuilder {
	private final String key;

	public ElementBuilder(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
