/*
 * Part-representation visitor that passes each polygonal or B-Rep representation it is applied to
 * on to the MeshConverter target, together with the transformation given at construction.
 * Polygonal representations also carry the appearance.
 */
package unnamed;

import cadex.ModelData_Appearance;
import cadex.ModelData_BRepRepresentation;
import cadex.ModelData_Part;
import cadex.ModelData_PolyRepresentation;
import cadex.ModelData_Transformation;

import java.util.Stack;

public class RepresentationApplier extends ModelData_Part.RepresentationVisitor
{
    private ModelData_Appearance appearance;
    private ModelData_Transformation transformation;
    private boolean includeHidden;
    private boolean includeChildren;
    private Stack<ModelData_Transformation> transformStack;
    private final MeshConverter target;
    
    public RepresentationApplier(final ModelData_Transformation transformation, final boolean includeHidden, final boolean includeChildren, final MeshConverter target, final ModelData_Appearance appearance) {
        this.transformation = transformation;
        this.includeHidden = includeHidden;
        this.includeChildren = includeChildren;
        this.target = target;
        this.appearance = appearance;
    }
    
    public void Apply(final ModelData_PolyRepresentation polyRepresentation) {
        this.target.addPolyRepresentation(polyRepresentation, this.transformation, this.appearance);
    }
    
    /**
     * Unlike the polygonal case, B-Rep bodies are handed over without the appearance.
     */
    public void Apply(final ModelData_BRepRepresentation bRepRepresentation) {
        this.target.addBRepBodies(bRepRepresentation, this.transformation);
    }
}
