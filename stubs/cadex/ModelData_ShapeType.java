// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** Kinds of topological shapes. */
public enum ModelData_ShapeType {
	ModelData_ST_Vertex, ModelData_ST_Edge, ModelData_ST_Wire, ModelData_ST_Face, ModelData_ST_Shell,
	ModelData_ST_Solid, ModelData_ST_Compound, ModelData_ST_Body
}
