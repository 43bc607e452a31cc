package unnamed;

/** How the licence key dialog gets a licence: a typed key, or a licence server. */
public enum InputMode {
	ENTER_KEY("licence.input.key"), QUERY_SERVER("licence.input.server");

	private final String key;

	InputMode(String key) {
		this.key = key;
	}

	@Override
	public String toString() {
		return Messages.get(key);
	}
}
