package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The rows of a length table: one length in metres a row, in order. */
public class RowModel {
	private final List<Double> values = new ArrayList<>();

	/** The lengths in metres, one a row; the list itself, so it can be changed. */
	public List<Double> getValues() {
		return values;
	}
}
