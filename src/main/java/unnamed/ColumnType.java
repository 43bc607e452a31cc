package unnamed;

/** Type of a key value put into SQL: a number as it is, text quoted. */
public enum ColumnType {
	INT, STRING;

	/** The value as an SQL literal of this type. */
	public String literal(Object value) {
		if (this == INT) {
			return String.valueOf(value);
		}
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
}
