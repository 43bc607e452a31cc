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

	/** The length along the line (closing segment included when closed), scaled unless unscaled. */
	public double getLength(boolean unscaled) {
		List<Point32> points = getPoints(true);
		double length = 0;
		for (int i = 1; i < points.size(); i++)
			length += points.get(i - 1).distance(points.get(i));
		return length * (unscaled ? 1f : getScale());
	}
}
