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

    /** Whether the folder's objects can be drawn transparent (the property sheet's option): when it holds any. */
    public boolean hasTransparency()
    {
        return hasContent();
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
        return isDrawnIn(view == null ? DrawMode.DRAWN : view.getDrawMode());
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

    /** Applies the action to each folder within this one, at any depth, parents before their children. */
    public void forEachSubfolder(Consumer<Folder> action)
    {
        forEachChild(child -> {
            action.accept(child);
            child.forEachSubfolder(action);
        });
    }

    /** The project entries the folder's import went to (the rules add meta imports to them). */
    private final List<ImportTarget> imports = new ArrayList<>();

    public void addImport(ImportTarget target)
    {
        imports.add(target);
    }

    /** Applies the action to each entry the folder's import went to. */
    public void forEachImport(Consumer<ImportTarget> action)
    {
        new ArrayList<>(imports).forEach(action);
    }

    /** Whether the folder is locked itself (not through a parent). */
    public boolean isSealed()
    {
        return Boolean.TRUE.equals(locked);
    }

    /** Whether the folder is the top of its tree (has no parent). */
    public boolean isTop()
    {
        return getParent() == null;
    }

    /** Locks the folder as one unit once the rules applied to it (an assembly), or unlocks it. */
    public void markApplied(boolean applied)
    {
        setLocked(applied);
    }

    /** @return the bodies the object is or holds, at any depth, in order (empty for null) */
    /** The store of the campaign the folder belongs to, or null. */
    public Database getDatabase()
    {
        Campaign campaign = getCampaign();
        return campaign == null ? null : campaign.getDatabase();
    }

    /** What copies other folders' content into this one. */
    public FolderSyncer getSyncer()
    {
        return new FolderSyncer(this);
    }

    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    /** The topmost folder this one is within (itself when it has no parent). */
    public Folder getRoot()
    {
        Folder root = this;
        while (root.getParent() != null)
            root = root.getParent();
        return root;
    }

    /** The folder of that title in the parent, made and put there when missing; a loose new folder without a parent. */
    public static Folder open(Folder parent, String title)
    {
        if (parent != null)
            for (Constraint item : parent.getItems())
                if (item instanceof Folder && java.util.Objects.equals(item.getTitle(), title))
                    return (Folder) item;
        Folder folder = new Folder(title);
        if (parent != null)
            parent.add(folder);
        return folder;
    }

    @Override
    public Object getProperty(String key)
    {
        return properties.get(key);
    }

    @Override
    public void setProperty(String key, Object value, boolean notify)
    {
        properties.put(key, value);
    }

    public String getName()
    {
        return getTitle();
    }

    /** The project the folder belongs to (the campaign open now when it is within it), or null. */
    public Project2 getProject()
    {
        return getCampaign();
    }

    /** The folder of that title in the parent, or null (also without a parent). */
    public static Folder resolve(Folder parent, String title)
    {
        if (parent != null)
            for (Constraint item : parent.getItems())
                if (item instanceof Folder && java.util.Objects.equals(item.getTitle(), title))
                    return (Folder) item;
        return null;
    }

    /** Keeps what an export of a record tells in the folder's settings: extension, version, revision, notes, creator and time. */
    public void extract(String extension, String version, String revision, String notes, String creator, long time)
    {
        if (extension != null)
            properties.put("extension", extension);
        properties.put("version", version);
        properties.put(DocumentField.REVISION.getKey(), revision);
        properties.put("notes", notes);
        properties.put("creator", creator);
        properties.put("time", Long.valueOf(time));
    }

    /** A short fingerprint of the folder's content: the titles of what it holds, at any depth. */
    public String getChecksum()
    {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        java.util.ArrayDeque<Constraint> todo = new java.util.ArrayDeque<>(List.of(this));
        while (!todo.isEmpty())
        {
            Constraint item = todo.poll();
            crc.update(String.valueOf(item.getTitle()).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            if (item instanceof Folder)
                todo.addAll(((Folder) item).getItems());
        }
        return String.format("%08X", crc.getValue());
    }

    /** The folder's settings as texts (what a file record keeps of it). */
    public java.util.Map<String, String> getMetadata()
    {
        java.util.Map<String, String> metadata = new java.util.LinkedHashMap<>();
        properties.forEach((key, value) -> metadata.put(String.valueOf(key), String.valueOf(value)));
        return metadata;
    }

    /** The folder's kind as a name: its "type" setting, else its program category, else null. */
    public String getTypeName()
    {
        Object type = properties.get("type");
        return type != null ? type.toString() : category != null ? category.getKey() : null;
    }

    /** A field of the file the folder was imported from (null when unknown). */
    public String getField(DocumentField field)
    {
        Object value = properties.get(field.getKey());
        return value == null ? null : value.toString();
    }

    /** Whether the validation of the folder may be skipped: it is not in the validation process, nor skipped yet. */
    public boolean isSkippable()
    {
        return !Boolean.TRUE.equals(properties.get("validationSkipped")) && findFolder(Category2.ValidationProcess) != this;
    }

    /** Skips the validation of the folder; TRUE when it was skippable. */
    public Boolean skipValidation()
    {
        if (!isSkippable())
            return Boolean.FALSE;
        properties.put("validationSkipped", Boolean.TRUE);
        return Boolean.TRUE;
    }

    /** The number of the folder's program category, -1 for a folder of the user. */
    public int getCategoryId()
    {
        return category == null ? -1 : category.getValue();
    }

    /** The folder's own settings by key (the path of the cached file it was imported from ...). */
    private final PropertyMap properties = new PropertyMap();

    public PropertyMap getProperties()
    {
        return properties;
    }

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

    // ---- as a row of the project's folder table (DbQueries)
    private long id;
    private int type;
    private String description;
    private String note;
    private int position;
    private boolean marked;

    /** Sets what the folder table holds of the folder besides its name, color, category and dates. */
    public void setRecord(long id, int type, String description, String note, int position, boolean marked)
    {
        this.id = id;
        this.type = type;
        this.description = description;
        this.note = note;
        this.position = position;
        this.marked = marked;
    }

    public long getId()
    {
        return id;
    }

    /** The number of who made the folder. */
    public int getType()
    {
        return type;
    }

    public String getDescription()
    {
        return description;
    }

    public String getNote()
    {
        return note;
    }

    /** The folder's place among its siblings. */
    public int getPosition()
    {
        return position;
    }

    public boolean isMarked()
    {
        return marked;
    }

    /** The folder as a row of the folder table. */
    public ConfigStore toRecord()
    {
        return DbQueries.toRecord(this);
    }

    public static Folder fromRecord(ConfigStore row)
    {
        return DbQueries.fromRecord(row);
    }

    /** The markers of a model stream's frames and bodies, as ModelWriteVisitor writes them. */
    public static final String STREAM_START = "MODEL", STREAM_END = "END MODEL", FRAME_START = "FOLDER", FRAME_END = "END FOLDER", BODY_START = "BODY", BODY_END = "END BODY";

    private Defaults source;
    private ModelInfo modelInfo;

    /** The loader the folder was read by. */
    public void setSource(Defaults source)
    {
        this.source = source;
    }

    /** The model stream the folder was read from, while the import keeps it. */
    public ModelInfo getModelInfo()
    {
        return modelInfo;
    }

    public void setModelInfo(ModelInfo modelInfo)
    {
        this.modelInfo = modelInfo;
    }

    /** Reads a node of a model stream's tree (TreeLoader): its id, its name and, when it has one, its parent's id; null when the stream failed. */
    public static ConfigStore readNodeInfo(java.io.DataInputStream in, String basePath, String entryName)
    {
        try
        {
            ConfigStore info = new ConfigStore();
            info.put("id", in.readInt());
            info.put("name", in.readUTF());
            if (in.readBoolean())
                info.put("parent", in.readInt());
            return info;
        }
        catch (java.io.IOException e)
        {
            Log.Logger2.error(Log.stackTrace(e));
            return null;
        }
    }

    /**
     * Reads the folders and bodies of a model stream as ModelWriteVisitor wrote them, after its root FOLDER marker: the
     * frame (write), then bodies and sub-folders up to END FOLDER (or the END MODEL that MeshConverter ends the stream with). Each folder is made as a group of the import options
     * (ImportOptions.create) under the parent; its bodies are read by TreeLoader.loadEntry.
     * @param targetName the name the root takes, null to keep the one read
     * @return the root folder, null when its frame could not be read
     */
    public static Folder readStreamed(StreamReader in, String basePath, String entryName, Folder parentFolder, String targetName,
            String rootId, java.awt.Color color, ImportOptions importOptions, boolean delegateToContext, boolean optionFlag,
            boolean ignoreRoot, boolean parseFlag, Sandbox.Transform transform, EntityFlags entityFlags, java.io.File file,
            ActionPanel2 progress, long[] timings, ConfigStore typeCounts, java.util.concurrent.atomic.AtomicInteger loadedCount,
            java.util.concurrent.atomic.AtomicInteger completedCount)
    {
        try
        {
            String title = in.readUTF();
            in.readUTF();
            in.readLong();
            in.readLong();
            ImportOptions options = ImportOptions.create(parentFolder, null, null, targetName != null ? targetName : title, rootId,
                    color, importOptions, delegateToContext, optionFlag, progress);
            Node2 node = new Node2();
            ConfigStore folderMap = new ConfigStore();
            folderMap.putWithNote(node, options.getFolder(), options);
            for (String marker = in.readUTF(); !FRAME_END.equals(marker) && !STREAM_END.equals(marker); marker = in.readUTF())
            {
                if (FRAME_START.equals(marker))
                {
                    if (readStreamed(in, basePath, entryName, null, null, null, color, options, delegateToContext, optionFlag, false,
                            parseFlag, transform, entityFlags, file, progress, timings, typeCounts, loadedCount, completedCount) == null)
                        break;
                }
                else if (!BODY_START.equals(marker)
                        || TreeLoader.loadEntry(in, basePath, entryName, parseFlag, transform, entityFlags, file, delegateToContext,
                                optionFlag, options, importOptions.getCampaign(), java.util.Collections.emptyMap(), node, folderMap,
                                progress, timings, typeCounts, loadedCount, completedCount) == null
                        || !BODY_END.equals(in.readUTF()))
                {
                    progress.error("The model stream is not read past " + marker);
                    break;
                }
            }
            return options.getFolder();
        }
        catch (java.io.IOException e)
        {
            progress.reportError(e);
            return null;
        }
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
