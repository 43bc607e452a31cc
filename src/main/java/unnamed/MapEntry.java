package unnamed;

import java.util.ArrayList;
import java.util.List;

import Sandbox.Matrix4;
import Sandbox.Point3;
import Sandbox.Point32;
import Sandbox.Transform;

/** An object of the project model drawn as a line through points: a polyline, or a polygon when closed. */
public class MapEntry extends Body
{
    private final List<Point32> points = new ArrayList<>();
    private boolean closed;

    /** Whether the line can be used as a path: it has a segment (two points or more). */
    public boolean isUsable()
    {
        // A single point, or none, makes no segment.
        return points.size() >= 2;
    }

    public List<Point32> getPoints()
    {
        return points;
    }

    /** @return the points in order; when closing, a closed line ends with its first point again */
    public List<Point32> getPoints(boolean close)
    {
        List<Point32> result = new ArrayList<>(points);
        // The first point is added again only for a closed line with points. Example: 3 points,
        // closed, give 4. The line's own list stays as it was.
        if (close && closed && !points.isEmpty())
            result.add(points.get(0));
        return result;
    }

    public boolean isClosed()
    {
        return closed;
    }

    public void setClosed(boolean closed)
    {
        this.closed = closed;
    }

    /** Takes the points of an open line (a polyline of an imported model) in place of the present ones. */
    public void setPoints(List<Point32> points)
    {
        this.points.clear();
        this.points.addAll(points);
        // Both closed and closedLoop are cleared: the line is open and counts length, not area.
        closed = false;
        closedLoop = false;
    }

    /** Checks the line after its points are set: valid with two points or more; its geometry is computed again. */
    public void validate()
    {
        // valid depends only on the point count here. rebuild marks the geometry changed before
        // computing it again.
        valid = isUsable();
        rebuild();
    }

    /**
     * Moves points of the target by the transform, from their places in source (the points saved when the edit
     * began): all of them when whole, else those from first to last (-1: first only; first -1: none); the indices in
     * skip (when given) stay. @return whether a point moved
     */
    public static boolean apply(List<?> source, Sandbox.Transform transform, int first, int last, boolean whole,
            List<Integer> skip, List<Point32> target)
    {
        boolean moved = false;
        // Only the indices both lists have are moved; extra points of either list stay as they
        // are.
        for (int i = 0; i < Math.min(source.size(), target.size()); i++)
        {
            // Example: first 2, last -1 takes only index 2; first 1, last 3 takes 1 to 3; a first
            // of -1 takes none unless whole.
            boolean inRange = first >= 0 && i >= first && (last < 0 ? i == first : i <= last);
            if (!(whole || inRange) || (skip != null && skip.contains(i)))
            {
                continue;
            }
            // Each point starts from its saved place in source, so repeated calls during one drag
            // never add up. The elements of source must be Tuple3f.
            Point32 p = new Point32((org.jogamp.vecmath.Tuple3f) source.get(i));
            transform.transform(p);
            // The target gets a new point rather than a changed one, and only when the point
            // really moved.
            if (!p.equals(target.get(i)))
            {
                target.set(i, p);
                moved = true;
            }
        }
        return moved;
    }
    // ---- as a polygon shape of the model (PolygonWall): its outline in object coordinates, the plane and profile
    // it lies in, its placement in the world, its selection and its properties

    /** The plane of the outline (z: its normal), and the outline in it; null until the shape has an outline. */
    protected Bounds plane;
    protected Bounds2 profile;
    /** The outline's named point lists: the base corners under OutlineEditor.BASE. */
    protected final OutlineEditor editor = new OutlineEditor();
    protected boolean valid, planar, locked, closedLoop, selectable, draggable, dirty;
    /** The bounds of the shape in object and in world coordinates, gathered by updateGeometry. */
    protected final BoundingBox boundsSink = new BoundingBox(), viewSink = new BoundingBox();
    /** The shape's placement: local transform, the frame of its outline (origin) and the inverse of the transform. */
    protected Matrix4 transform = identity(), origin = identity(), inverseTransform = identity();
    private Matrix4 worldTransform = identity();
    private List<FaceLoop> faces = new ArrayList<>();
    private java.awt.Color color = java.awt.Color.LIGHT_GRAY;
    private float scale = 1f, width, depth;
    private HitResult cursorHit;
    private int selectedIndex = -1;
    private boolean visible = true, pickable = true, highlighted, showingPoints = true;
    private MainWindow4 window;
    private Campaign campaign;
    private final java.util.Map<String, Object> attributes = new java.util.HashMap<>();
    private final java.util.Map<PropertyKey, Object> changed = new java.util.HashMap<>();

    public MapEntry()
    {
    }

    public MapEntry(MainWindow4 window, Campaign campaign)
    {
        this.window = window;
        this.campaign = campaign;
    }

    private static Matrix4 identity()
    {
        Matrix4 m = new Matrix4();
        m.setIdentity();
        return m;
    }

    public Campaign getCampaign()
    {
        return campaign;
    }

    public MainWindow4 getWindow()
    {
        return window;
    }

    /** The canvas the shape is edited in: the window's. */
    public Object getCanvas()
    {
        return window;
    }

    /** The scale the shape is drawn at: the map's scale when it uses it, else 1. */
    public float getScale()
    {
        return usesMapScale() ? scale : 1f;
    }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public boolean usesMapScale()
    {
        return true;
    }

    public java.awt.Color getColor()
    {
        // Returned as it is, not a copy.
        return color;
    }

    public void setColor(java.awt.Color color)
    {
        // A null colour leaves the present one.
        if (color != null) this.color = color;
    }

    public boolean isClosedShape() { return closedLoop; }

    public boolean hasArea() { return closedLoop; }

    public boolean hasLength() { return !closedLoop; }

    public boolean hasPerimeter() { return closedLoop; }

    public boolean hasComponents() { return false; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    /**
     * Picked only when both pickable and selectable.
     */
    public boolean isPickable() { return pickable && selectable; }

    public boolean isHighlighted() { return highlighted; }

    public void setHighlighted(boolean highlighted) { this.highlighted = highlighted; }

    public boolean isScaled() { return getScale() != 1f; }

    public boolean isShowingPoints() { return showingPoints; }

    public boolean isReadOnly() { return locked; }

    /** An attribute of the shape by name (a group extraction marks exclusions so), or null. */
    public Object getAttribute(String name) { return attributes.get(name); }

    public void setAttribute(String name, Object value) { attributes.put(name, value); }

    /** Whether the shape was built in world coordinates (a group extraction's transform option). */
    private boolean transformed;

    public boolean isTransformed() { return transformed; }

    public void setTransformed(boolean transformed) { this.transformed = transformed; }

    /** As a filter (Key) the shape takes the points inside it (contains). */
    @Override
    public boolean isInside(double x, double y, double z) { return contains(x, y, z); }

    /**
     * The plane fitted by least squares to the points of the region that the filters take and that lie on the
     * shape's outline (within its plane's tolerance band), from the outline's plane; null when it can't be fitted.
     *
     * @param aside  pieces set aside while the points are gathered, by their project (none here)
     * @param type   the kind of the export the region comes from
     */
    public ClippedSolid clip(List<Candidate> region, List<AbstractTool> tools, boolean preserveGroups, int level,
            java.util.Map<Project, Leaf> aside, int type)
    {
        if (plane == null || profile == null || region == null) return null;
        List<Candidate> kept = new ArrayList<>();
        for (Candidate p : region)
        {
            // A point counts as on the outline within twice the tolerance, plus EPSILON.
            boolean in = profile.distance(p.x, p.y, p.z) <= 2 * Constants.TOLERANCE + Tolerance.EPSILON;
            // The loop ends at the first tool that rejects the point. Null tools, and tools that
            // don't accept or have no predicate, are passed over. A tool in EXCLUDE mode is used
            // only when groups are preserved.
            for (int i = 0; in && tools != null && i < tools.size(); i++)
            {
                AbstractTool tool = tools.get(i);
                boolean excluding = tool instanceof ModeSetting && ((ModeSetting) tool).getModeValue() == InsertMode.EXCLUDE;
                if (tool != null && tool.accepts() && (!excluding || preserveGroups) && tool.getPredicate() != null)
                    in = tool.getPredicate().test(p);
            }
            if (in) kept.add(p);
        }
        // At least 3 points, or level when that is larger: a level of 10 needs 10 points.
        if (kept.size() < Math.max(3, level)) return null;
        // The fit starts from the outline's plane, not from the points alone.
        PlaneFit fit = new PlaneFit(plane.getOrigin(), new Sandbox.Vector3(plane.getNormal()));
        return fit.fitSamples(kept, null) ? fit : null;
    }

    // placement

    /** The matrix from object to world coordinates. */
    public Matrix4 getInstanceToGlobal() { return new Matrix4(worldTransform); }

    public Matrix4 getGlobalToInstance()
    {
        Matrix4 m = new Matrix4(worldTransform);
        // Computed again from the world transform on each call.
        m.invert();
        return m;
    }

    public Matrix4 getObjectToWorld() { return getInstanceToGlobal(); }

    public Matrix4 getWorldToObject() { return getGlobalToInstance(); }

    public Matrix4 getSceneTransform() { return getInstanceToGlobal(); }

    /** The object-to-world matrix in double precision, as views draw with it. */
    public Transform getViewTransform() { return new Transform(worldTransform); }

    /**
     * Copied, so later changes of the caller's matrix don't move the shape.
     */
    public void setWorldTransform(Matrix4 i2g) { worldTransform = new Matrix4(i2g); }

    public Matrix4 getLocalTransform() { return transform; }

    /**
     * Copies into the present matrix; whoever holds that matrix sees the change.
     */
    public void setLocalTransform(Matrix4 value) { transform.set(value); }

    /** The points as doubles, through the transform when there is one. */
    public List<Point3> toVertices(List<Point32> points, Transform t)
    {
        // No points give null, not an empty list.
        if (points == null) return null;
        List<Point3> rval = new ArrayList<>();
        for (Point32 p : points)
        {
            // A copy is transformed; the shape's points stay as they are.
            Point3 v = new Point3(p);
            if (t != null) t.transform(v);
            rval.add(v);
        }
        return rval;
    }

    // outline

    /** Takes the outline (object coordinates) and its faces; the plane and profile follow, and the outline is valid with 3 points in a plane. */
    public void setOutline(List<Point32> outline, List<FaceLoop> faces)
    {
        // The order matters: the profile is built from the outline, the plane comes from the
        // profile, and valid from the plane.
        editor.setPoints(OutlineEditor.BASE, outline);
        // The faces are copied; null gives none.
        this.faces = faces == null ? new ArrayList<>() : new ArrayList<>(faces);
        profile = new Bounds2(outline, false);
        plane = profile.getBounds();
        valid = plane != null;
        // The line's points become the outline, which is always closed.
        points.clear();
        points.addAll(outline);
        closed = true;
        closedLoop = true;
    }

    public List<FaceLoop> getFaces(boolean objectSpace) { return new ArrayList<>(faces); }

    public int getPointCount()
    {
        List<Point32> base = editor.getPoints(OutlineEditor.BASE, null);
        // 0 while the outline has no base corners.
        return base == null ? 0 : base.size();
    }

    /** Sets the size of a rectangular outline (width along the plane's x, depth along its y). */
    public void setSize(double width, double depth)
    {
        this.width = (float) width;
        this.depth = (float) depth;
    }

    public double getWidth(boolean unscaled) { return width * (unscaled ? 1f : getScale()); }

    public double getDepth(boolean unscaled) { return depth * (unscaled ? 1f : getScale()); }

    /** The area inside the outline (scaled): half the length of the sum of its edges' cross products. */
    public double computeArea()
    {
        List<Point32> base = editor.getPoints(OutlineEditor.BASE, null);
        // Fewer than 3 corners enclose no area.
        if (base == null || base.size() < 3) return 0;
        org.jogamp.vecmath.Vector3d sum = new org.jogamp.vecmath.Vector3d();
        for (int i = 0; i < base.size(); i++)
        {
            // The last corner joins the first. Example: the unit square (0,0,0), (1,0,0), (1,1,0),
            // (0,1,0) sums z to 2, so the area is 1.
            Point32 a = base.get(i), b = base.get((i + 1) % base.size());
            sum.x += a.y * b.z - a.z * b.y;
            sum.y += a.z * b.x - a.x * b.z;
            sum.z += a.x * b.y - a.y * b.x;
        }
        // The scale applies twice because area has two dimensions: at scale 2 the unit square
        // gives 4.
        return 0.5 * sum.length() * getScale() * getScale();
    }

    public double getArea() { return computeArea(); }

    public double computeVolume() { return 0; }

    // geometry state

    /** Marks the geometry as changed: it is computed again before it is drawn. */
    public void invalidate() { dirty = true; }

    /** Empties the bounds before updateGeometry gathers them again. */
    public void resetBounds(boolean keepWorld)
    {
        boundsSink.reset();
        // keepWorld keeps the world bounds and empties only those in object coordinates.
        if (!keepWorld) viewSink.reset();
    }

    /** Computes the geometry from the outline. */
    public void updateGeometry() { }

    public void rebuild()
    {
        // dirty is set first; an updateGeometry that ends in finishGeometry clears it again.
        invalidate();
        updateGeometry();
    }

    /** Ends updateGeometry: the geometry is current. */
    public void finishGeometry() { dirty = false; }

    /**
     * The frames of the shape from its world placement and bounds: [0] the outline's frame (the bounds' centre),
     * [1] the local transform, [2] its inverse.
     */
    public Matrix4[] computeFrames(Matrix4 i2g, BoundingBox bounds)
    {
        // null when the placement or bounds are missing or the bounds are not valid.
        if (i2g == null || bounds == null || !BoundingBox.isValid(bounds)) return null;
        Matrix4 o = identity();
        Point3 c = bounds.getCenter();
        o.setTranslation(new org.jogamp.vecmath.Vector3f((float) c.x, (float) c.y, (float) c.z));
        Matrix4 t = new Matrix4(i2g);
        Matrix4 inverseO = new Matrix4(o);
        inverseO.invert();
        // t = i2g × o⁻¹, so t × o gives i2g back. Example: bounds centred at (5,0,0) with an
        // identity i2g give a t that moves by (-5,0,0).
        t.mul(inverseO);
        Matrix4 inv = new Matrix4(t);
        inv.invert();
        return new Matrix4[] { o, t, inv };
    }

    /** Redraws the shape's views; with update, its geometry first when changed. */
    public void refresh(boolean update)
    {
        // The geometry is computed again only when asked and marked changed.
        if (update && dirty) updateGeometry();
    }

    public void updatePickState(boolean pickable) { }

    // selection

    /** The element under the cursor, as the view last set it, or null. */
    public HitResult getCursorHit() { return cursorHit; }

    public void setCursorHit(HitResult hit) { cursorHit = hit; }

    public int getSelectedIndex() { return selectedIndex; }

    public void selectVertex(int index, boolean notify) { selectedIndex = index; }

    /** The base corners with the selected one, as a table shows them: the state an undo goes back to. */
    public SelectionList<Point32> snapshotSelection(boolean objectSpace)
    {
        List<Point32> base = editor.getPoints(OutlineEditor.BASE, null);
        // No base corners give an empty list; the selected index is kept with them.
        return new SelectionList<>(base == null ? new ArrayList<>() : base, selectedIndex);
    }

    /** After an edit of the corners: the outline changed from the snapshot. */
    protected void onPointsEdited(SelectionList<Point32> before)
    {
        invalidate();
        // notify is true, so the views are refreshed and the geometry is computed again when it
        // changed.
        firePropertyChange(Metric.VERTEX_TABLE, before, true, false, false);
    }

    // properties

    public Campaign.Access getAccess(PropertyKey key, Object value)
    {
        return isReadOnly() ? Campaign.Access.READ_ONLY : Campaign.Access.ENABLED;
    }

    public java.util.stream.Stream<PropertyKey> getPropertyKeys() { return java.util.stream.Stream.of(Metric.values()); }

    public Object getProperty(PropertyKey key)
    {
        if (key == Metric.NUM_POINTS) return getPointCount();
        if (key == Metric.AREA) return computeArea();
        if (key == Metric.VERTEX_TABLE) return snapshotSelection(true);
        return null;
    }

    public boolean setProperty(PropertyKey key, Object value, boolean relative) { return false; }

    /** Records that a property changed from the old value; notify: tell the views. */
    public void firePropertyChange(PropertyKey key, Object oldValue, boolean notify, boolean relative, boolean compensate)
    {
        // A later change of the same key replaces the old value recorded for it.
        changed.put(key, oldValue);
        if (notify) refresh(true);
    }

    /** A property computed from the geometry changed (from the old value, if known). */
    public void invalidateProperty(PropertyKey key, Object oldValue) { changed.put(key, oldValue); }

    public java.util.Map<PropertyKey, String> getPropertyLabels() { return new java.util.LinkedHashMap<>(); }

    public java.util.Map<PropertyKey, String> getPropertyValues() { return new java.util.LinkedHashMap<>(); }

    /** The shape's state as text lines key=value: the base corners. */
    public List<String> getProperties()
    {
        List<String> rval = new ArrayList<>();
        // Writes the line's points, which setOutline makes the same as the base corners.
        for (Point32 p : points) rval.add("point=" + p.x + " " + p.y + " " + p.z);
        return rval;
    }

    /** Reads the lines getProperties wrote. */
    public void loadProperties(List<String> props, Criteria loader)
    {
        List<Point32> read = new ArrayList<>();
        for (String line : props)
        {
            if (!line.startsWith("point=")) continue;
            // 6 is the length of "point="; the numbers may be split by any whitespace. A line with
            // fewer than three numbers, or text that isn't a number, throws.
            String[] xyz = line.substring(6).trim().split("\\s+");
            read.add(new Point32(Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2])));
        }
        // Fewer than 3 points leave the shape as it was.
        if (read.size() >= 3) setOutline(read, null);
    }
    // ---- the shape's kind, picking, editing, drawing and saving, as PolygonWall overrides them

    private final String uid = java.util.UUID.randomUUID().toString();

    /** The shape's unique id: names the textures mapped onto its mesh. */
    public String getUid() { return uid; }

    /** The shape that owns this one (a shape of its own: itself). */
    public MapEntry getOwner() { return this; }

    public int getClassId() { return 0; }

    /** The key of a shape type: its class id as text. */
    public static String typeKey(int classId) { return Integer.toString(classId); }

    public String getTypeKey() { return typeKey(getClassId()); }

    public String getTypeName() { return getKind(); }

    public String getDisplayName() { return getTitle(); }

    /** Takes dimensions from a text; @return whether every key was known */
    @Deprecated
    public boolean parseDimensions(String configText) { return configText == null || configText.isEmpty(); }

    /** The distance of the world point from the outline's plane region (scaled). */
    public double distanceTo(double x, double y, double z)
    {
        // Infinite without an outline, so a shape without one is never the nearest.
        if (profile == null || plane == null) return Double.POSITIVE_INFINITY;
        Point3 p = new Point3(x, y, z);
        // The world point is taken into object coordinates, where the profile and plane are.
        new Transform(getGlobalToInstance()).transform(p);
        // Combines the distance within the plane and the distance off it: 3 and 4 give 5, then
        // times the scale.
        return Math.hypot(profile.distanceTo(p.x, p.y, p.z), plane.signedDistance(p.x, p.y, p.z)) * getScale();
    }

    /** Whether the world point lies in the outline's plane inside the outline. */
    public boolean contains(double x, double y, double z)
    {
        if (profile == null || plane == null) return false;
        Point3 p = new Point3(x, y, z);
        new Transform(getGlobalToInstance()).transform(p);
        // On the plane means within EPSILON of it.
        return Math.abs(plane.signedDistance(p.x, p.y, p.z)) < Tolerance.EPSILON && profile.contains(p.x, p.y, p.z);
    }

    /** Where the world ray hits the outline, or null. */
    public PickResult pick(Point3 origin, Sandbox.Vector3 dir)
    {
        if (profile == null) return null;
        Point3 p = new Point3(origin);
        Sandbox.Vector3 v = new Sandbox.Vector3(dir);
        Transform g2i = new Transform(getGlobalToInstance());
        g2i.transform(p);
        g2i.transform(v);
        PickResult hit = profile.pick(p, v, true, Double.POSITIVE_INFINITY);
        // The hit is found in object coordinates; the transform attached to it maps it back to the
        // world.
        if (hit != null) hit.setTransform(getInstanceToGlobal());
        return hit;
    }

    /** Whether the shape's world bounds meet the other body's. */
    public boolean intersectsBody(Body body)
    {
        // Only a MapEntry is tested; any other body, or null, gives false.
        return body instanceof MapEntry other && viewSink.intersects(other.viewSink);
    }

    /**
     * A copy, so callers can't change the shape's bounds.
     */
    public BoundingBox getBoundingBox() { return viewSink.copy(); }

    /** Whether the region meets the outline (in world coordinates). */
    public boolean overlaps(Intersector intersector)
    {
        List<Point3> v = toVertices(points, getViewTransform());
        // Fewer than 3 corners never meet the region; the polygon is tested closed.
        return v != null && v.size() >= 3 && intersector.testPolygon(v, true);
    }

    public int getVertexCount() { return getPointCount(); }

    /**
     * A fan of n corners gives n - 2 triangles, and none below 3.
     */
    public int getTriangleCount() { return Math.max(0, getPointCount() - 2); }

    public int getExportVertexCount() { return getVertexCount(); }

    public int getExportTriangleCount() { return getTriangleCount(); }

    public int getSideIndex(int index) { return index; }

    public int getEdgeIndex(int index) { return index; }

    public int getActiveIndex() { return selectedIndex; }

    public int pickVertex(int px, int py, Constraint2 view, Point3 outHit, double dmax)
    {
        return PickTester.pickPoint(px, py, toVertices(points, getViewTransform()), outHit, view, dmax);
    }

    public int pickEdge(int px, int py, Constraint2 view, Point3 outHit, double dmax)
    {
        List<Point3> v = toVertices(points, getViewTransform());
        List<javafx.util.Pair<Point3, Point3>> edges = new ArrayList<>();
        // The last edge joins the last corner to the first, so n corners give n edges.
        for (int i = 0; i < v.size(); i++) edges.add(new javafx.util.Pair<>(v.get(i), v.get((i + 1) % v.size())));
        return PickTester.pickSegment(px, py, edges, outHit, view, dmax);
    }

    public int pickFace(int px, int py, Constraint2 view, Point3 outHit, double dmax) { return -1; }

    public Point32 getVertex(int index, boolean objectSpace)
    {
        // null for an index out of range.
        if (index < 0 || index >= points.size()) return null;
        Point32 p = new Point32(points.get(index));
        // Only the copy is moved into world coordinates.
        if (!objectSpace) getObjectToWorld().transform(p);
        return p;
    }

    public Point32[] getEdge(int edgeIndex, boolean objectSpace)
    {
        // Edge i runs from corner i to the next; the last one ends at corner 0.
        if (edgeIndex < 0 || edgeIndex >= points.size()) return null;
        return new Point32[] { getVertex(edgeIndex, objectSpace), getVertex((edgeIndex + 1) % points.size(), objectSpace) };
    }

    public List<Point32> getFace(int face, boolean objectSpace)
    {
        // The outline is the only face, index 0.
        if (face != 0) return null;
        List<Point32> rval = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) rval.add(getVertex(i, objectSpace));
        return rval;
    }

    public boolean dragVertex(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int ox, int oy, Point3 pWorld, boolean ctrlDown, Item selected) { return false; }

    public boolean dragEdge(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int ox, int oy, Point3 pWorld, boolean ctrlDown, Item selected) { return false; }

    public boolean dragFace(SceneOverlay overlay, Constraint2 view, MouseEvent2 event, int ox, int oy, Point3 pWorld, boolean ctrlDown, Item selected) { return false; }

    /** Removes corner vertex, keeping at least three. */
    public void deleteVertex(SceneOverlay overlay, int vertex, boolean treeSelected)
    {
        // Nothing happens while locked, with three corners or fewer, or with an index out of
        // range.
        if (locked || points.size() <= 3 || vertex < 0 || vertex >= points.size()) return;
        List<Point32> rest = new ArrayList<>(points);
        rest.remove(vertex);
        // The outline is set again from the corners left, so the plane and profile follow; the
        // faces are dropped.
        setOutline(rest, null);
    }

    public void deleteElement(SceneOverlay overlay, int element, boolean treeSelected) { deleteVertex(overlay, element, treeSelected); }

    /** The state a drag starts from: the placement, under "objectToWorld" and "worldToObject". */
    public ConfigStore getEditState()
    {
        ConfigStore config = new ConfigStore();
        config.put("objectToWorld", getObjectToWorld());
        config.put("worldToObject", getWorldToObject());
        return config;
    }

    /** The colour a view draws the operation the shape is part of in (a colour code), or null: its own colour. */
    public String getOperationColor(String viewName) { return null; }

    /** Whether the shape can be edited in the named view: a shape not locked, selectable when asked. */
    public boolean isInteractive(String viewName, boolean requireSelected, boolean requireEditable)
    {
        // requireSelected asks that some corner is selected.
        return (!requireEditable || !locked) && (!requireSelected || selectedIndex != -1);
    }

    public java.awt.Color getSelectionColor(SelectionState state)
    {
        return state == SelectionState.SELECTED || state == SelectionState.SELECTED_VERTEX ? color.brighter() : color;
    }

    /** The outline of element index (a corner: a small square around it) in world coordinates, for the overlay. */
    public java.awt.Shape getSelectionShape(int index)
    {
        Point32 p = getVertex(index, false);
        // A square 0.1 wide centred on the corner, from its world x and y.
        return p == null ? null : new java.awt.geom.Rectangle2D.Double(p.x - 0.05, p.y - 0.05, 0.1, 0.1);
    }

    /** Draws the corners of the outline over the view. */
    public void paintOverlay(Constraint2 view, java.awt.Graphics2D g)
    {
        for (Point3 p : toVertices(points, getViewTransform()))
            PaintUtil.drawPoint(p, 6, view, g, color, java.awt.Color.DARK_GRAY, true, true, AppearanceFactory.HALF_ALPHA_COMPOSITE);
    }

    /** Draws the shape's name next to its first corner. */
    public void paintLabels(Constraint2 view, java.awt.Graphics2D g)
    {
        // Nothing is drawn without points or with an empty title.
        if (points.isEmpty() || getTitle().isEmpty()) return;
        Sandbox.Point2 at = view.toScreen(toVertices(points, getViewTransform()).get(0));
        g.setColor(color);
        // The text starts 6 pixels right of the corner and 6 above it.
        g.drawString(getTitle(), (int) at.x + 6, (int) at.y - 6);
    }

    /** The outline seen from above (x, z in the world). */
    public List<Sandbox.Point2> getFootprint()
    {
        List<Sandbox.Point2> rval = new ArrayList<>();
        // World x and z; the height (y) is dropped.
        for (Point3 p : toVertices(points, getViewTransform())) rval.add(new Sandbox.Point2(p.x, p.z));
        return rval;
    }

    public boolean isExportable() { return false; }

    public boolean isSnappable() { return false; }

    public boolean supportsTextureFit() { return false; }

    /** The gizmo the view shows to move the shape (-1: none). */
    public int getGizmoMode() { return valid ? 2 : -1; }

    public Matrix4 getGizmoTransform() { return valid ? getObjectToWorld() : null; }

    /** A shape made of counted parts, or null: this one has none. */
    public Countable getShape() { return null; }

    public List<String> getDimensionLabels() { return new ArrayList<>(); }

    /** The shape's Java3D scene for the view, or null. */
    public org.jogamp.java3d.BranchGroup buildScene(Constraint2 view) { return null; }

    public Object getRenderGeometry() { return null; }

    public Geometry2 buildMesh(boolean generateTexCoords, boolean applyMapping, double uScale, int oddRowCount, double fRotationRadWorld, boolean clipBorders, boolean doTrim) { return null; }

    public int getBinarySize() { return 0; }

    public boolean writeBinary(java.nio.ByteBuffer bb) { return false; }

    /** The code of an outline in a model stream. */
    public static final int TYPE_ID = 3;

    @Override
    public int getTypeId()
    {
        return TYPE_ID;
    }

    @Override
    public void readBody(java.io.DataInputStream in) throws java.io.IOException
    {
        super.readBody(in);
        // A failed read of the outline is reported as the end of the stream.
        if (!read(in, null, null))
            throw new java.io.EOFException();
    }

    /** Writes the body, then the outline: its corner count and corners, and its world placement. */
    public void write(DataSink ds)
    {
        try
        {
            super.write(ds);
            java.io.DataOutputStream out = ds.out();
            // The layout: the corner count as an int, three floats per corner, then the 16 matrix
            // floats row by row. Example: 4 corners take 4 + 48 + 64 = 116 bytes after the body.
            out.writeInt(points.size());
            for (Point32 p : points)
            {
                out.writeFloat(p.x);
                out.writeFloat(p.y);
                out.writeFloat(p.z);
            }
            Matrix4 m = getInstanceToGlobal();
            for (int r = 0; r < 4; r++)
                for (int c = 0; c < 4; c++)
                    out.writeFloat(m.getElement(r, c));
        }
        catch (java.io.IOException e)
        {
            // Write errors are only logged; the caller can't tell that the output is short.
            Log.Logger2.error(Log.stackTrace(e));
        }
    }

    /** Reads what write wrote. */
    public boolean read(java.io.DataInputStream dis, String outPath, String bspName)
    {
        try
        {
            int n = dis.readInt();
            List<Point32> read = new ArrayList<>();
            // Java reads the arguments left to right, so x, y and z come in the order write wrote
            // them.
            for (int i = 0; i < n; i++) read.add(new Point32(dis.readFloat(), dis.readFloat(), dis.readFloat()));
            Matrix4 m = new Matrix4();
            for (int r = 0; r < 4; r++)
                for (int c = 0; c < 4; c++)
                    m.setElement(r, c, dis.readFloat());
            // The placement is set before the outline, and is kept even for an open line.
            setWorldTransform(m);
            if (n >= 3) setOutline(read, null);
            else setPoints(read); // an open line of fewer points
            return true;
        }
        catch (java.io.IOException e)
        {
            // Logged at debug level only; the caller learns of the failure from the false.
            Log.Logger2.debug(Log.stackTrace(e));
            return false;
        }
    }
}
