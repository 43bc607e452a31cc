package unnamed;

/** An argument of an instruction group. */
public class Argument {
	private final String value;

	public Argument() {
		this(null);
	}

	public Argument(String value) {
		this.value = value;
	}

	/** The argument's text. */
	public String getValue() {
		return value;
	}
}
