package unnamed;

/** The comparison of a filter condition between a field's value and the typed text. */
public enum Operator {
	CONTAINS, EQUALS, STARTS_WITH, LESS, GREATER
}
