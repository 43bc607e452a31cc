package unnamed;

import java.util.List;

/** One trace of a renderer: the node whose rays are traced, the list the traced pixel regions go to, and the station index (-1 all, -2 a fill). */
public class TraceTask {
	private final BaseNode node;
	private final List<java.awt.Rectangle> tiles;
	private final int index;

	@SuppressWarnings("unchecked")
	public TraceTask(BaseNode node, List tiles, int index) {
		this.node = node;
		this.tiles = tiles;
		this.index = index;
	}

	public BaseNode getNode() {
		return node;
	}

	public List<java.awt.Rectangle> getTiles() {
		return tiles;
	}

	public int getIndex() {
		return index;
	}
}
