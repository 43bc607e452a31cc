// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

/** A part: a leaf of the scene graph holding a B-Rep and/or a poly representation. */
public class ModelData_Part extends ModelData_SceneGraphElement {
	/** Visits a part's representations. */
	public abstract static class RepresentationVisitor {
		public abstract void Apply(ModelData_BRepRepresentation representation);
		public abstract void Apply(ModelData_PolyRepresentation representation);
	}

	private static final int TYPE_ID = 1;

	private ModelData_BRepRepresentation brep;
	private ModelData_PolyRepresentation poly;

	public ModelData_Part(Base_UTF16String name) { super(name); }

	public ModelData_Part(ModelData_BRepRepresentation brep, ModelData_PolyRepresentation poly, Base_UTF16String name) {
		super(name);
		this.brep = brep;
		this.poly = poly;
	}

	public static int GetTypeId() { return TYPE_ID; }
	@Override public int TypeId() { return TYPE_ID; }

	public void AddRepresentation(ModelData_BRepRepresentation representation) { brep = representation; }
	public void AddRepresentation(ModelData_PolyRepresentation representation) { poly = representation; }
	public ModelData_BRepRepresentation BRepRepresentation() { return brep; }
	public ModelData_PolyRepresentation PolyRepresentation() { return poly; }

	@Override
	public void Accept(ModelData_Model.ElementVisitor visitor) { visitor.Apply(this); }

	/** Gives the visitor the B-Rep, then the poly representation, where there is one. */
	public void Accept(RepresentationVisitor visitor) {
		if (brep != null) visitor.Apply(brep);
		if (poly != null) visitor.Apply(poly);
	}
}
