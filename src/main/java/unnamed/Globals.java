package unnamed;

/** The program's global settings item: property panels read and write its values; it keeps the rows of its length table. */
public class Globals extends BaseItem {
	private final RowModel rows = new RowModel();

	/** The rows its length table shows. */
	public RowModel getRows() {
		return rows;
	}
}
