package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

import Sandbox.Matrix4;
import Sandbox.Point3;
import Sandbox.Point32;

/**
 * A round shape placed by a transform (the sphere and its kin): its centre is the transform's translation,
 * its size a radius; it keeps local and world boxes and named side objects (layers, boxes) by key.
 */
public abstract class Output extends AbstractShape {
	protected float radius;
	/** whether a radius was given */
	protected boolean sized;
	protected BoundingBox localBox = new BoundingBox();
	protected BoundingBox worldBox = new BoundingBox();
	/** radius of the sphere round the shape used for culling and picking */
	protected float boundRadius;
	/** the step the interactive creation has reached */
	protected int clickState;

	private final Matrix4 transform = new Matrix4();
	private final Map<String, Object> sideObjects = new HashMap<>();

	protected Output() {
		transform.setIdentity();
	}

	protected Output(MainWindow4 window, Campaign campaign) {
		super(window, campaign);
		transform.setIdentity();
	}

	/** @return the shape's type code */
	public abstract int typeId();

	@Override
	public int getTypeId() {
		return typeId();
	}

	public Stream<PropertyKey> propertyStream() {
		return getAttributeKeys();
	}

	public Map<PropertyKey, String> getPropertyLabels() {
		return getAttributeLabels();
	}

	public Object getPropertyValue(PropertyKey key) {
		return getAttribute(key);
	}

	public boolean setPropertyValue(PropertyKey key, Object value, boolean notify) {
		return setAttribute(key, value, notify);
	}

	public Matrix4 getTransform() {
		return new Matrix4(transform);
	}

	public Matrix4 getTransformMatrix() {
		return getTransform();
	}

	public void setTransform(Matrix4 matrix) {
		if (matrix != null)
			transform.set(matrix);
	}

	public Matrix4 getMatrix() {
		return getTransform();
	}

	/** @return the transform from world to the shape's local coordinates */
	public Matrix4 getInverseMatrix() {
		Matrix4 inverse = getTransform();
		inverse.invert();
		return inverse;
	}

	public Point32 getWorldCenter() {
		return getCenter();
	}

	public void setCenter(org.jogamp.vecmath.Tuple3d center) {
		if (center != null)
			setPosition((float) center.x, (float) center.y, (float) center.z);
	}

	/** Called once the interactive creation of the shape has ended. */
	public void afterCreate() {
	}

	/** @return the centre: the translation of the transform */
	public Point32 getCenter() {
		return new Point32(transform.m03, transform.m13, transform.m23);
	}

	public void setPosition(float x, float y, float z) {
		transform.m03 = x;
		transform.m13 = y;
		transform.m23 = z;
		updateBounds();
	}

	public void setPosition(Point3 point) {
		if (point != null)
			setPosition((float) point.x, (float) point.y, (float) point.z);
	}

	public void moveCenterTo(Point32 center) {
		if (center != null)
			setPosition(center.x, center.y, center.z);
	}

	/** @return the factor from model lengths to the project's display lengths (1: the model is in metres) */
	public float getUnitScale() {
		return 1f;
	}

	public boolean hasRadius() {
		return sized && radius != 0f;
	}

	/** @return the radius, in display lengths when scaled */
	public float computeRadius(boolean scaled) {
		return scaled ? radius * getUnitScale() : radius;
	}

	public float getScaledRadius() {
		return computeRadius(true);
	}

	public void setRadius(double radius, boolean notify) {
		applyRadius(radius, notify);
	}

	/** Takes the radius as it is and updates the boxes. */
	public void applyRadius(double radius, boolean notify) {
		this.radius = (float) radius;
		this.sized = true;
		updateBounds();
	}

	/** Recomputes localBox, worldBox and boundRadius from the radius and transform. */
	public void updateBounds() {
		localBox = new BoundingBox();
		worldBox = new BoundingBox();
		boundRadius = 1.1f * getUnitScale() * radius;
		if (!hasRadius())
			return;
		localBox.includeXYZ(-radius, -radius, -radius);
		localBox.includeXYZ(radius, radius, radius);
		Point32 c = getCenter();
		worldBox.includeXYZ(c.x - radius, c.y - radius, c.z - radius);
		worldBox.includeXYZ(c.x + radius, c.y + radius, c.z + radius);
	}

	@Override
	public void updateGeometry() {
		updateBounds();
	}

	/** @return the side object kept under the key, null when none */
	public Object getProperty(String key) {
		return sideObjects.get(key);
	}

	public void setProperty(String key, Object value, boolean notify) {
		sideObjects.put(key, value);
	}

	public void removeProperty(String key, boolean notify) {
		sideObjects.remove(key);
	}

	/** The step the mesh is made with; notify tells the listeners. */
	protected double step = 0.05;

	public void setStep(double step, boolean notify) {
		this.step = step;
		if (notify)
			changed();
	}

	/** Moves the centre (float point); notify tells the listeners. */
	public void setCenter(org.jogamp.vecmath.Tuple3f center, boolean notify) {
		if (center == null)
			return;
		setCenter(new Sandbox.Point3(center));
		if (notify)
			changed();
	}
}
