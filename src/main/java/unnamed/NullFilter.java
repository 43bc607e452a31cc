package unnamed;

/** The filter that accepts every record: what a record without an item is filtered with (TimedRecord). */
public class NullFilter implements ItemFilter {
	@Override
	public boolean accepts(Record record) {
		return true;
	}

	@Override
	public String toString() {
		return "all";
	}
}
