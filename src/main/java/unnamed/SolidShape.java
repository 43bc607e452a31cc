package unnamed;

/** A closed solid shape (arc capsule, torus segment …) whose mesh is rebuilt from its parameters. */
public abstract class SolidShape extends AbstractShape {
	protected BoundingBox localBounds = new BoundingBox();
	protected BoundingBox worldBounds = new BoundingBox();
	protected float boundingRadius;

	protected SolidShape() {
	}

	protected SolidShape(MainWindow4 window, Campaign campaign) {
		super(window, campaign);
	}

	/** Recomputes the solid from its parameters. */
	public abstract void rebuild();

	@Override
	public void updateGeometry() {
		rebuild();
	}

	// ---- placement, parameters and text/binary state of a solid (ArcCapsule)

	/** Whether the solid has its end faces. */
	protected boolean closed = true;
	/** Whether the solid is built and ready to draw. */
	protected boolean complete;
	/** Distance the solid's surface is offset by (signed distance). */
	protected float offset;
	/** The solid's placement in the model, on top of getBaseTransform(). */
	private Sandbox.Matrix4 placement = identity();

	private static Sandbox.Matrix4 identity() {
		Sandbox.Matrix4 m = new Sandbox.Matrix4();
		m.setIdentity();
		return m;
	}

	/** Starts a new solid: its id, no placement; notify tells the listeners. */
	public void init(long id, boolean notify) {
		// The long id is cut to an int, so ids above 2^31 - 1 wrap.
		setId((int) id);
		placement = identity();
		if (notify)
			changed();
	}

	/** The parameters of a new solid: closed, not offset. */
	public void initDefaults() {
		closed = true;
		offset = 0f;
	}

	/** The placement the model puts every solid of the kind at (the identity unless the kind says otherwise). */
	protected Sandbox.Matrix4 getBaseTransform() {
		return identity();
	}

	public void setBaseTransform(Sandbox.Matrix4 transform) {
		placement = transform != null ? new Sandbox.Matrix4(transform) : identity();
	}

	/** The solid's own placement (without the base transform). */
	public Sandbox.Matrix4 getLocalTransform() {
		return new Sandbox.Matrix4(placement);
	}

	/** From the solid's coordinates to the model's: the base transform, then the placement. */
	public Sandbox.Matrix4 getTransform() {
		Sandbox.Matrix4 m = new Sandbox.Matrix4(getBaseTransform());
		// This computes base × placement, so a point is moved by the placement first and then by
		// the base transform.
		m.mul(placement);
		return m;
	}

	/** From the model's coordinates to the solid's: the inverse of getTransform(). */
	public Sandbox.Matrix4 getWorldTransform() {
		Sandbox.Matrix4 m = getTransform();
		m.invert();
		return m;
	}

	/** The origin of the solid: the translation of its transform. */
	@Override
	public Sandbox.Point3 getOrigin() {
		Sandbox.Matrix4 m = getTransform();
		return new Sandbox.Point3(m.m03, m.m13, m.m23);
	}

	/** The scale of the placement (1 for a rigid one). */
	public float getScale() {
		float scale = getTransform().getScale();
		// A scale that is not positive is read as 1.
		return scale > 0f ? scale : 1f;
	}

	/** Width (X), depth (Y) of the solid's own bounds; unscaled: in the solid's units, else in the model's. */
	public float getWidth(boolean unscaled) {
		// For a local X size of 2 and a scale of 1.5, the width is 3 in model units.
		return (float) localBounds.getSizeX() * (unscaled ? 1f : getScale());
	}

	public float getDepth(boolean unscaled) {
		return (float) localBounds.getSizeY() * (unscaled ? 1f : getScale());
	}

	public float getOffset() {
		return offset;
	}

	/** Sets whether the solid has end faces; rebuild builds it again, notify tells the listeners. */
	public void setClosedFlag(boolean closed, boolean rebuild, boolean notify) {
		this.closed = closed;
		if (rebuild)
			rebuild();
		if (notify)
			changed();
	}

	/** Marks the solid as built (after it is made, read or parsed). */
	public void setClosed(boolean complete) {
		this.complete = complete;
	}

	/** Tells the listeners that the bounds changed after a rebuild. */
	public void updateBounds() {
		changed();
	}

	/** The Java3D geometries of the solid (a list of GeometryArray). */
	public Object createGeometry() {
		return new java.util.ArrayList<>();
	}

	/** Distance of a model point to the surface (0 inside). */
	public abstract double signedDistance(double x, double y, double z);

	/** The solid as a mesh for bounds and picking. */
	public Geometry2 createBounds(boolean highQuality, boolean forPicking, double tolerance, int detail, double maxAngle,
			boolean doubleSided, boolean wireframe) {
		return null;
	}

	/** The number of points writeBuffer writes (floats of the solid's description). */
	public int getPointCount() {
		return 0;
	}

	/** Writes the description of the solid that the distance shaders read; @return whether it wrote one */
	public boolean writeBuffer(java.nio.ByteBuffer buffer) {
		return false;
	}

	public int getDimension() {
		return 3;
	}

	/** Short lines the view shows about the solid. */
	public java.util.List<String> getDisplayLines() {
		return new java.util.ArrayList<>();
	}

	/** The lines of the info report; null when there are none (summaryOnly). */
	public java.util.List<String> getInfoLines(Sandbox.Transform transform, boolean summaryOnly, String title, String suffix) {
		return null;
	}

	/** The path of the solid in the project tree: its folders' titles and its own. */
	public String getPath() {
		// Each parent's title is put in front, so the outermost folder comes first:
		// "outer/inner/title".
		StringBuilder path = new StringBuilder(getTitle() != null ? getTitle() : "");
		for (Folder folder = getParent(); folder != null; folder = folder.getParent())
			path.insert(0, folder.getTitle() + "/");
		return path.toString();
	}

	/** A point as text ("x y z"), in the given frame when there is one, with a unit after it. */
	public String formatPoint(Sandbox.Point3 point, Sandbox.Transform transform, String unit) {
		Sandbox.Point3 p = new Sandbox.Point3(point);
		if (transform != null)
			transform.transform(p);
		// Locale.US keeps '.' as the decimal sign whatever the default locale. (1, 2.5, 0) with
		// "m" gives "1.000 2.500 0.000 m".
		return String.format(java.util.Locale.US, "%.3f %.3f %.3f", p.x, p.y, p.z) + (unit != null ? " " + unit : "");
	}

	/** The rotation of the solid (degrees about X, Y and Z), in the given frame when there is one. */
	public String formatRotation(Sandbox.Transform transform) {
		Sandbox.Transform t = new Sandbox.Transform(getTransform());
		// The frame is applied after the solid's transform.
		if (transform != null)
			t.mul(transform, t);
		double rx = Math.toDegrees(Math.atan2(t.m21, t.m22));
		// Rounding can push m20 just past ±1, where asin would return NaN; the clamp prevents
		// that. The identity gives "0.000 0.000 0.000".
		double ry = Math.toDegrees(Math.asin(-Math.max(-1.0, Math.min(1.0, t.m20))));
		double rz = Math.toDegrees(Math.atan2(t.m10, t.m00));
		return String.format(java.util.Locale.US, "%.3f %.3f %.3f", rx, ry, rz);
	}

	/** The descriptions of the properties (their labels), by key. */
	public java.util.Map<PropertyKey, String> getPropertyDescriptions() {
		return new java.util.LinkedHashMap<>();
	}

	protected void putDescription(PropertyKey key, java.util.Map<PropertyKey, String> descriptions) {
		descriptions.put(key, getAttributeLabels().get(key));
	}

	/** Tells the listeners a property changed (notify), after rebuilding the solid (rebuild). */
	protected void notifyPropertyChanged(PropertyKey key, Object oldValue, boolean rebuild, boolean notify, boolean record) {
		if (rebuild)
			rebuild();
		if (notify)
			changed();
	}

	/** Writes the state of the solid after the state all shapes have. */
	@Override
	public void writeState(DataSink sink) {
		// The shared state comes first; readState reads in the same order, so the two must change
		// together.
		super.writeState(sink);
		save(sink);
	}

	public abstract void save(DataSink sink);

	@Override
	public boolean readState(java.io.DataInputStream in, String version, String typeId) {
		// && skips load when the shared state failed to read.
		return super.readState(in, version, typeId) && load(in, version, typeId);
	}

	public abstract boolean load(java.io.DataInputStream in, String name, String version);
}
