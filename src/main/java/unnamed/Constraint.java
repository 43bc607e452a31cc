package unnamed;

import Sandbox.Point3;
import Sandbox.Vector3;

/** A placement a view or an edit is restricted to: an origin and an orientation (the direction looked along). */
public class Constraint implements SceneObject
{
    private final Point3 origin;

    private final Vector3 orientation;

    public Constraint(Point3 origin, Vector3 orientation)
    {
        this.origin = origin;
        this.orientation = orientation;
    }

    public Point3 getOrigin()
    {
        return origin;
    }

    public Vector3 getOrientation()
    {
        return orientation;
    }

    // ---- as an object of the project model (Body, Folder): its folder, name and the views it is drawn in

    private Folder parent;

    private String name = "";

    private final java.util.EnumMap<DrawMode, Boolean> drawn = new java.util.EnumMap<>(DrawMode.class);

    /** An object of the model, placed at the origin. */
    protected Constraint()
    {
        this(new Point3(), null);
    }

    /** The folder that holds this object, or null. */
    public Folder getParent()
    {
        return parent;
    }

    void setParent(Folder parent)
    {
        this.parent = parent;
    }

    public String getTitle()
    {
        return name;
    }

    @Override
    public String getLabel()
    {
        return getTitle();
    }

    /** The object's placement: a move to its origin. */
    @Override
    public Sandbox.Matrix4 getTransform()
    {
        Sandbox.Matrix4 matrix = new Sandbox.Matrix4();
        matrix.setIdentity();
        matrix.setTranslation(new org.jogamp.vecmath.Vector3f(origin));
        return matrix;
    }

    /** Moves the object's origin to the point. */
    @Override
    public void setPosition(Point3 position)
    {
        origin.set(position);
        changed();
    }

    public void setName(String name)
    {
        this.name = name == null ? "" : name;
    }

    /** Sets the name; a constraint has no views to tell, so notify only matters to subclasses that have. */
    public void setName(String name, boolean notify)
    {
        setName(name);
    }

    /** The object's own draw flag (null: as its folder). */
    public Boolean getFlag(DrawMode mode)
    {
        return drawn.get(mode);
    }

    /** Whether the object is drawn in that view: neither it nor a folder above it is hidden there. */
    public boolean isDrawnIn(DrawMode mode)
    {
        return !Boolean.FALSE.equals(drawn.get(mode)) && (parent == null || parent.isDrawnIn(mode));
    }

    /** Sets the object's draw flag (null: as its folder); with notify the views are drawn again. */
    public void setFlag(DrawMode mode, Boolean value, boolean notify)
    {
        drawn.put(mode, value);
        if (notify)
            changed();
    }

    public void setVisibleInPov(boolean visible, boolean notify)
    {
        setFlag(DrawMode.DRAWN, visible, notify);
    }

    public void setVisibleInTopView(boolean visible, boolean notify)
    {
        setFlag(DrawMode.DRAWN_IN_MAP, visible, notify);
    }

    public void setVisibleIn3D(boolean visible, boolean notify)
    {
        setFlag(DrawMode.DRAWN_IN_3D, visible, notify);
    }

    public void setVisibleEverywhere(boolean visible, boolean notify)
    {
        for (DrawMode mode : DrawMode.values())
            setFlag(mode, visible, false);
        if (notify)
            changed();
    }

    /** Shows in that view only this object, the folders above it and what it holds. */
    public void isolate(DrawMode mode, boolean notify)
    {
        Constraint root = this;
        while (root.parent != null)
            root = root.parent;
        root.visit(item -> item.drawn.put(mode, item.isWithin(this) || isWithin(item)));
        if (notify)
            changed();
    }

    /** Makes this object and the folders above it drawn in every view. */
    public void reveal()
    {
        for (Constraint item = this; item != null; item = item.parent)
            item.setVisibleEverywhere(true, false);
        changed();
    }

    /** Puts the entries of this object's context menu (locate, show, hide, isolate) into the group. */
    public void populate(ItemGroup2 group, Constraint target)
    {
        java.util.List<MenuEntry2> entries = new java.util.ArrayList<>();
        ViewEntryRecord.buildEntries(entries, target, null, null);
        group.addAllEntries(entries);
    }

    /** Whether the object is the given one or lies in it. */
    public boolean isWithin(Constraint other)
    {
        for (Constraint item = this; item != null; item = item.parent)
            if (item == other)
                return true;
        return false;
    }

    private java.util.Date created;

    private java.util.Date updated;

    /** When the object was made, or null when not known. */
    public java.util.Date getCreated()
    {
        return created;
    }

    public void setCreated(java.util.Date created)
    {
        this.created = created;
    }

    /** When the object last changed, or null when not known. */
    public java.util.Date getUpdated()
    {
        return updated;
    }

    public void setUpdated(java.util.Date updated)
    {
        this.updated = updated;
    }

    /** Applies the action to this object and everything it holds. */
    protected void visit(java.util.function.Consumer<Constraint> action)
    {
        action.accept(this);
    }

    /** The ways the object may be changed in the 3D view: moved (its origin) and turned (its orientation). */
    public TransformMode[] getTransformModes()
    {
        return new TransformMode[] { TransformMode.TRANSLATE, TransformMode.ROTATE };
    }

    /** Whether the object may be changed in that way: one of its transform modes, and let through by the filter when given. */
    public boolean isAllowed(TransformMode mode, TransformFilter filter)
    {
        return java.util.Arrays.asList(getTransformModes()).contains(mode) && (filter == null || filter.allows(this, mode));
    }

    /** The object's state as a log line: its title, origin and orientation. */
    public String describeState()
    {
        return getTitle() + " origin " + origin + " orientation " + orientation;
    }

    /** Moves and turns the object by the transform: its origin and its orientation (StepPanel's steps, through Scene). */
    public void transform(Sandbox.Transform t)
    {
        t.transform(origin);
        if (orientation != null)
            t.transform(orientation);
    }

    /** Draws the program's windows again after a change of the object. */
    protected void changed()
    {
        MainWindow4.refresh();
    }

    /**
     * Adds the report line of this object (its title, indented by two spaces per level below root; none for root, which the
     * report names itself), then those of the objects it holds.
     */
    public void writeLines(java.util.List<String> lines, int level, Constraint root, java.util.ArrayList<java.awt.Color> styles,
            Sandbox.Transform transform)
    {
        if (this != root)
            lines.add("  ".repeat(level - 1) + getTitle());
        if (this instanceof Folder)
            for (Constraint item : ((Folder) this).getItems())
                item.writeLines(lines, level + 1, root, styles, transform);
    }

    /**
     * Adds the detailed line of this object (its title, indented once per level, after its folders' names when withPrefix,
     * spaces removed), then those of the objects it holds; extended adds the position of each object, moved by the transform.
     */
    public void writeLines(java.util.List<String> lines, int level, Constraint root, Sandbox.Transform transform, String indent,
            boolean withPrefix, boolean extended)
    {
        String prefix = withPrefix && parent != null ? parent.getPrefix(root, true) : "";
        StringBuilder line = new StringBuilder(indent.repeat(level)).append((prefix + getTitle()).replace(" ", ""));
        if (extended)
        {
            Point3 p = new Point3(origin);
            if (transform != null)
                transform.transform(p);
            line.append(String.format(java.util.Locale.US, " (%.3f, %.3f, %.3f)", p.x, p.y, p.z));
        }
        lines.add(line.toString());
        if (this instanceof Folder)
            for (Constraint item : ((Folder) this).getItems())
                item.writeLines(lines, level + 1, root, transform, indent, withPrefix, extended);
    }

    /** The path set for the object when it is streamed apart from its folder (ModelWriteVisitor), or null. */
    private String path;

    /** The path of the object in the model tree: the one set, else its folders' titles and its own. */
    public String getPath()
    {
        if (path != null)
            return path;
        StringBuilder text = new StringBuilder(getTitle() != null ? getTitle() : "");
        for (Folder folder = getParent(); folder != null; folder = folder.getParent())
            text.insert(0, folder.getTitle() + "/");
        return text.toString();
    }

    /** Sets the path; as with setName, a constraint has no views to tell. */
    public void setPath(String path, boolean notify)
    {
        this.path = path;
    }
}
