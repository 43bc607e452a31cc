package unnamed;

/** How a store is written out: the separator between its entries, and the walker and item it reports on. */
public class DataSink {
	private String separator;
	private Walker walker;
	private DetailItem detailItem;

	public DataSink withSeparator(String separator) {
		this.separator = separator;
		return this;
	}

	public String getSeparator() {
		return separator;
	}

	public Walker getWalker() {
		return walker;
	}

	public DetailItem getDetailItem() {
		return detailItem;
	}
}
