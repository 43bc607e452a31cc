package unnamed;

/** The orders in which the nodes of an octree are visited. */
public enum TraversalOrder {
	/** a level complete before the next, from the root */
	BREADTH_FIRST,
	/** a node, then the subtree of each child */
	DEPTH_FIRST,
	/** like BREADTH_FIRST: every node of a level before the nodes of the next */
	LEVEL_BY_LEVEL
}
