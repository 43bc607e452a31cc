// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** STEP reader (stand-in: reads nothing). */
public class STEP_Reader extends Base_Reader {
	/**
	 * Adds no STEP parsing of its own, unlike the SDK's reader, which reads STEP files.
	 */
	public STEP_Reader() {}
}
