package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Takes the points a search accepts, up to a limit when it has one (0: no limit). */
public class Chooser {
	private final List<Candidate> points = new ArrayList<>();
	private int limit;

	public Chooser() {
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	/** Takes the point; false when the chooser is full. */
	public boolean add(Candidate point) {
		if (isFull()) {
			return false;
		}
		points.add(point);
		return true;
	}

	public boolean isFull() {
		return limit > 0 && points.size() >= limit;
	}

	public List<Candidate> getPoints() {
		return points;
	}
}
