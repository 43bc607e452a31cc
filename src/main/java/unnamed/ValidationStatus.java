package unnamed;

/** The status a record carries through the validation: submitted and waiting, or validated. */
public enum ValidationStatus {
	Pending, Validated
}
