// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** FBX reader (stand-in: reads nothing). */
public class FBX_Reader extends Base_Reader {
	public FBX_Reader() {}
}
