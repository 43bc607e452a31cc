// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** Licence activation; this stand-in always refuses. */
public final class LicenseManager {
	private LicenseManager() {}

	public static boolean Activate(String key) {
		// Every key is refused here, even a valid one; the SDK's activation returns true once a
		// key is accepted.
		return false;
	}
}
