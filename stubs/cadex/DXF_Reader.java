// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** DXF reader (stand-in: reads nothing). */
public class DXF_Reader extends Base_Reader {
	public DXF_Reader() {}
}
