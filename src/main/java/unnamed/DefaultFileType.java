package unnamed;

/** A file type of the list that the program defines itself (the default one of the environment). */
public class DefaultFileType implements ListItem {
	private final String label;

	public DefaultFileType(String label) {
		this.label = label;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String toString() {
		return label;
	}
}
