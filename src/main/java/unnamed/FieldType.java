package unnamed;

/** How a filter compares a field's value: as text or as a number. */
public enum FieldType {
	TEXT, NUMBER
}
