package unnamed;

/** What a binding resolves to for an item. */
public class Outcome {
	private final String text;

	/** A run that ended well. */
	public static final Outcome SUCCESS = new Outcome("success");

	public Outcome(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	/** The property the binding resolved to, or null when it names none. */
	public BindingProperty property;
}
