package unnamed;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Samples the points in front of a frame (a box whose Z axis points into the surface) on a grid of square cells
 * across it, and gives each cell the radius of the sphere fitted to the points of the cell and of the cells around
 * it: curved parts of a surface get a finite radius, flat or scattered parts none.
 */
public final class SphereSampler {
	private SphereSampler() {
	}

	/**
	 * @param frame       the frame: origin on the surface, Z axis into it
	 * @param halfWidth   half the width of the sampled area along the frame's X axis
	 * @param halfHeight  half the height of the sampled area along the frame's Y axis
	 * @param points      the points sampled
	 * @param name        the name of the sampling (for the log)
	 * @param minDepth    the least depth along the Z axis a point may have (less one step)
	 * @param maxDepth    the greatest depth along the Z axis a point may have
	 * @param include     unused (a filter of the caller), may be null
	 * @param exclude     unused (a filter of the caller), may be null
	 * @param offset      a shift of the depths along the Z axis
	 * @param debugPath   the folder of debug output, or null (none is written)
	 * @param stepLimit   the most points of a cell taken for its fit
	 * @param step        the size of a cell
	 * @param minSpan     the least spread the points around a cell need for a fit
	 * @param minDistance points closer than this to a point of the cell taken already are passed over
	 * @param minPoints   the fewest points around a cell for a fit
	 * @param minRadius   the least radius a cell may have
	 * @param maxRadius   the greatest radius a cell may have
	 * @param tolerance   the greatest RMS residual of a cell's fit
	 * @return the rows of cells (a cell without points is null), or null when no point lies in the area
	 */
	public static List<List<SampleCell>> sample(Bounds frame, double halfWidth, double halfHeight,
			List<Candidate> points, String name, double minDepth, double maxDepth, Object include, Object exclude,
			double offset, Path debugPath, int stepLimit, double step, double minSpan, double minDistance,
			int minPoints, double minRadius, double maxRadius, double tolerance) {
		if (frame == null || points == null || step <= 0) {
			return null;
		}
		int columns = Math.max(1, (int) Math.ceil(2 * halfWidth / step));
		int rows = Math.max(1, (int) Math.ceil(2 * halfHeight / step));
		SampleCell[][] cells = new SampleCell[rows][columns];
		int taken = 0;
		for (int index = 0; index < points.size(); index++) {
			Candidate p = points.get(index);
			double u = frame.localX(p.x, p.y, p.z);
			double v = frame.localY(p.x, p.y, p.z);
			double w = frame.localZ(p.x, p.y, p.z) - offset;
			if (Math.abs(u) > halfWidth || Math.abs(v) > halfHeight || w < minDepth - step || w > maxDepth) {
				continue;
			}
			int c = Math.min(columns - 1, (int) ((u + halfWidth) / step));
			int r = Math.min(rows - 1, (int) ((v + halfHeight) / step));
			if (cells[r][c] == null) {
				cells[r][c] = new SampleCell(r, c);
			}
			SampleCell cell = cells[r][c];
			if (cell.indices.size() >= stepLimit || tooClose(cell, points, p, minDistance)) {
				continue;
			}
			cell.indices.add(index);
			taken++;
		}
		if (taken == 0) {
			Log.Logger2.debug(name + ": no points in the sampled area");
			return null;
		}
		List<List<SampleCell>> grid = new ArrayList<>();
		for (int r = 0; r < rows; r++) {
			List<SampleCell> row = new ArrayList<>();
			for (int c = 0; c < columns; c++) {
				SampleCell cell = cells[r][c];
				if (cell != null) {
					cell.radius = fitAround(cells, r, c, points, Math.max(4, minPoints), minSpan, minRadius, maxRadius,
							tolerance);
				}
				row.add(cell);
			}
			grid.add(row);
		}
		return grid;
	}

	private static boolean tooClose(SampleCell cell, List<Candidate> points, Candidate p, double minDistance) {
		if (minDistance <= 0) {
			return false;
		}
		for (int i : cell.indices) {
			if (points.get(i).distance(p) < minDistance) {
				return true;
			}
		}
		return false;
	}

	/** The radius of the sphere fitted to the points of the cell and its neighbours; infinite when none fits. */
	private static double fitAround(SampleCell[][] cells, int r, int c, List<Candidate> points, int minPoints,
			double minSpan, double minRadius, double maxRadius, double tolerance) {
		List<Candidate> around = new ArrayList<>();
		BoundingBox box = new BoundingBox();
		for (int dr = -1; dr <= 1; dr++) {
			for (int dc = -1; dc <= 1; dc++) {
				int rr = r + dr, cc = c + dc;
				if (rr < 0 || cc < 0 || rr >= cells.length || cc >= cells[rr].length || cells[rr][cc] == null) {
					continue;
				}
				for (int i : cells[rr][cc].indices) {
					around.add(points.get(i));
					box.add(points.get(i));
				}
			}
		}
		if (around.size() < minPoints || Math.max(box.getSizeX(), Math.max(box.getSizeY(), box.getSizeZ())) < minSpan) {
			return Double.POSITIVE_INFINITY;
		}
		SphereFitter fitter = new SphereFitter();
		try {
			if (!fitter.fitPoints(around)) {
				return Double.POSITIVE_INFINITY;
			}
		} catch (RuntimeException singular) {
			// the points lie in a plane: no sphere
			return Double.POSITIVE_INFINITY;
		}
		double radius = Math.abs(fitter.getCoefficients()[3]);
		double residual = fitter.getResidual();
		if (!(radius >= minRadius && radius <= maxRadius) || (tolerance > 0 && residual > tolerance * Math.max(1, radius))) {
			return Double.POSITIVE_INFINITY;
		}
		return radius;
	}
}
