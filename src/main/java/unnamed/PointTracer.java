package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows a surface through the cells of a SampleGrid from a seed cell: the cells that touch each other are taken
 * breadth first, so the points come nearest the seed first; each step takes a number of further points.
 */
public class PointTracer {
	private final GridStepper stepper;
	private final List<Candidate> points = new ArrayList<>();
	private List<Candidate> newPoints = new ArrayList<>();
	private final List<Candidate> pending = new ArrayList<>();
	private final Candidate seed;
	private final SampleGrid grid;
	private final Cell start;

	public PointTracer(SampleGrid grid, Cell start) {
		this.grid = grid;
		this.start = start;
		this.stepper = new GridStepper(grid, start);
		this.seed = start == null || start.getPoints().isEmpty() ? null : centre(start.getPoints());
	}

	private static Candidate centre(List<Candidate> cellPoints) {
		Candidate c = new Candidate();
		for (Candidate p : cellPoints) {
			c.add(p);
		}
		c.scale(1.0 / cellPoints.size());
		return c;
	}

	/**
	 * The points of the connected cells within the radius of the seed (the walk stops once a long run of cells lies
	 * beyond it), or null when there are none.
	 */
	public List<Candidate> collect(double radius) {
		if (seed == null) {
			return null;
		}
		GridStepper walk = new GridStepper(grid, start);
		List<Candidate> near = new ArrayList<>();
		double reach = radius + grid.getCellSize() * Math.sqrt(3);
		int farRun = 0;
		while (!walk.isDone() && farRun < 64) {
			List<Cell> cells = walk.step(1);
			if (cells.isEmpty()) {
				break;
			}
			boolean close = false;
			for (Candidate p : cells.get(0).getPoints()) {
				double d = p.distance(seed);
				if (d <= radius) {
					near.add(p);
				}
				close |= d <= reach;
			}
			farRun = close ? 0 : farRun + 1;
		}
		return near.isEmpty() ? null : near;
	}

	/** Takes the points of further cells until the count (at least) is taken, or no cell is left. */
	public void limit(int count) {
		newPoints = new ArrayList<>();
		while (points.size() < count && !isExhausted()) {
			takeCell();
		}
	}

	/** Takes the next count points (whole cells), or what is left; getNewPoints gives them. */
	public void advance(int count) {
		newPoints = new ArrayList<>();
		while (newPoints.size() < count && !isExhausted()) {
			takeCell();
		}
	}

	private void takeCell() {
		if (pending.isEmpty()) {
			List<Cell> cells = stepper.step(1);
			for (Cell cell : cells) {
				pending.addAll(cell.getPoints());
			}
		}
		points.addAll(pending);
		newPoints.addAll(pending);
		pending.clear();
	}

	/** Whether every connected cell was taken. */
	public boolean isExhausted() {
		return stepper.isDone() && pending.isEmpty();
	}

	/** All the points taken so far. */
	public List<Candidate> getPoints() {
		return points;
	}

	/** The points the last step took. */
	public List<Candidate> getNewPoints() {
		return newPoints;
	}
}
