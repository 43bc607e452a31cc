package unnamed;

import org.jogamp.vecmath.Tuple3d;

/** A rectangle on a camera's image plane (x, y), grown by the points put in it; empty at first. */
public class Interval {
	private double minX = Double.POSITIVE_INFINITY;
	private double minY = Double.POSITIVE_INFINITY;
	private double maxX = Double.NEGATIVE_INFINITY;
	private double maxY = Double.NEGATIVE_INFINITY;

	public Interval() {
	}

	public Interval(double minX, double minY, double maxX, double maxY) {
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
	}

	public void addCoordinates(double x, double y) {
		minX = Math.min(minX, x);
		minY = Math.min(minY, y);
		maxX = Math.max(maxX, x);
		maxY = Math.max(maxY, y);
	}

	public void addPoint(Tuple3d p) {
		addCoordinates(p.x, p.y);
	}

	/** Grows the rectangle by the margin on every side. */
	public void expand(double margin) {
		if (isEmpty())
			return;
		minX -= margin;
		minY -= margin;
		maxX += margin;
		maxY += margin;
	}

	public boolean isEmpty() {
		return !(minX <= maxX && minY <= maxY);
	}

	public double getArea() {
		return isEmpty() ? 0.0 : (maxX - minX) * (maxY - minY);
	}

	public static boolean isValid(Interval interval) {
		return interval != null && !interval.isEmpty();
	}

	/** @return the overlap of the two (empty when they do not meet) */
	public static Interval intersect(Interval a, Interval b) {
		return new Interval(Math.max(a.minX, b.minX), Math.max(a.minY, b.minY), Math.min(a.maxX, b.maxX), Math.min(a.maxY, b.maxY));
	}

	public static double intersectionArea(Interval a, Interval b) {
		return intersect(a, b).getArea();
	}
}
