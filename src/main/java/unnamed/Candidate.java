package unnamed;

/** A point of a point cloud or of a traced contour, at its position in the project. */
public class Candidate extends Sandbox.Point3 {

	public Candidate() {
	}

	public Candidate(double x, double y, double z) {
		super(x, y, z);
	}

	public Candidate(org.jogamp.vecmath.Tuple3d p) {
		super(p);
	}

	/** @return the point's coordinates (the point itself) */
	public Sandbox.Point3 getCoordinates() {
		return this;
	}

	/** @return the point's position (the point itself) */
	public Sandbox.Point3 getPosition() {
		return this;
	}
}
