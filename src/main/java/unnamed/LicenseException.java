package unnamed;

/** The licence of a project refuses to open it. */
public class LicenseException extends Exception {
	private static final long serialVersionUID = 1L;

	/** @param project the project refused (typed Object so that this builds before Project does) */
	public LicenseException(Object project) {
		super(String.valueOf(project));
	}
}
