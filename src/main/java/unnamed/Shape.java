package unnamed;

import java.util.List;

import Sandbox.Point32;

/** A line through points drawn with a width (a route, a strip): the lines the exports write segment by segment. */
public class Shape extends MapEntry {
	private double halfWidth;
	private boolean included = true;

	public Shape() {
	}

	/** A line of the name (none: unnamed) in the project. */
	public Shape(String name, Project2 project) {
		super(null, project instanceof Campaign ? (Campaign) project : null);
		if (name != null)
			setName(name);
	}

	/** Runs the line through the points with the half width (a pipe: its points on its axis and its radius). */
	public void setPoints(List<? extends org.jogamp.vecmath.Tuple3d> points, double halfWidth) {
		getPoints().clear();
		for (org.jogamp.vecmath.Tuple3d p : points)
			getPoints().add(new Point32(p));
		setHalfWidth(halfWidth);
	}

	/** The folder that holds the line. */
	public Folder getFolder() {
		return getParent();
	}

	/** Whether the line takes part in the exports. */
	public boolean isIncluded() {
		return included;
	}

	public void setIncluded(boolean included) {
		this.included = included;
	}

	public String getName() {
		return getTitle();
	}

	/** The line's description: the text under its name. */
	public String getDescription() {
		return getSubtitle();
	}

	/** The project of the line: the open one. */
	public Project2 getProject() {
		return Project2.getCurrent();
	}

	/** Half the width of the line, scaled unless unscaled. */
	public double getHalfWidth(boolean unscaled) {
		return halfWidth * (unscaled ? 1f : getScale());
	}

	public void setHalfWidth(double halfWidth) {
		this.halfWidth = halfWidth;
	}

	/** The point at the index (unscaled: the points are kept in world coordinates). */
	public Point32 getPoint(int index, boolean unscaled) {
		return getPoints().get(index);
	}

	/** The number of the line's points. */
	@Override
	public int getPointCount() {
		return getPoints().size();
	}

	/** A copy of the line through the same points with the half width grown by the margin. */
	public Shape grow(double margin) {
		Shape grown = new Shape(getName(), getCampaign());
		for (Point32 p : getPoints())
			grown.getPoints().add(new Point32(p));
		grown.setHalfWidth(getHalfWidth(true) + margin);
		grown.setClosed(isClosed());
		grown.finish();
		return grown;
	}

	/** Whether the point lies within the half width of the line (a pipe: inside it). */
	@Override
	public boolean isInside(double x, double y, double z) {
		List<Point32> points = getPoints(true);
		double limit = getHalfWidth(true);
		for (int i = 0; i < points.size(); i++) {
			Point32 a = points.get(i), b = points.get(Math.min(i + 1, points.size() - 1));
			double dx = b.x - a.x, dy = b.y - a.y, dz = b.z - a.z;
			double length2 = dx * dx + dy * dy + dz * dz;
			double t = length2 == 0 ? 0 : ((x - a.x) * dx + (y - a.y) * dy + (z - a.z) * dz) / length2;
			t = Math.max(0, Math.min(1, t));
			if (VectorMath.distance(x, y, z, a.x + t * dx, a.y + t * dy, a.z + t * dz) <= limit)
				return true;
		}
		return false;
	}

	/** The length along the line (closing segment included when closed), scaled unless unscaled. */
	public double getLength(boolean unscaled) {
		List<Point32> points = getPoints(true);
		double length = 0;
		for (int i = 1; i < points.size(); i++)
			length += points.get(i - 1).distance(points.get(i));
		return length * (unscaled ? 1f : getScale());
	}
}
