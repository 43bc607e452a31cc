package unnamed;

/** The edition a licence activates; UNDEFINED while none is. */
public enum ActivationState {
	UNDEFINED, DISCOVERPLUS, STANDARD, EXPERT, DISTRIB, EDFSTANDARD, EDFAVANCEE;

	/** The code that the header line of a licence file carries. */
	public String getCode() {
		return name();
	}

	/** The key of the edition's name in the program's texts. */
	public String getMessageKey() {
		return "edition." + name().toLowerCase();
	}

	/** The edition named in the header line of a licence file's text, or UNDEFINED. */
	public static ActivationState parse(String text) {
		for (ActivationState state : values()) {
			if (text.startsWith(LicenseManager2.formatLicenseBlock(state.getCode()))) {
				return state;
			}
		}
		return UNDEFINED;
	}

	public static boolean isKnown(ActivationState state) {
		return state != null && state != UNDEFINED;
	}

	/** The edition's name as the feature matrix heads its column and takes it on the command line (upper case). */
	public String getLabel() {
		return name();
	}
}
