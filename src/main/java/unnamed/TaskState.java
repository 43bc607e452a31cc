package unnamed;

/** Where a cached file's record stands in the validation process; a record with no state is not in it. */
public enum TaskState {
	PENDING, VALIDATED
}
