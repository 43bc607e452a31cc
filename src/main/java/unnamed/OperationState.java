package unnamed;

/** Where a reported operation stands. */
public enum OperationState {
	ONGOING,
	DONE_SUCCESS,
	DONE_FAIL
}
