package unnamed;

/** A run of records of a compressed vector, held field by field. */
public class Block {
	private final BaseConfig config;
	/** the values, [field][row] */
	private final double[][] columns;
	public final int rowCount;

	Block(BaseConfig config, double[][] columns, int rowCount) {
		this.config = config;
		this.columns = columns;
		this.rowCount = rowCount;
	}

	/** @return the value of the field of that name in the row, or null when there is no such field */
	public Number getValue(int row, String name) {
		int field = config.indexOf(name);
		return field < 0 ? null : columns[field][row];
	}

	public double getValue(int row, int field) {
		return columns[field][row];
	}
}
