package unnamed;

import java.awt.FlowLayout;

/** Lays a bar's components out in one row from the left, the given gap between them. */
public class RowLayout extends FlowLayout {
	private static final long serialVersionUID = 1L;

	public RowLayout(int gap) {
		// FlowLayout uses the gap both between components and at the bar's edges, horizontally and
		// vertically.
		super(FlowLayout.LEFT, gap, gap);
	}
}
