package unnamed;

/** A planar region (a panel's rectangle or outline polygon) that measures how far a point lies from it. */
public interface Projector {

	/** True when the region is well defined (its points span a plane). */
	boolean isReady();

	/** The distance from (x, y, z) to the nearest point of the region. */
	double distance(double x, double y, double z);
}
