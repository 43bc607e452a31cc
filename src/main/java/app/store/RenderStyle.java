package app.store;

/** How a shape's mesh is drawn: the plain style. */
public enum RenderStyle {
	STANDARD,
	/** the points of a point cloud drawn so that each one can be picked */
	pickableFilterPointQuality,
	/** the points of a point-cloud index, thinned level by level (PointCloudIndexer) */
	octreeFilterPointQuality
}
