package unnamed;

/** Guard holder of the value editors and forms (DoubleSpinner, FormPanel, ResultTable): no names, the plain program. */
public final class ColumnNames {
	private ColumnNames() {
	}

	/** Null: the branches taken when it is null are the program's own. */
	public static String[] getNames() {
		return null;
	}
}
