package unnamed;

/** How records are submitted: validation only, validation or finalize, or finalize with mandatory validation. */
public enum ValidationMode {
	DEFAULT, VALIDATION, MANDATORYVALIDATION
}
