package unnamed;

/** The statements a ConnectionManager keeps per database: the plain one, and the prepared record update. */
public enum StatementMode implements QueryTemplate {
	/**
	 * The only members these constants add to QueryTemplate are themselves.
	 */
	SIMPLE, UPDATE_DE
}
