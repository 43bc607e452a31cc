package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A cell of a SampleGrid: its index in the grid and the points in it. */
public class Cell {
	final int i;
	final int j;
	final int k;
	private final List<Candidate> points = new ArrayList<>();

	Cell(int i, int j, int k) {
		this.i = i;
		this.j = j;
		this.k = k;
	}

	void add(Candidate point) {
		points.add(point);
	}

	public List<Candidate> getPoints() {
		return points;
	}
}
