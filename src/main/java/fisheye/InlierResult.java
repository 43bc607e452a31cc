package fisheye;

import java.util.Set;

/** The largest group of pose estimates that agree: their image ids, and their mean angle from the group's centre in degrees. */
public class InlierResult {

	public final double error;
	public final Set<Integer> inliers;

	public InlierResult(double error, Set<Integer> inliers) {
		this.error = error;
		this.inliers = inliers;
	}
}
