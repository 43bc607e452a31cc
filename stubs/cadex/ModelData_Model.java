// Stand-in for the CAD Exchanger SDK (commercial, not served): only the members the program calls.
package cadex;

import java.util.ArrayList;
import java.util.List;

/** A model: the roots of a scene graph, walked by element visitors. */
public class ModelData_Model {
	/** Visits the elements of a model. */
	public abstract static class ElementVisitor {
		public abstract void Apply(ModelData_Part part);
		public abstract boolean VisitEnter(ModelData_Assembly assembly);
		public abstract void VisitLeave(ModelData_Assembly assembly);
		public abstract boolean VisitEnter(ModelData_Instance instance);
		public abstract void VisitLeave(ModelData_Instance instance);
	}

	/** An element visitor that enters everything and does nothing. */
	public static class VoidElementVisitor extends ElementVisitor {
		@Override public void Apply(ModelData_Part part) {}
		@Override public boolean VisitEnter(ModelData_Assembly assembly) { return true; }
		@Override public void VisitLeave(ModelData_Assembly assembly) {}
		@Override public boolean VisitEnter(ModelData_Instance instance) { return true; }
		@Override public void VisitLeave(ModelData_Instance instance) {}
	}

	private final List<ModelData_SceneGraphElement> roots = new ArrayList<>();

	public ModelData_Model() {}

	public void AddRoot(ModelData_SceneGraphElement element) { roots.add(element); }
	public int NumberOfRoots() { return roots.size(); }

	/** Walks every root and what it holds. */
	public void Accept(ElementVisitor visitor) {
		for (ModelData_SceneGraphElement root : roots) root.Accept(visitor);
	}
}
