// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** STEP writer settings. */
public class STEP_WriterParameters extends Base_WriterParameters {
}
