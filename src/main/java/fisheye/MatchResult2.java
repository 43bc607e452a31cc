package fisheye;

import org.jogamp.vecmath.Quat4d;
import org.jogamp.vecmath.Vector3d;

import Sandbox.Transform;
import unnamed.Angles;

/**
 * The result of matching an image: the estimated pose (a transform), the id of the image matched, and how many
 * of the candidate matches held (inliers).
 */
public class MatchResult2 {

	private final Transform transform;
	private int imageId = -1;
	private int inliers;
	private int candidates;
	private double error;

	public MatchResult2(Transform transform) {
		this.transform = new Transform(transform);
	}

	public Transform getTransform() {
		return new Transform(transform);
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public int getInliers() {
		return inliers;
	}

	public void setInliers(int inliers) {
		this.inliers = inliers;
	}

	/** The number of candidate matches the inliers were taken from. */
	public int getCandidates() {
		return candidates;
	}

	public void setCandidates(int candidates) {
		this.candidates = candidates;
	}

	public double getError() {
		return error;
	}

	public void setError(double error) {
		this.error = error;
	}

	/** Whether at least minInliers held and the error is at most maxError (a negative maxError checks no error). */
	public boolean isValid(int minInliers, double maxError) {
		return inliers >= minInliers && (maxError < 0 || error <= maxError);
	}

	/** Whether at least minInliers held and they are at least the given share of the candidates. */
	public boolean isConverged(int minInliers, double minShare) {
		return inliers >= minInliers && candidates > 0 && inliers >= minShare * candidates;
	}

	/** The mean of two transforms: mean translation and scale, rotation halfway between theirs. */
	public static Transform combine(Transform a, Transform b) {
		Quat4d qa = new Quat4d(), qb = new Quat4d();
		a.get(qa);
		b.get(qb);
		qa.interpolate(qb, 0.5);
		Vector3d ta = new Vector3d(), tb = new Vector3d();
		a.get(ta);
		b.get(tb);
		ta.interpolate(tb, 0.5);
		Transform result = new Transform();
		result.set(qa, ta, (a.getScale() + b.getScale()) / 2);
		return result;
	}

	/** The translation, rotation angles in degrees and scale of the transform, and the inliers. */
	public String describe() {
		double[] angles = Angles.fromTransform(transform);
		return String.format("t=(%.4f, %.4f, %.4f) angles=(%.3f, %.3f, %.3f) scale=%.4f inliers=%d",
				transform.m03, transform.m13, transform.m23, Math.toDegrees(angles[0]), Math.toDegrees(angles[1]),
				Math.toDegrees(angles[2]), transform.getScale(), inliers);
	}

	/** How many of the candidates held. */
	public String summary() {
		return String.format("%d of %d matched (%.0f%%)", inliers, candidates,
				candidates == 0 ? 0.0 : 100.0 * inliers / candidates);
	}

	@Override
	public String toString() {
		return "image " + imageId + ": " + describe();
	}
}
