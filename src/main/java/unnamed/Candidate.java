package unnamed;

/** A point of a point cloud or of a traced contour, at its position in the project. */
public class Candidate extends Sandbox.Point3 {
	/** the point's number in the file it was read from; -1 marks a point taken out */
	private int index;

	public Candidate() {
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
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
