package unnamed;

/** The fields a folder keeps about the file it was imported from, under their property keys. */
public enum DocumentField {
	/** the path of the cached file (the key FileTable writes it under) */
	FILE_PATH("cachedFile"),
	/** the revision of the file's record */
	REVISION("revision");

	private final String key;

	DocumentField(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
