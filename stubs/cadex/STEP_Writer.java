// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** STEP writer (stand-in: writes nothing). */
public class STEP_Writer extends Base_Writer {
	/**
	 * Adds no STEP output of its own, unlike the SDK's writer, which writes STEP files.
	 */
	private final STEP_WriterParameters parameters = new STEP_WriterParameters();

	public STEP_WriterParameters Parameters() { return parameters; }
}
