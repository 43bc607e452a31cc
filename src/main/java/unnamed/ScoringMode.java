package unnamed;

/** How a BoundaryNode scores an octree node for its camera (level of detail). */
public enum ScoringMode {
	/** by the share of the view the node's box covers, or its worst-case load when it cannot be projected */
	PROJECT_BB_BERNARD,
	/** by the projected area of the box and its distance to the pivot */
	PROJECT_BB,
	/** by the size of the box over its distance, in bands for boxes inside and across the view */
	INTERSECTS_FRUSTUM_ADAPTIVE,
	/** 1 when the box's sphere meets the view */
	BOUNDING_SPHERE_INTERSECTS_FRUSTUM,
	/** by the projected sphere of the box against the view */
	HYBRID,
	/** by the node's point spacing seen from the camera */
	EINSTEIN,
	/** by the size of a node's point on the screen */
	CLOSE_TO_PIXEL,
	/** the former scoring: alignment, proximity and projected sphere */
	LEGACY,
	/** 1 when the box meets the view */
	INTERSECTS
}
