// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** IFC reader (stand-in: reads nothing). */
public class IFC_Reader extends Base_Reader {
	public IFC_Reader() {}
}
