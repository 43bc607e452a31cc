package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The points put in cubic cells of a given size, each cell keeping a number of them at most. */
public class SampleGrid {
	private final double cellSize;
	private final Map<Long, Cell> cells = new HashMap<>();
	private final Campaign campaign;

	public SampleGrid(int perCell, double cellSize, List<Candidate> points, Campaign campaign) {
		this.cellSize = cellSize;
		this.campaign = campaign;
		if (points != null) {
			for (Candidate point : points) {
				int i = index(point.x), j = index(point.y), k = index(point.z);
				Cell cell = cells.computeIfAbsent(key(i, j, k), c -> new Cell(i, j, k));
				if (cell.getPoints().size() < perCell) {
					cell.add(point);
				}
			}
		}
	}

	/** All the points the cells keep. */
	public List<Candidate> getPoints() {
		List<Candidate> all = new java.util.ArrayList<>();
		for (Cell cell : cells.values()) {
			all.addAll(cell.getPoints());
		}
		return all;
	}

	public double getCellSize() {
		return cellSize;
	}

	public Campaign getCampaign() {
		return campaign;
	}

	private int index(double value) {
		return (int) Math.floor(value / cellSize);
	}

	private static long key(int i, int j, int k) {
		return ((long) (i & 0x1FFFFF) << 42) | ((long) (j & 0x1FFFFF) << 21) | (k & 0x1FFFFF);
	}

	/** The cell at the index, or null when it holds no points. */
	public Cell getCell(int i, int j, int k) {
		return cells.get(key(i, j, k));
	}

	/** The filled cell nearest the point within the distance, or null. */
	public Cell findCell(double x, double y, double z, double distance) {
		int reach = (int) Math.ceil(distance / cellSize);
		int ci = index(x), cj = index(y), ck = index(z);
		Cell best = null;
		double bestDistance = distance * distance;
		for (int i = ci - reach; i <= ci + reach; i++) {
			for (int j = cj - reach; j <= cj + reach; j++) {
				for (int k = ck - reach; k <= ck + reach; k++) {
					Cell cell = getCell(i, j, k);
					if (cell == null) {
						continue;
					}
					for (Candidate p : cell.getPoints()) {
						double d = VectorMath.distanceSquared(x, y, z, p.x, p.y, p.z);
						if (d <= bestDistance) {
							bestDistance = d;
							best = cell;
						}
					}
				}
			}
		}
		return best;
	}
}
