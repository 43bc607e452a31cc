package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A cell of the sampling grid of SphereSampler: the indices of its points and the radius of the surface there. */
public class SampleCell {
	public final int row;
	public final int column;
	/** the indices of the cell's points in the sampled list */
	public final List<Integer> indices = new ArrayList<>();
	/** the radius of the sphere fitted to the points around the cell (infinite where the surface is flat or unknown) */
	public double radius = Double.POSITIVE_INFINITY;

	public SampleCell(int row, int column) {
		this.row = row;
		this.column = column;
	}
}
