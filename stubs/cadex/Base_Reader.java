// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** Base of the format readers; the stand-in reads no CAD file. */
public abstract class Base_Reader {
	private Base_ProgressStatus status;

	/**
	 * Only stored: this stub never reports progress through it, whereas the SDK reader updates
	 * this status while it reads.
	 */
	public void SetProgressStatus(Base_ProgressStatus status) { this.status = status; }

	/** No CAD parsing in the stand-in: no file is read. */
	public boolean ReadFile(Base_UTF16String fileName) { return false; }

	/** Nothing read, nothing to transfer. */
	public boolean Transfer(ModelData_Model model) { return false; }
}
