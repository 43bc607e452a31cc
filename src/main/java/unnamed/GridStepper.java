package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Walks the filled cells of a SampleGrid that touch each other, breadth first from a seed cell. */
public class GridStepper {
	private final SampleGrid grid;
	private final Deque<Cell> queue = new ArrayDeque<>();
	private final Set<Cell> seen = new HashSet<>();
	private boolean done;

	public GridStepper(SampleGrid grid, Cell seed) {
		this.grid = grid;
		if (seed != null) {
			queue.add(seed);
			seen.add(seed);
		}
	}

	/** The next cells reached, as many as asked at most; done once no cell is left. */
	public List<Cell> step(int count) {
		List<Cell> reached = new ArrayList<>();
		while (reached.size() < count && !queue.isEmpty()) {
			Cell cell = queue.poll();
			reached.add(cell);
			for (int di = -1; di <= 1; di++) {
				for (int dj = -1; dj <= 1; dj++) {
					for (int dk = -1; dk <= 1; dk++) {
						Cell next = grid.getCell(cell.i + di, cell.j + dj, cell.k + dk);
						if (next != null && seen.add(next)) {
							queue.add(next);
						}
					}
				}
			}
		}
		if (reached.isEmpty()) {
			done = true;
		}
		return reached;
	}

	public boolean isDone() {
		return done;
	}
}
