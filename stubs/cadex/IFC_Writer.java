// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** IFC writer (stand-in: writes nothing). */
public class IFC_Writer extends Base_Writer {
	private final IFC_WriterParameters parameters = new IFC_WriterParameters();

	public IFC_WriterParameters Parameters() { return parameters; }
}
