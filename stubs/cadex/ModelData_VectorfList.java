// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;

/** A list of float vectors. */
public class ModelData_VectorfList extends ArrayList<ModelData_Vectorf> {
	private static final long serialVersionUID = 1L;
}
