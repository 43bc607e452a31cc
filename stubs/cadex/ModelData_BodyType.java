// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** Kinds of bodies. */
public enum ModelData_BodyType {
	ModelData_BT_Undefined, ModelData_BT_Solid, ModelData_BT_Sheet, ModelData_BT_Wireframe, ModelData_BT_Acorn,
	ModelData_BT_General
}
