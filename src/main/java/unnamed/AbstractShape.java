package unnamed;

import java.awt.Color;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * A shape of a project's model (arc, ellipsoid, panel, quad, sphere …): made by its type code through
 * ElementLoader, with its window and project, its colour, its properties and its saved binary state.
 */
public abstract class AbstractShape extends Body {
	private MainWindow4 window;
	private Campaign campaign;
	private Color color = Color.LIGHT_GRAY;
	private float transparency;

	protected AbstractShape() {
	}

	protected AbstractShape(MainWindow4 window, Campaign campaign) {
		initialize(window, campaign);
	}

	/** Joins the shape to the window and the project it belongs to. */
	public void initialize(MainWindow4 window, Campaign campaign) {
		this.window = window;
		this.campaign = campaign;
	}

	public MainWindow4 getWindow() {
		return window;
	}

	public Campaign getCampaign() {
		return campaign;
	}

	/** @return the code the shape is saved and made under (ElementLoader) */
	public abstract int getTypeId();

	/** @return the name the kind of shape is known by (its class name unless it says otherwise) */
	public String getTypeName() {
		return getClass().getSimpleName();
	}

	/** The type the shapes workspace sorts the shape under into its layer tabs: the shape's class. */
	public String getType() {
		return getClass().getSimpleName();
	}

	/** The shape's name (its title). */
	public String getName() {
		return getTitle();
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		// A null colour is ignored, leaving the one before.
		if (color != null)
			this.color = color;
	}

	public float getTransparency() {
		return transparency;
	}

	public void setTransparency(float transparency) {
		// Clamped to 0..1: 1.5 becomes 1 and -0.2 becomes 0.
		this.transparency = Math.min(Math.max(transparency, 0f), 1f);
	}

	/** Item (material) names and values of the settings (SceneSettings.load), and the first name. */
	public static String[] itemNames;
	public static String[] itemValues;
	public static String firstItem;

	/**
	 * Free-form attributes, kept apart from the settings and the typed properties.
	 */
	private final Map<String, Object> attrs = new java.util.HashMap<>();
	private float scale = 1f;

	/** @return a named attribute of the shape (pair name, label ...), null when unset */
	public Object getAttr(String name) {
		return attrs.get(name);
	}

	public void setAttr(String name, Object value) {
		attrs.put(name, value);
	}

	/** The scale from the shape's own units to the project's. */
	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	/** Computes the shape's mesh and bounds again from its parameters. */
	public void updateGeometry() {
	}

	/** The keys of the shape's properties; a shape adds its own to its parent's. */
	public Stream<PropertyKey> getAttributeKeys() {
		return Stream.empty();
	}

	/** The labels of the properties, by key, in the order of getAttributeKeys(). */
	public Map<PropertyKey, String> getAttributeLabels() {
		return new LinkedHashMap<>();
	}

	/** @return the value of a property, null for a key the shape has not */
	public Object getAttribute(PropertyKey key) {
		return null;
	}

	/** Sets a property; @return whether the shape has the key and took the value */
	public boolean setAttribute(PropertyKey key, Object value, boolean notify) {
		return false;
	}

	/** Writes the shape as ElementLoader reads it: its type code, then its state. */
	public void write(DataSink sink) throws IOException {
		// The type code comes first so the reader can make the right class before reading its
		// state.
		sink.out().writeInt(getTypeId());
		try {
			writeState(sink);
		} catch (UncheckedIOException e) {
			// writeState cannot throw IOException, so it wraps it; the cause is thrown here as
			// declared.
			throw e.getCause();
		}
	}

	/** Writes the state all shapes have: id, name, colour and transparency; subclasses append theirs. */
	public void writeState(DataSink sink) {
		try {
			DataOutputStream out = sink.out();
			// readState reads in this order: id, title, colour, transparency, frame flag, frame.
			// Subclasses write after it.
			out.writeInt(getId());
			// A null title is written as "", so it reads back as "".
			out.writeUTF(getTitle() != null ? getTitle() : "");
			// The ARGB value keeps alpha, which readState restores with hasalpha true.
			out.writeInt(color.getRGB());
			out.writeFloat(transparency);
			out.writeBoolean(baseBounds != null); // the frame the shape was placed in
			if (baseBounds != null)
				Angles.write(baseBounds.toMatrix(), out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Reads what writeState wrote; @return false when the stream ends or fails */
	public boolean readState(DataInputStream in, String version, String typeId) {
		// A stream that ends partway leaves the fields read before it set; the rest keep their
		// values.
		try {
			setId(in.readInt());
			setName(in.readUTF());
			color = new Color(in.readInt(), true);
			transparency = in.readFloat();
			// The flag tells whether a frame follows, as writeState wrote it.
			baseBounds = in.readBoolean() ? new Bounds(Angles.read(in, false)) : null;
			return true;
		} catch (IOException e) {
			Log.Logger2.debug(Log.stackTrace(e));
			return false;
		}
	}

	// ---- shapes placed in a frame and fitted to measured data (PanelShape): frames, control points, sizes, settings

	/** The key of the export settings (StyleSettings) in the properties of addProperties. */
	public static final String EXPORT_SETTINGS = "export";

	/** The frame the shape is placed in, and the frame fitted to its control points (null before a fit). */
	protected Bounds baseBounds;
	protected Bounds fittedBounds;
	/** The fitted region, for distances (null: use the shape's own). */
	protected Projector fittedProjector;
	/** The points that define the shape, in world coordinates. */
	protected java.util.List<Sandbox.Point32> controlPoints = new java.util.ArrayList<>();
	protected double width;
	protected double height;
	protected double depth;
	/** Whether the control points were fitted to the measured data. */
	protected boolean fitted;
	/** How far round the shape a pick still hits it. */
	protected float margin;
	/** The revision of the geometry, and the revision last saved or fitted. */
	protected int currentState;
	protected int savedState;
	protected java.util.List<String> labels = new java.util.ArrayList<>();
	/** The details the shape was made from (heading to value). */
	protected ComponentInfo componentInfo;

	private final Map<String, String> settings = new LinkedHashMap<>();
	private String identifier = "";
	private String notes;
	private String description;
	private boolean locked;
	private boolean highlighted;
	private boolean dimmed;
	private boolean modified;
	private int selectedIndex = -1;

	/** A setting of the shape (kind, material …) by name; "" when it has none. */
	public String getSetting(String key) {
		String value = settings.get(key);
		// A missing setting reads as "", so callers test isEmpty, not null.
		return value != null ? value : "";
	}

	public void setSetting(String key, String value) {
		settings.put(key, value);
	}

	/** Takes each entry of the store as a setting of the shape (none when null); notify marks the shape modified. */
	public void applySettings(ConfigStore store, boolean notify) {
		if (store == null)
			return;
		// Entries with a null key or value are skipped; both key and value are stored as text.
		for (java.util.Map.Entry<Object, Object> e : store.entries())
			if (e.getKey() != null && e.getValue() != null)
				setSetting(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		if (notify)
			markModified();
	}

	public Project2 getProject() {
		return campaign;
	}

	/** The identifier the shape is known by in its data (a paired shape's ends with the other side's suffix). */
	public String getIdentifier() {
		return identifier;
	}

	public void setIdentifier(String identifier) {
		// Null is kept as "".
		this.identifier = identifier != null ? identifier : "";
	}

	public String getLabel() {
		// The first label is shown, or the title when there is none.
		return labels.isEmpty() ? getTitle() : labels.get(0);
	}

	public void setLabel(String label, boolean notify) {
		labels.clear();
		// A null or empty label only clears the labels.
		if (label != null && !label.isEmpty())
			labels.add(label);
		if (notify)
			changed();
	}

	public String getDisplayTitle() {
		String label = getLabel();
		return label != null && !label.isEmpty() ? label : getTitle();
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSummary() {
		return getLocalizedKind() + ": " + getDisplayTitle();
	}

	/** The kind the shape was given (a kind that works its kind out from its settings falls back to it). */
	public String getBaseKind() {
		return super.getKind();
	}

	public String getCategory() {
		return getKind();
	}

	public String getLocalizedKind() {
		return getKind();
	}

	public String getCombinedName() {
		return getTitle();
	}

	public String getCombinedNotes() {
		return getNotes();
	}

	public String getCombinedDescription() {
		return getDescription();
	}

	public java.util.Date getCreationDate() {
		return null;
	}

	public java.util.Date getModifiedDate() {
		return null;
	}

	/** The words naming which way the shape faces ("" when it has no direction). */
	public String getOrientationLabel() {
		return "";
	}

	/** The unit normal of the shape's frame (fitted when fitted), or null without a frame. */
	public Sandbox.Vector3 getNormal() {
		// The fitted frame counts only when the shape is fitted and has one.
		Bounds frame = getBounds(fitted && fittedBounds != null ? 1 : 0);
		return frame != null ? new Sandbox.Vector3(frame.getZAxis()) : null;
	}

	/** The frame: 0 the one placed, 1 the fitted one. */
	public Bounds getBounds(int which) {
		return which == 1 ? fittedBounds : baseBounds;
	}

	public Bounds getBaseShape() {
		return baseBounds;
	}

	public Bounds getPlacementBounds() {
		return baseBounds;
	}

	/** The frame of a shape not yet placed: the world's axes at the origin. */
	public Bounds getDefaultBounds() {
		return new Bounds();
	}

	public java.util.List<Sandbox.Point32> getOutline() {
		return controlPoints;
	}

	public java.util.List<Sandbox.Point32> getSampledPoints() {
		return controlPoints;
	}

	/** The image layers of the shape (1 its front, 2 its back) that the 3D viewer shows. */
	private final Map<Integer, LayerInfo> layerInfos = new LinkedHashMap<>();

	/** The image layer (1 front, 2 back), or null when the shape has none there. */
	public LayerInfo getLayerInfo(int layer) {
		return layerInfos.get(layer);
	}

	public void setLayerInfo(int layer, LayerInfo info) {
		// Null removes the layer rather than storing null.
		if (info == null)
			layerInfos.remove(layer);
		else
			layerInfos.put(layer, info);
	}

	/**
	 * The deviation of the point from the plane of the image layer, positive on the side of its normal; infinite
	 * without the point or the layer's frame.
	 */
	public double getValue(Sandbox.Point3 point, int layer) {
		LayerInfo info = getLayerInfo(layer);
		if (point == null || info == null || info.frame == null)
			return Double.POSITIVE_INFINITY;
		return info.frame.signedDistance(point.x, point.y, point.z);
	}

	public int getPointCount() {
		return controlPoints != null ? controlPoints.size() : 0;
	}

	public double getSizeX() {
		return width;
	}

	public double getSizeY() {
		return height;
	}

	/** Whether the shape belongs to a project. */
	public boolean isAttached() {
		return campaign != null;
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public boolean isDimmed() {
		return dimmed;
	}

	public void setDimmed(boolean dimmed) {
		this.dimmed = dimmed;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/** Counts a change of the geometry and marks the shape changed. */
	public void markModified() {
		// currentState moves ahead of savedState until refreshState; the gap marks geometry not
		// yet saved.
		currentState++;
		modified = true;
		changed();
	}

	/** Drops what was made from the geometry (the surface's mesh), to be made again. */
	public void invalidate() {
		Body surface = getSurface();
		if (surface != null)
			surface.rebuild();
	}

	public void notifyChanged() {
		changed();
	}

	/** Takes the loaded geometry as the saved one. */
	public void refreshState() {
		savedState = currentState;
		modified = false;
	}

	/** 0 while only placed, 1 when fitted (counted only with useFit), 2 without a frame. */
	public int getSpaceMode(boolean useFit) {
		// With useFit false, a fitted shape with a frame gives 0. With useFit true, a fitted shape
		// gives 1 even without a frame.
		return useFit && fitted ? 1 : baseBounds != null ? 0 : 2;
	}

	/** The colour ("#rrggbb") the settings give the shape in the view, or null for its own. */
	public String resolveTypeName(String viewName) {
		// The key is "color." followed by the view name, e.g. "color.plan".
		String color = getSetting("color." + viewName);
		return color.isEmpty() ? null : color;
	}

	/** The line style the shape's outline is drawn with. */
	public String getLineStyle() {
		return getSetting("lineStyle");
	}

	/** The mode the setting named by the key gives (an integer), 1 when it gives none. */
	public int modeOf(String key) {
		try {
			// A missing setting is "", which fails to parse, so it gives 1 as well.
			return Integer.parseInt(getSetting(key));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public int resolveMode() {
		return 1;
	}

	public GeometryState getGeometryState() {
		// Without a frame the state is null, fitted or not.
		return baseBounds == null ? null : fitted ? GeometryState.FITTED : GeometryState.PLACED;
	}

	/** The state of the geometry as a number: 0 without a frame, 1 only placed, 2 fitted (computed). */
	public int getStatus() {
		GeometryState state = getGeometryState();
		return state == null ? 0 : state == GeometryState.PLACED ? 1 : 2;
	}

	/** Whether the geometry is in that state (getStatus); 2: computed, ready to be shown and processed. */
	public boolean hasStatus(byte status) {
		// The byte widens to int, so status 2 compares equal to 2.
		return getStatus() == status;
	}

	/** Whether the shape is exported on its own (the workspace's export): shapes are. */
	public boolean isExportable() {
		return true;
	}

	/** The index of the geometry state saved under the key, or -1. */
	public int resolveIndex(String key) {
		// The index follows GeometryState's declaration order, so reordering its constants changes
		// the indices.
		for (GeometryState state : GeometryState.values())
			if (state.getKey().equals(key))
				return state.ordinal();
		return -1;
	}

	/** The image the shape is fitted to (settings "image" and "imageExtent", in metres), or null. */
	public GeoSettings getGeoSettings() {
		String path = getSetting("image");
		try {
			// An image without a numeric "imageExtent" gives null, the same as no image.
			return path.isEmpty() ? null : new GeoSettings(path, Double.parseDouble(getSetting("imageExtent")));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The text of a property of the shape (createProperties), "" when it has none. */
	public String getAttributeText(String key) {
		// The whole property set is built for each key asked.
		Object value = createProperties().get(key);
		return value != null ? String.valueOf(value) : "";
	}

	public boolean isShadable() {
		return getSurface() != null;
	}

	public boolean hasSurface() {
		return getSurface() != null;
	}

	/** The surface drawn for the shape, or null. */
	public Body getSurface() {
		return null;
	}

	/** Takes the details the shape was made from (kept when info is null) and makes its parts again. */
	public void refreshGeometry(ComponentInfo info) {
		if (info != null)
			componentInfo = info;
	}

	/** The shape's properties, as the property table and reports show them. */
	public ConfigStore createProperties() {
		ConfigStore props = new ConfigStore();
		fillBaseProperties(props, -1, getTypeName(), baseBounds, getSizeX(), getSizeY(), fittedBounds, getProject());
		// getCenter is null without a frame here, so only a subclass that gives a centre of its
		// own adds it.
		if (baseBounds == null && getCenter() != null) // a shape placed by its centre (a sphere): in the project's coordinates
			props.put("center", getCenter());
		return props;
	}

	/** Puts the properties all framed shapes have: kind, sizes and centres (in the project's coordinates). */
	protected void fillBaseProperties(ConfigStore props, int index, String kind, Bounds base, double width,
			double height, Bounds fitted, Project2 project) {
		// Index -1 adds no suffix; index 2 gives keys such as "width2" and "center2".
		String suffix = index >= 0 ? Integer.toString(index) : "";
		props.put("kind" + suffix, kind);
		props.put("width" + suffix, width);
		props.put("height" + suffix, height);
		if (base != null)
			props.put("center" + suffix, Project2.toLocal(base.getOrigin(), project));
		if (fitted != null)
			props.put("fittedCenter" + suffix, Project2.toLocal(fitted.getOrigin(), project));
	}

	/** Adds the export settings (EXPORT_SETTINGS) to the properties for the target. */
	public ConfigStore addProperties(String target, ConfigStore props) {
		ConfigStore result = props != null ? props : new ConfigStore();
		// A StyleSettings already there is kept, and anything else under the key is replaced. The
		// properties passed in are changed and returned.
		if (!(result.get(EXPORT_SETTINGS) instanceof StyleSettings))
			result.put(EXPORT_SETTINGS, new StyleSettings());
		return result;
	}

	/** The state a move or turn starts from: the control points. */
	public ConfigStore exportState() {
		ConfigStore props = new ConfigStore();
		// This class puts in only the id.
		props.put("id", getId());
		return props;
	}

	/** Applies a move or turn to the state exportState gave. */
	public void applyEdit(PropertyHolder edit, Sandbox.Transform transform) {
	}

	/** The height a paired shape may stand off by; 0 for none. */
	public double computeHeightLimit() {
		return 0.0;
	}

	public boolean canSelect(SceneOverlay overlay, Constraint2 view) {
		return !isLocked();
	}

	/** Drags the shape with the mouse; @return whether it changed */
	public boolean placeAt(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int x, int y,
			Sandbox.Point3 world, boolean skipDialogs, Item item) {
		return false;
	}

	/** Moves the control points by the drag from one point to the other, in the frame's plane. */
	protected boolean applyDrag(SceneOverlay overlay, Bounds frame, Sandbox.Point3 from, Sandbox.Point3 to,
			boolean keepProportions) {
		// Nothing moves without a frame, both points and control points.
		if (frame == null || from == null || to == null || controlPoints == null)
			return false;
		Sandbox.Vector3 delta = VectorMath.difference(to, from);
		Sandbox.Vector3 normal = new Sandbox.Vector3(frame.getZAxis());
		// The part along the normal is taken out: a drag of (1, 0, 2) with a unit normal (0, 0, 1)
		// moves by (1, 0, 0).
		delta.scaleAdd(-delta.dot(normal), normal, delta);
		// No drag, or one straight along the normal, changes nothing and returns false.
		if (delta.length() == 0)
			return false;
		// The points are floats, so each move rounds to float precision.
		for (Sandbox.Point32 p : controlPoints)
			p.set((float) (p.x + delta.x), (float) (p.y + delta.y), (float) (p.z + delta.z));
		// The placed frame moves with the points; the fitted frame stays where it was.
		if (baseBounds != null)
			baseBounds.setOrigin(VectorMath.offset(baseBounds.getOrigin(), delta));
		return true;
	}

	protected boolean applyDrag(SceneOverlay overlay, Bounds frame, Sandbox.Point3 from, Sandbox.Point3 to) {
		return applyDrag(overlay, frame, from, to, false);
	}

	public EditHandle[] getEditHandles(Constraint2 view) {
		return EditHandles.NONE;
	}

	public java.util.List<Sandbox.Point3> toPoints(java.util.List<Sandbox.Point32> points) {
		java.util.List<Sandbox.Point3> result = new java.util.ArrayList<>();
		if (points != null)
			for (Sandbox.Point32 p : points)
				result.add(new Sandbox.Point3(p));
		return result;
	}

	/** The index of the control point under the pixel (within the distance), or -1. */
	public int findNearestPoint(int x, int y, Constraint2 view, Sandbox.Point3 anchor, double distance) {
		return PointPicker.nearestIndex(x, y, toPoints(controlPoints), null, view, distance);
	}

	public java.util.List<Sandbox.Point3> getSnapPoints(Sandbox.Point3 near) {
		return toPoints(controlPoints);
	}

	public BoundingBox buildCollisionGroup() {
		return getSurface() != null ? getSurface().getBoundingBox() : new BoundingBox();
	}

	public boolean rebuildOutline() {
		return false;
	}

	public boolean rebuildSamples() {
		return false;
	}

	/** The mesh the shape exports; null for none. */
	public Geometry2 buildDrawable(boolean forward, boolean forceAll, double maxSeparation, int subdivisions,
			double triangleThreshold, boolean forcePb, boolean ignoreProcessed) {
		return null;
	}

	public PickResult pickSurface(Sandbox.Point3 origin, Sandbox.Vector3 dir) {
		return getSurface() != null ? getSurface().pick(origin, dir) : null;
	}

	/** The shape's notes as text lines, as loadFrom reads them. */
	public java.util.List<String> listNotes() {
		// Splitting on "\n" drops trailing empty lines: "a\n\n" gives ["a"].
		return notes == null ? new java.util.ArrayList<>() : new java.util.ArrayList<>(java.util.Arrays.asList(notes.split("\n")));
	}

	public void loadFrom(java.util.List<String> data, Criteria criteria) {
		// A null or empty list leaves no notes, so listNotes then gives an empty list.
		notes = data == null || data.isEmpty() ? null : String.join("\n", data);
	}

	/** The values of the properties, by key, as text. */
	public Map<PropertyKey, String> fillAttributeValues() {
		return new LinkedHashMap<>();
	}

	/** The name and value pairs a report of the kind shows for the shape. */
	public java.util.List<javafx.util.Pair<String, String>> getProperties(String kind) {
		java.util.List<javafx.util.Pair<String, String>> props = new java.util.ArrayList<>();
		props.add(new javafx.util.Pair<>("Name", getDisplayTitle()));
		return props;
	}

	/** Adds the shape's nodes for the view to the scene. */
	public void addToScene(org.jogamp.java3d.BranchGroup scene, Constraint2 view, RenderPass pass) {
		addLabels(scene, view);
	}

	/** Adds the shape's label at its centre when the view shows labels. */
	protected void addLabels(org.jogamp.java3d.BranchGroup scene, Constraint2 view) {
		// The fitted frame counts only when the shape is fitted and has one, as in getNormal.
		Bounds frame = getBounds(fitted && fittedBounds != null ? 1 : 0);
		String label = getDisplayTitle();
		if (frame == null || label == null || label.isEmpty() || !view.isShowLabels())
			return;
		org.jogamp.java3d.Transform3D at = new org.jogamp.java3d.Transform3D();
		at.setTranslation(new org.jogamp.vecmath.Vector3d(frame.getOrigin()));
		org.jogamp.java3d.TransformGroup group = new org.jogamp.java3d.TransformGroup(at);
		// The colour components run 0..1; alpha is left out.
		group.addChild(new org.jogamp.java3d.utils.geometry.Text2D(label,
				new org.jogamp.vecmath.Color3f(getColor().getRGBColorComponents(null)), "SansSerif", 24, java.awt.Font.PLAIN));
		// Java 3D lets only a BranchGroup be added to a live scene, so the label comes wrapped in
		// one.
		org.jogamp.java3d.BranchGroup branch = new org.jogamp.java3d.BranchGroup();
		branch.addChild(group);
		scene.addChild(branch);
	}

	/** Adds the frame's three axes, of the length, from its origin. */
	protected void addAxes(org.jogamp.java3d.BranchGroup scene, Constraint2 view, Bounds frame, double length,
			int lineWidth, String style, Color color, boolean highlighted, boolean dimmed, String colorText) {
		if (frame == null)
			return;
		Sandbox.Point3 o = frame.getOrigin();
		for (Sandbox.Frame2 axis : new Sandbox.Frame2[] { frame.getXAxis(), frame.getYAxis(), frame.getZAxis() })
			OverlayFactory.addLine(scene, o.x, o.y, o.z, o.x + axis.x * length, o.y + axis.y * length,
					o.z + axis.z * length, color, style, false, lineWidth, false, view, highlighted, dimmed, colorText);
	}

	/** Adds the outline (and, with surfaces, the sampled points' polygon) of a shape in its frame. */
	protected void addOutlineNodes(org.jogamp.java3d.BranchGroup scene, java.util.List<Sandbox.Point32> sampled,
			java.util.List<Sandbox.Point32> outline, Bounds frame, Constraint2 view, boolean surfaces, boolean onTop,
			boolean pickable, boolean outlined, String style, String colorText, boolean closed, boolean highlighted,
			boolean dimmed, int spaceMode, Color color, int lineWidth) {
		if (outline != null && outline.size() >= 2)
			for (int i = 0; i < outline.size() - (closed ? 0 : 1); i++) {
				Sandbox.Point32 a = outline.get(i), b = outline.get((i + 1) % outline.size());
				OverlayFactory.addLine(scene, a.x, a.y, a.z, b.x, b.y, b.z, color, style, pickable, lineWidth, onTop,
						view, highlighted, dimmed, colorText);
			}
		// A polygon needs at least three points.
		if (surfaces && sampled != null && sampled.size() >= 3)
			OverlayFactory.addPolygon(scene, sampled, color, style, pickable, onTop, view, highlighted, dimmed,
					colorText);
	}

	/** Draws the shape over the view: the overlay things all shapes have. */
	public void drawOverlay(Constraint2 view, java.awt.Graphics2D g) {
		drawDecorations(view, g);
	}

	/** Draws the shape's label at its centre over the view while it is highlighted. */
	protected void drawDecorations(Constraint2 view, java.awt.Graphics2D g) {
		Bounds frame = getBounds(fitted && fittedBounds != null ? 1 : 0);
		// The label is drawn only while the shape is highlighted.
		if (!highlighted || frame == null)
			return;
		Sandbox.Point2 at = view.toScreen(frame.getOrigin());
		g.setColor(getColor());
		g.drawString(getDisplayTitle(), (int) at.x, (int) at.y);
	}

	// ---- hooks of shapes fitted to a plane with corners (QuadSurface)

	/** The depth the property table shows, in metres. */
	protected double depthValue;

	/** 1 when the shape sits as its stored size says, 0 when not, -1 when it cannot tell. */
	public int checkPlacement() {
		return 1;
	}

	/** Fits the shape's points to the width by height rectangle of the frame; shapes without corners keep theirs. */
	public void fitToPlane(Bounds frame, double width, double height) {
	}

	/** Adds the nodes a view draws over the scene for the shape (outlines, guides); none for a plain shape. */
	public void drawSceneNodes(org.jogamp.java3d.BranchGroup scene, Constraint2 view, int renderStyle, int windowIndex) {
	}

	/** Whether one of the control points lies in the box. */
	public boolean intersects(BoundingBox box) {
		if (!BoundingBox.isValid(box) || controlPoints == null)
			return false;
		Sandbox.Point3 min = box.getMin(), max = box.getMax();
		for (Sandbox.Point32 p : controlPoints)
			if (p.x >= min.x && p.x <= max.x && p.y >= min.y && p.y <= max.y && p.z >= min.z && p.z <= max.z)
				return true;
		return false;
	}

	/** The index of the edge between control points under the pixel (within the distance), or -1. */
	public int hitTestEdge(int x, int y, Constraint2 view, Sandbox.Point3 anchor, double distance) {
		return PickTester.pickEdge(x, y, toPoints(controlPoints), null, view, distance);
	}

	/** Whether the shape has a plane (its placed frame). */
	public boolean hasPlane() {
		return baseBounds != null;
	}

	public Bounds getFrame() {
		return baseBounds;
	}

	/** The size the shape is known by (a plate's millimetres …), "" for none. */
	public String getSizeLabel() {
		return "";
	}

	/** How many shapes the selection holds with this one: itself when highlighted. */
	public int selectionCount() {
		return isHighlighted() ? 1 : 0;
	}

	/** The thickness of the shape, by which its back copy stands off its plane. */
	protected double getSpacing() {
		return depth;
	}

	/** Draws a guide line between the two points over the view. */
	protected void drawGuideLine(Sandbox.Point32 from, Sandbox.Point32 to, Bounds frame, Constraint2 view,
			java.awt.Graphics2D g, Color color) {
		PaintUtil.drawSegment(new Sandbox.Point3(from), new Sandbox.Point3(to), 1.0, color, view, g);
	}

	// ---- shapes drawn from a mesh round a frame (EllipsoidObject): highlight, selection, mesh nodes, source frame

	/** 1 while the shape is highlighted, 2 while dimmed, else 0 (selected: counted only when it is). */
	public int getHighlightMode(boolean selected) {
		// Highlighted wins over dimmed.
		return isHighlighted() ? 1 : isDimmed() ? 2 : 0;
	}

	/** Takes the view's selection: the shape is highlighted while the selection is hovered. */
	public void updateSelection(Selection selection) {
		setHighlighted(selection != null && selection.isHovered());
	}

	/** Whether the view's selection is selected (or, with hovered, hovered); strict leaves out a hovered one. */
	public boolean isSelected(Selection selection, boolean hovered, boolean strict) {
		// With strict set, a hovered selection is left out even when hovered is true.
		return selection != null && (selection.isSelected() || (hovered && !strict && selection.isHovered()));
	}

	/** How opaque the shape is drawn (1 - transparency). */
	public float getAlpha() {
		return 1f - getTransparency();
	}

	/** The width (pixels) the shape's lines are drawn with. */
	public int getStrokeWidth() {
		return isHighlighted() ? 2 : 1;
	}

	/** Adds the mesh points (and, with showBase, the base points) as outline nodes (addOutlineNodes). */
	protected void addMesh(org.jogamp.java3d.BranchGroup scene, java.util.List<Sandbox.Point32> points,
			java.util.List<Sandbox.Point32> basePoints, Bounds frame, Constraint2 view, boolean showBase, boolean onTop,
			boolean pickable, boolean outlined, boolean highlighted, String style, boolean closed, float alpha,
			int lineWidth, int highlightMode, Color color, int spaceMode) {
		// Without showBase no sampled points are passed, so no polygon is drawn. Highlight mode 2
		// draws the mesh dimmed.
		addOutlineNodes(scene, showBase ? basePoints : null, points, frame, view, showBase, onTop, pickable, outlined,
				style, null, closed, highlighted, highlightMode == 2, spaceMode, color, lineWidth);
	}

	/** The title of the folder that holds the shape ("" at the top). */
	public String describeGroup() {
		return getParent() != null ? getParent().getTitle() : "";
	}

	/** Sets the shape on the measured surface under it; @return whether it moved */
	public boolean snapToSurface() {
		return false;
	}

	/** Computes the meshes drawn for the shape again. */
	public void rebuildMeshes() {
		invalidate();
	}

	/** Drops the shape's points (deep: its labels too). */
	public void clearAll(boolean deep) {
		// A new list rather than a cleared one, so a list getOutline gave out before keeps the old
		// points.
		controlPoints = new java.util.ArrayList<>();
		if (deep)
			labels.clear();
	}

	/** The centre of the shape's frame, or null without one. */
	public Sandbox.Point32 getCenter() {
		return baseBounds != null ? new Sandbox.Point32(baseBounds.getOrigin()) : null;
	}

	public boolean hasSourceShape() {
		return baseBounds != null;
	}

	/** Makes the shape from the frame it was made from; @return false without one */
	public boolean initFromSource() {
		return false;
	}

	/** The frame the details the shape was made from give (the placed frame). */
	public Bounds computeSourceShape() {
		return baseBounds != null ? new Bounds(baseBounds) : null;
	}

	// ---- what the info panel of the shapes workspace (InfoPanel) shows: the items checked on the shape, by side

	/** 1 while the shape is visible, else 0. */
	public int getVisibility() {
		return isVisible() ? 1 : 0;
	}

	/** Whether the shape has the image layer of the side (1 front, 2 back) the viewer shows. */
	public boolean isActive(int side) {
		return getLayerInfo(side) != null;
	}

	/** 1 when the image layer of the side lies in a frame, 0 when it has none, -1 without the layer. */
	public int getLockState(int side) {
		LayerInfo info = getLayerInfo(side);
		return info == null ? -1 : info.frame != null ? 1 : 0;
	}

	/**
	 * The value the shape holds under the key (NameInfo.buildKey): its property (createProperties), else its setting;
	 * numbers as lengths (SceneSettings.formatNumber), angles in degrees; "" when it has none.
	 */
	public String getFormattedValue(String key) {
		Object value = createProperties().get(key);
		String text = value != null ? String.valueOf(value) : getSetting(key);
		try {
			// The number comes from the property or from its text. Keys with marker C hold radians
			// shown as degrees, e.g. 0.5236 gives "30.00°"; Locale.US fixes the decimal point.
			double v = value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text);
			return SceneSettings.hasMarkerC(key) ? String.format(java.util.Locale.US, "%.2f\u00b0", Math.toDegrees(v))
					: SceneSettings.formatNumber(v);
		} catch (NumberFormatException e) {
			// Text that is not a number, "" included, is given back as it is.
			return text;
		}
	}

	/** The state the checks gave the item under the key (NameInfo.buildSuffixKey): 1 passed, 0 failed, -1 not checked. */
	public int getValueState(String key) {
		Object value = createProperties().get(key);
		// true and false give 1 and 0, and other numbers are cut to int. Otherwise the setting is
		// parsed, else -1.
		if (value instanceof Boolean)
			return (Boolean) value ? 1 : 0;
		if (value instanceof Number)
			return ((Number) value).intValue();
		try {
			return Integer.parseInt(getSetting(key).trim());
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/** The tolerance the settings give the item (SceneSettings' named values), with its unit. */
	public String getUnit(String item) {
		return SceneSettings.formatNumber(SceneSettings.getNamedValue(item));
	}

	/** The name the settings give the shape's tolerance under (SceneSettings.getNamedValue): its material. */
	public String getRange() {
		return getSetting("material");
	}

	/** The name the settings give the shape's limits under (SceneSettings.getNamedBounds): its kind. */
	public String getNamedRange() {
		return getKind();
	}

	/** The slope of the shape: the angle (radians) of its normal from the vertical, 0 without a frame. */
	public double getAngle() {
		Sandbox.Vector3 normal = getNormal();
		// The result is radians from +z, 0 to π: a normal of (0, 0, -1) gives π. A zero normal
		// gives 0.
		return normal == null || normal.length() == 0 ? 0.0 : normal.angle(new org.jogamp.vecmath.Vector3d(0, 0, 1));
	}
}
