package unnamed;

/** What a binding resolves to for an item. */
public class Outcome {
	private final String text;

	public Outcome(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}
}
