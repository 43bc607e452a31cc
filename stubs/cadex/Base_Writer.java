// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** Base of the format writers; the stand-in writes no CAD file. */
public abstract class Base_Writer {
	/** No model conversion in the stand-in. */
	public boolean Transfer(ModelData_Model model) { return false; }

	/** No CAD file is written by the stand-in. */
	public boolean WriteFile(Base_UTF16String fileName) { return false; }
}
