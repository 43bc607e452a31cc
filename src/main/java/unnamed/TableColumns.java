package unnamed;

/** The columns of a body's point table (ListDialog's EntryTable), by model index. */
public final class TableColumns {

	/** A column: its model index, header and value class. */
	public static final class Column {
		private final int index;
		private final String header;
		private final Class<?> type;

		Column(int index, String header, Class<?> type) {
			this.index = index;
			this.header = header;
			this.type = type;
		}

		public int getIndex() {
			return index;
		}

		public String getHeader() {
			return header;
		}

		public Class<?> getType() {
			return type;
		}
	}

	public static final Column activeColumn = new Column(0, "pointTable.active", Boolean.class);
	public static final Column idColumn = new Column(1, "pointTable.id", Integer.class);
	public static final Column nameColumn = new Column(2, "pointTable.name", String.class);
	public static final Column XColumn = new Column(3, "X", Double.class);
	public static final Column YColumn = new Column(4, "Y", Double.class);
	public static final Column ZColumn = new Column(5, "Z", Double.class);
	public static final Column commentColumn = new Column(6, "pointTable.comment", String.class);
	public static final Column editModeColumn = new Column(7, "pointTable.kind", String.class);

	public static final Column[] ALL = { activeColumn, idColumn, nameColumn, XColumn, YColumn, ZColumn, commentColumn,
			editModeColumn };

	private TableColumns() {
	}

	/** Holder that steers flow only: no column set is loaded, so null (the point list's loops then stay bounded). */
	public static Config[] loadColumns() {
		return null;
	}
}
