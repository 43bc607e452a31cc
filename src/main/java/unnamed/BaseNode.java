package unnamed;

import java.util.Objects;
import java.util.function.Predicate;
import java.util.function.ToDoubleFunction;

import Sandbox.Point2;
import Sandbox.Point3;
import Sandbox.Transform;

/**
 * The base of the nodes that score the parts of a scene for a camera (BoundaryNode; ExportTask's trace
 * nodes, RayTracer): the camera's position in its project's frame, the score threshold and the angles the
 * node spans. A tree node passes when it scores above zero; the base scores every node with a box 1.
 */
public abstract class BaseNode implements Config2, ToDoubleFunction<TreeNode2>, Predicate<TreeNode2> {
	protected final Point3 position;
	private final Transformer2 transformer;
	protected final double threshold;

	/** A node at the origin of no frame, threshold 0 (the trace nodes keep their own origin). */
	protected BaseNode() {
		this(new Point3(0, 0, 0), null, 0.0);
	}

	protected BaseNode(Point3 position, Transformer2 transformer, double threshold) {
		this.position = new Point3(position);
		this.transformer = transformer;
		this.threshold = threshold;
	}

	public Point3 getPosition() {
		return new Point3(position);
	}

	/** @return the project frame the position is in */
	public Transformer2 getTransformer() {
		return transformer;
	}

	public double getThreshold() {
		return threshold;
	}

	/** @return how the node scores (the base: the default mode) */
	public ScoringMode getRenderMode() {
		return Config2.getDefaultMode();
	}

	/** @return the full view angles across and up (the base: the whole sphere) */
	public Point2 getExtent() {
		return new Point2(2 * Math.PI, Math.PI);
	}

	/** @return the angles the node spans, across and up (ExportTask's trace jobs) */
	public Point2 getBounds() {
		return getExtent();
	}

	/** @return a node like this one in the context, scoring by the mode (the base depends on neither: itself) */
	public Config2 copy(Context context, ScoringMode renderMode) {
		return this;
	}

	/** @return a node like this one moved into the target's frame by the transform */
	public Config2 copyWithTransform(Transformer2 target, Transform transform) {
		throw new UnsupportedOperationException(getClass().getSimpleName() + " cannot be moved into another frame");
	}

	/** @return the node's score, 0..1 (the base: 1 for a node with points in a box, else 0) */
	@Override
	public double applyAsDouble(TreeNode2 node) {
		return node != null && BoundingBox.isValid(node.getBounds(true)) ? 1.0 : 0.0;
	}

	/** Rebuilds what the scores depend on (the subclasses' view shapes), reverse for the view turned around. */
	public synchronized void rebuildShapes(boolean reverse) {
		// the base scores by position alone: nothing to rebuild
	}

	/** @return whether the node may be scored at all */
	protected boolean isCandidate(TreeNode2 node) {
		return node != null;
	}

	@Override
	public boolean test(TreeNode2 node) {
		return applyAsDouble(node) > 0.0;
	}

	/** @return the node's score, or null when it cannot be scored */
	public Sample2 computeRange(TreeNode2 node) {
		double value = applyAsDouble(node);
		return Double.isNaN(value) ? null : new Sample2(node, value);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof BaseNode))
			return false;
		BaseNode other = (BaseNode) obj;
		return position.equals(other.position) && threshold == other.threshold && transformer == other.transformer;
	}

	@Override
	public int hashCode() {
		return Objects.hash(position, threshold);
	}
}
