package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/** A group of objects of the project model: the objects it holds, where they are drawn, locked and selectable. */
public class Folder extends Constraint
{
    private final List<Constraint> items = new ArrayList<>();
    private Boolean locked;
    private Boolean selectable;
    private ImportOptions importOptions;

    public Folder()
    {
    }

    public Folder(String name)
    {
        setName(name);
    }

    /** Puts the object in this folder. */
    public void add(Constraint item)
    {
        item.setParent(this);
        items.add(item);
    }

    /** Takes the object out of this folder. */
    public boolean remove(Constraint item)
    {
        if (!items.remove(item))
            return false;
        item.setParent(null);
        return true;
    }

    /** The icon a tree shows for the folder. */
    public javax.swing.Icon getIcon()
    {
        return javax.swing.UIManager.getIcon("Tree.closedIcon");
    }

    public List<Constraint> getItems()
    {
        return Collections.unmodifiableList(items);
    }

    public boolean hasContent()
    {
        return !items.isEmpty();
    }

    /** Applies the action to each object of the folder. */
    public void forEachItem(Consumer<Constraint> action)
    {
        new ArrayList<>(items).forEach(action);
    }

    @Override
    protected void visit(Consumer<Constraint> action)
    {
        action.accept(this);
        for (Constraint item : new ArrayList<>(items))
            item.visit(action);
    }

    /** Whether the folder is drawn in the point of view (null: as its parent). */
    public Boolean getFlagA()
    {
        return getFlag(DrawMode.DRAWN);
    }

    /** Whether the folder is drawn in the top view (null: as its parent). */
    public Boolean getFlagB()
    {
        return getFlag(DrawMode.DRAWN_IN_MAP);
    }

    /** Whether the folder is drawn in the 3D view (null: as its parent). */
    public Boolean getFlagC()
    {
        return getFlag(DrawMode.DRAWN_IN_3D);
    }

    /** Whether the folder is locked (null: as its parent). */
    public Boolean getFlagD()
    {
        return locked;
    }

    /** Whether the folder's objects can be selected (null: as its parent). */
    public Boolean getFlagE()
    {
        return selectable;
    }

    /** Sets the three draw flags, the lock and the selectability at once. */
    public void setFlags(Boolean drawn, Boolean drawnInMap, Boolean drawnIn3D, Boolean locked, Boolean selectable,
            boolean notify)
    {
        setFlag(DrawMode.DRAWN, drawn, false);
        setFlag(DrawMode.DRAWN_IN_MAP, drawnInMap, false);
        setFlag(DrawMode.DRAWN_IN_3D, drawnIn3D, false);
        this.locked = locked;
        this.selectable = selectable;
        if (notify)
            changed();
    }

    public boolean isDrawnIn3D()
    {
        return isDrawnIn(DrawMode.DRAWN_IN_3D);
    }

    public boolean isDrawnInMap()
    {
        return isDrawnIn(DrawMode.DRAWN_IN_MAP);
    }

    /** Whether the folder is drawn in the kind of view the view is. */
    public boolean isDrawnIn(BaseView view)
    {
        ListKind kind = view == null ? null : view.getKind();
        return isDrawnIn(kind == ListKind.TOP_VIEW ? DrawMode.DRAWN_IN_MAP
                : kind == ListKind.VIEW3D ? DrawMode.DRAWN_IN_3D : DrawMode.DRAWN);
    }

    /** The kind of program folder this is, or null for a folder of the user. */
    private Category2 category;

    public Category2 getCategory()
    {
        return category;
    }

    public void setCategory(Category2 category)
    {
        this.category = category;
    }

    /** This folder or the first folder in it of that kind, or null. */
    public Folder findFolder(Category2 kind)
    {
        if (category == kind)
            return this;
        for (Constraint item : items)
        {
            Folder found = item instanceof Folder ? ((Folder) item).findFolder(kind) : null;
            if (found != null)
                return found;
        }
        return null;
    }

    public void setImportOptions(ImportOptions importOptions)
    {
        this.importOptions = importOptions;
    }

    public ImportOptions getImportOptions()
    {
        return importOptions;
    }

    /** The box of the folder's meshes (other objects count with their origin); empty when it has none. */
    public BoundingBox getBounds()
    {
        return MeshBody.boundsOf(this);
    }

    /** The folder's properties by key (its getters: name, title, category …). */
    public KeyedNode getKeyedNode()
    {
        return key -> Evaluator.evaluate(key, this);
    }

    /** Applies the action to each folder held directly in this one. */
    public void forEachChild(Consumer<Folder> action)
    {
        for (Constraint item : new ArrayList<>(items))
            if (item instanceof Folder)
                action.accept((Folder) item);
    }

    /** @return the bodies the object is or holds, at any depth, in order (empty for null) */
    /** The campaign open now when the folder belongs to it (is its root folder or within it), else null. */
    public Campaign getCampaign()
    {
        Campaign campaign = Environment2.getCampaign();
        return campaign != null && (campaign.getFolders() == this || isWithin(campaign.getFolders())) ? campaign : null;
    }

    public static List<Body> flatten(Constraint object)
    {
        List<Body> bodies = new ArrayList<>();
        if (object != null)
            object.visit(item -> {
                if (item instanceof Body)
                    bodies.add((Body) item);
            });
        return bodies;
    }

    /** The number of bodies in this folder and its sub-folders. */
    public int getBodyCount()
    {
        return flatten(this).size();
    }

    /** The first body of this folder and its sub-folders, or null. */
    public Body getBody()
    {
        List<Body> bodies = flatten(this);
        return bodies.isEmpty() ? null : bodies.get(0);
    }

    /**
     * The prefix that names of objects in this folder take: the titles of the folders from the top one below
     * root down to this one, each followed by '.'; empty for root itself or when withParents is not set.
     */
    public String getPrefix(Constraint root, boolean withParents)
    {
        if (!withParents || this == root)
            return "";
        Folder parent = getParent();
        return (parent != null ? parent.getPrefix(root, true) : "") + getTitle() + ".";
    }

    private LengthUnit units = LengthUnit.METRE;

    /** The unit the folder's coordinates are in. */
    public LengthUnit getUnits()
    {
        return units;
    }

    public void setUnits(LengthUnit units)
    {
        this.units = units == null ? LengthUnit.METRE : units;
    }

    private java.awt.Color color;

    /** The colour the folder's bodies take when they have none (CAD import); null when it has none. */
    public java.awt.Color getColor()
    {
        return color;
    }

    public void setColor(java.awt.Color color)
    {
        this.color = color;
    }

    /** Writes the folder's frame of a model stream (ModelWriteVisitor): its title, its path and its dates (0: none). */
    public void write(DataSink sink)
    {
        try
        {
            java.io.DataOutputStream out = sink.out();
            out.writeUTF(getTitle() != null ? getTitle() : "");
            out.writeUTF(getPath());
            out.writeLong(getCreated() != null ? getCreated().getTime() : 0L);
            out.writeLong(getUpdated() != null ? getUpdated().getTime() : 0L);
        }
        catch (java.io.IOException e)
        {
            Log.Logger2.error(Log.stackTrace(e));
        }
    }
}
