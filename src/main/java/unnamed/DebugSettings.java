package unnamed;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.Sphere;
import org.jogamp.vecmath.Vector3d;

/** A point picked in the 3D view for a tool, with the marker that shows it in the view's scene. */
public class DebugSettings extends Body {

	/** A small ball at the picked point in the scene; removing it takes it out again. */
	public static class Marker {
		private final BranchGroup group = new BranchGroup();

		public Marker(BranchGroup sceneRoot, org.jogamp.vecmath.Tuple3d position, float radius) {
			group.setCapability(BranchGroup.ALLOW_DETACH);
			group.setPickable(false); // a pick at the same point hits what is under the marker, not the marker
			Transform3D at = new Transform3D();
			at.setTranslation(new Vector3d(position));
			TransformGroup move = new TransformGroup(at);
			move.addChild(new Sphere(radius));
			group.addChild(move);
			sceneRoot.addChild(group);
		}

		public void remove() {
			group.detach();
		}
	}

	private final Sandbox.Point3 position;
	/** the marker showing the point, or null */
	public Marker marker;

	public DebugSettings(org.jogamp.vecmath.Tuple3d position) {
		this.position = new Sandbox.Point3(position);
	}

	public Sandbox.Point3 getPosition() {
		return position;
	}

	/** The point as a point of the project. */
	public Candidate toCandidate() {
		return new Candidate(position);
	}
}
