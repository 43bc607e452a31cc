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
public abstract class Output extends AbstractShape implements CoordinateTarget {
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

	/** The size of the shape: its diameter (the local box round its radius). */
	@Override
	public double getSizeX() {
		return localBox.getSizeX();
	}

	@Override
	public double getSizeY() {
		return localBox.getSizeY();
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

	/** The box round the shape in world coordinates, as updateBounds keeps it. */
	@Override
	public BoundingBox buildCollisionGroup() {
		return worldBox;
	}

	/** Computes the shape's boxes and its mesh again (a shape read or moved is drawn where it is now). */
	@Override
	public void updateGeometry() {
		updateBounds();
		rebuild();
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

	// ---- hooks of the round shapes (SphereShape): creation by clicks, handles, properties, picking, text state

	/** the frame the saved centre is given in (null: the project's own) */
	protected String perspective;
	/** whether the handles are shown */
	protected boolean handleFlag;

	public boolean isSelectable() {
		return false;
	}

	/** @return the unit text of each property that has one, by key */
	public Map<PropertyKey, String> getPropertyUnits() {
		return new java.util.LinkedHashMap<>();
	}

	/** Puts the length unit for each of the keys. */
	protected void putUnits(Map<PropertyKey, String> units, PropertyKey[] keys) {
		for (PropertyKey key : keys)
			units.put(key, LengthUnit.METRE.toString());
	}

	/** Puts the unit of the measure (area or volume). */
	protected void putUnit(ShapeMeasure measure, Map<PropertyKey, String> units) {
		units.put(measure, measure == ShapeMeasure.VOLUME ? VolumeUnit.METRE3.toString() : AreaUnit.METRE2.toString());
	}

	/** Tells the listeners a property changed from the old value (recorded, not rebuilt). */
	protected void storeValue(PropertyKey key, Object oldValue) {
		applyProperty(key, oldValue, false, false, true);
	}

	/** Rebuilds the shape (rebuild) and tells the listeners (notify) that the property changed from oldValue. */
	protected void applyProperty(PropertyKey key, Object oldValue, boolean rebuild, boolean notify, boolean record) {
		if (rebuild)
			rebuild();
		if (notify)
			changed();
	}

	/** @return the step of creation by clicks reached */
	public int getStage() {
		return clickState;
	}

	public boolean isFlexible() {
		return true;
	}

	/** Takes the legacy key/value text of the shape; false when a key was not known. */
	@Deprecated
	public boolean applyProperties(String text) {
		return text == null || text.isEmpty();
	}

	public ComponentState getPropertyAccess(PropertyKey key, Object value) {
		return ComponentState.ENABLED;
	}

	/** @return the enclosed volume, -1 when the shape has none */
	public double computeVolume() {
		return -1.0;
	}

	/** A click while the shape is created: places its next point. */
	public void handleClick(SceneOverlay overlay, Constraint2 view, Sandbox.Point3 pixelPos, Sandbox.Vector3 ray, Item item,
			boolean newShell) {
	}

	/** A click on one of the shape's handles: moves it. */
	public void handleHandleClick(SceneOverlay overlay, Constraint2 view, Sandbox.Point3 pixelPos, int handle, Item item,
			boolean newShell) {
	}

	public void load(Object source, Criteria criteria) {
	}

	/** @return the position of the handle, in local or world coordinates; null when there is none */
	public Point32 getHandlePosition(int handle, boolean local) {
		return handle == 0 ? (local ? new Point32() : getCenter()) : null;
	}

	/** @return the hints shown while the shape is edited */
	public Object getEditHints() {
		return new java.util.ArrayList<>();
	}

	/** @return the Java3D graph of the shape for the view, null when it draws none of its own */
	public org.jogamp.java3d.BranchGroup buildSceneGraph(Constraint2 view) {
		return null;
	}

	public void paintOverlay(Constraint2 view, java.awt.Graphics2D g) {
		drawOverlay(view, g);
	}

	/** Reads the shape from its "KEY value" text lines. */
	public void loadFromText(java.util.List<String> lines, Criteria criteria) {
	}

	/** @return the shape as "KEY value" text lines */
	public java.util.List<String> describe() {
		return new java.util.ArrayList<>();
	}

	public boolean isReady() {
		return true;
	}

	public boolean isDegenerate(SceneOverlay overlay, Constraint2 view) {
		return !hasRadius();
	}

	public boolean onPropertyCommit(String key, SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int x, int y,
			Sandbox.Point3 delta, boolean alignAxis, Item item) {
		return false;
	}

	public boolean onAddPoint(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int x, int y, Sandbox.Point3 delta,
			boolean alignAxis, Item item) {
		return false;
	}

	public boolean onRemovePoint(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int x, int y,
			Sandbox.Point3 delta, boolean alignAxis, Item item) {
		return false;
	}

	public boolean onInsertPoint(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int x, int y,
			Sandbox.Point3 delta, boolean alignAxis, Item item) {
		return false;
	}

	public boolean isInside(double x, double y, double z) {
		return worldBox.contains(x, y, z);
	}

	public PickResult intersectRay(Sandbox.Point3 origin, Sandbox.Vector3 dir) {
		return pick(origin, dir);
	}

	public boolean intersectsBox(BoundingBox box) {
		return intersects(box);
	}

	/** @return the lines of the info report */
	public java.util.List<String> buildInfoLines(Sandbox.Transform transform, boolean usesZ, String labelA, String labelB) {
		return new java.util.ArrayList<>();
	}

	public int getHandleCount() {
		return 1;
	}

	/** @return the handle under the screen point, -1 when none */
	public int pickHandle(int x, int y, Constraint2 view, Sandbox.Point3 screenPoint, double snapDistance) {
		return -1;
	}

	/** @return the mesh of the shape */
	public Geometry2 buildGeometry() {
		return buildMesh();
	}

	public Geometry2 buildMeshAt(boolean top, boolean bottom, double accel, int index, double degrees, boolean progress,
			boolean fps) {
		return buildGeometry();
	}

	public boolean isConvex() {
		return false;
	}

	public boolean isScalable() {
		return false;
	}

	public boolean isSplittable() {
		return false;
	}

	public boolean isMovable() {
		return true;
	}

	/** @return the value measured on site for the shape, null when none */
	public Double getMeasuredValue() {
		return null;
	}

	/** A point as text ("x y z"), in the given frame when there is one, with a unit after it. */
	public String formatPoint(Point32 point, Sandbox.Transform transform, String unit) {
		Point3 p = new Point3(point);
		if (transform != null)
			transform.transform(p);
		return String.format(java.util.Locale.US, "%.3f %.3f %.3f", p.x, p.y, p.z) + (unit != null ? " " + unit : "");
	}

	/** Draws the shape's local axes (debugging). */
	protected void drawAxes(Constraint2 view, java.awt.Graphics2D g) {
		Point32 c = getCenter();
		Sandbox.Point2 o = view.toScreen(new Point3(c));
		String[] names = { "x", "y", "z" };
		java.awt.Color[] colors = { java.awt.Color.RED, java.awt.Color.GREEN, java.awt.Color.BLUE };
		for (int axis = 0; axis < 3; axis++) {
			Point3 end = new Point3(c);
			if (axis == 0)
				end.x += radius;
			else if (axis == 1)
				end.y += radius;
			else
				end.z += radius;
			Sandbox.Point2 e = view.toScreen(end);
			g.setColor(colors[axis]);
			g.drawLine((int) o.x, (int) o.y, (int) e.x, (int) e.y);
			g.drawString(names[axis], (int) e.x, (int) e.y);
		}
	}

	/** Draws the outline decorations (the label while highlighted). */
	protected void drawOutline(Constraint2 view, java.awt.Graphics2D g) {
		drawDecorations(view, g);
	}

	/** @return the folder the shape is in */
	public Folder getFolder() {
		return getParent();
	}

	public MainWindow4 getMainWindow() {
		return getWindow();
	}

	// ---- the shape a tool (ShapeTool) makes of another and a line: its style, layer, and the copy itself

	private String style;
	private String layer;

	/** The style (the line pattern, see OverlayFactory) the shape is drawn with, or null. */
	public String getStyle() {
		return style;
	}

	/** The layer the shape is drawn in, or null. */
	public String getLayer() {
		return layer;
	}

	public void setStyle(String style, String layer) {
		this.style = style;
		this.layer = layer;
	}

	/** Makes the shape's geometry and boxes again and shows it. */
	public void refresh() {
		updateGeometry();
		updateBounds();
		updateDisplay();
	}

	/**
	 * A copy of the shape (made through its saved state) whose centre is moved to the point of the line nearest
	 * it; null when the shape cannot be copied or the line has no segment.
	 */
	public static Output create(Output shape, MapEntry line) {
		if (shape == null || line == null || !line.isUsable())
			return null;
		AbstractShape copy;
		try {
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			shape.write(new DataSink().stream(new java.io.DataOutputStream(bytes)).version(Campaign.SHAPES_VERSION));
			copy = ElementLoader.read(new java.io.DataInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())),
					shape.getCampaign(), Campaign.SHAPES_VERSION, null, true);
		} catch (java.io.IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
		if (!(copy instanceof Output))
			return null;
		Output output = (Output) copy;
		output.initialize(shape.getWindow(), shape.getCampaign());
		java.util.List<Point32> points = line.getPoints(true);
		Point32 centre = shape.getCenter();
		Point32 nearest = null;
		double best = Double.POSITIVE_INFINITY;
		for (int i = 1; i < points.size(); i++) {
			Point32 a = points.get(i - 1), b = points.get(i);
			double dx = b.x - a.x, dy = b.y - a.y, dz = b.z - a.z;
			double length2 = dx * dx + dy * dy + dz * dz;
			double t = length2 == 0 ? 0 : ((centre.x - a.x) * dx + (centre.y - a.y) * dy + (centre.z - a.z) * dz) / length2;
			t = Math.max(0, Math.min(1, t));
			Point32 p = new Point32((float) (a.x + t * dx), (float) (a.y + t * dy), (float) (a.z + t * dz));
			if (p.distance(centre) < best) {
				best = p.distance(centre);
				nearest = p;
			}
		}
		output.moveCenterTo(nearest);
		return output;
	}

	/** Ends the set-up of a shape made in code: its boxes and mesh are made. */
	public void finish() {
		updateGeometry();
	}

	public boolean isSelected() {
		return isHighlighted();
	}

	public boolean isHovered() {
		return false;
	}

	public boolean isVisible() {
		return isDrawnIn(DrawMode.DRAWN_IN_3D);
	}

	public void setHandleFlag(boolean shown) {
		handleFlag = shown;
	}

	/** Shows the shape's new state in the views. */
	public void updateDisplay() {
		changed();
	}

	/** @return the length unit of the shape's x, y and z: its folder's, metres without one */
	public LengthUnit getUnitA() {
		Folder folder = getFolder();
		return folder != null && folder.getUnits() != null ? folder.getUnits() : LengthUnit.METRE;
	}

	public LengthUnit getUnitB() {
		return getUnitA();
	}

	public LengthUnit getUnitC() {
		return getUnitA();
	}

	/** the item (station, picture) the shape was made from, null when none */
	private Object sourceItem;

	public Object getSourceItem() {
		return sourceItem;
	}

	public void setSourceItem(Object item) {
		sourceItem = item;
	}

	// ---- the motion dialog (ViewerDialog) moves the shape from the placement it had when first asked

	/** the placement the motion starts from, kept so that moves don't accumulate */
	private ConfigStore coordinateSystem;

	public String getDisplayName() {
		return getDisplayTitle();
	}

	public Body getBody() {
		return this;
	}

	@Override
	public ConfigStore getCoordinateSystem() {
		if (coordinateSystem == null) {
			coordinateSystem = new ConfigStore();
			coordinateSystem.put("transform", getTransform());
		}
		return coordinateSystem;
	}

	/** Places the shape at the transform applied to the system's placement and draws it again in the 3D view. */
	@Override
	public void applyTransform(Sandbox.Transform transform, ConfigStore system, boolean first, boolean second,
			boolean third, boolean fourth) {
		Matrix4 placed = new Matrix4(transform);
		placed.mul(FormHelper.resolveSelection(system, this));
		setTransform(placed);
		rebuild();
		updateBounds();
		AppContext2.getInstance().getController().getViews().get(0).show(this);
	}

	/** Moves and turns the shape's placement by the transform (the step panel's steps) and draws it again. */
	@Override
	public void transform(Sandbox.Transform t) {
		ConfigStore placement = new ConfigStore();
		placement.put("transform", getTransform());
		applyTransform(t, placement, true, true, true, true);
	}

	/** Puts the shape at the snapshot's position moved by the transform (the place dialog) and draws it again. */
	@Override
	public void apply(Sandbox.Transform transform, ConfigStore snapshot, boolean first, boolean second, boolean third,
			boolean fourth) {
		super.apply(transform, snapshot, first, second, third, fourth);
		rebuild();
		AppContext2.getInstance().getController().getViews().get(0).show(this);
	}
}
