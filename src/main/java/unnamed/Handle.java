package unnamed;

/** What an instruction group does, with the number of arguments it takes. */
public enum Handle {
	ASSEMBLY(0), ADD_META_IMPORT(2);

	private final int count;

	Handle(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}
}
