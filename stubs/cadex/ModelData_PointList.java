// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;

/** A list of points. */
public class ModelData_PointList extends ArrayList<ModelData_Point> {
	private static final long serialVersionUID = 1L;
}
