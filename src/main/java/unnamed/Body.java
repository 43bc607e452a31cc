package unnamed;

/** An object of the project's model, known by its id. */
public class Body extends Constraint implements Key {
	/** Whether bodies are shown: a program setting (Settings). */
	public static boolean enabled = true;
	/** Guard holder: whether the shapes draw their debugging aids (off in the plain program). */
	public static boolean showDebug;

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	private String kind = "";
	private String subtitle = "";

	/** The kind of the object, which also names its icon. */
	public String getKind() {
		return kind;
	}

	public void setKind(String kind) {
		this.kind = kind == null ? "" : kind;
	}

	/** The line shown under the object's name. */
	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle == null ? "" : subtitle;
	}

	// ---- bodies drawn as a surface (the surface of a shape: Geometric, SceneLayer)

	/** The node a body made for a view, for the caller to add to its scene. */
	public static class NodeHandle {
		public final org.jogamp.java3d.Node node;

		public NodeHandle(org.jogamp.java3d.Node node) {
			this.node = node;
		}
	}

	private boolean pickable;
	private String material;
	private String texture;
	private java.awt.Color surfaceColor = java.awt.Color.LIGHT_GRAY;
	/** The surface's mesh, made by rebuild(); null for a body without a surface. */
	protected Geometry2 mesh;

	public boolean isPickable() {
		return pickable;
	}

	public void setPickable(boolean pickable) {
		this.pickable = pickable;
	}

	/** Whether the body can be selected (in a table, a view): when it is shown, not hidden. */
	public boolean isSelectable() {
		return selectable && isVisible() && !isHidden();
	}

	/** The body linked to this one (a scan and its counterpart), or null. */
	private Body linkedBody;

	public Body getLinkedBody() {
		return linkedBody;
	}

	public void setLinkedBody(Body linked) {
		this.linkedBody = linked;
	}

	/** The material (by name) the surface is drawn with; notify tells the listeners. */
	public void setMaterial(String material, boolean notify) {
		this.material = material;
		if (notify)
			changed();
	}

	public String getMaterial() {
		return material;
	}

	/** The colour the surface is drawn in; withAlpha keeps the colour's alpha, else it is opaque. */
	public void setColor(java.awt.Color color, boolean notify, boolean withAlpha) {
		surfaceColor = withAlpha || color == null ? color : new java.awt.Color(color.getRGB());
		if (notify)
			changed();
	}

	/** The texture (by name) the surface is drawn with. */
	public void setTexture(String texture) {
		this.texture = texture;
	}

	public String getTexture() {
		return texture;
	}

	/** Makes the surface's mesh again from the body's parameters. */
	public void rebuild() {
		mesh = buildMesh();
		if (mesh != null)
			mesh.finish();
	}

	/** The mesh of the surface; none for a plain body. */
	protected Geometry2 buildMesh() {
		return null;
	}

	/** A node drawing the surface in the view (its node is null when the body has no surface). */
	public NodeHandle createNode(Constraint2 view, Object owner) {
		org.jogamp.java3d.Shape3D shape = mesh != null ? mesh.getShape() : null;
		if (shape != null) {
			shape.setAppearance(Constraint2.createAppearance(SelectionState.UNSELECTED, material, texture, material,
					surfaceColor, view, pickable));
			shape.setPickable(pickable);
			shape.setUserData(owner);
			if (getTransparency() > 0)
				shape.getAppearance().setTransparencyAttributes(new org.jogamp.java3d.TransparencyAttributes(
						org.jogamp.java3d.TransparencyAttributes.BLENDED, getTransparency()));
		}
		return new NodeHandle(shape);
	}

	/** The box of the surface, empty without one. */
	public BoundingBox getBoundingBox() {
		return mesh != null ? mesh.getBounds() : new BoundingBox();
	}

	/** The distance from (x, y, z) to the nearest point of the surface (infinite without one). */
	public double distanceTo(double x, double y, double z) {
		double best = Double.POSITIVE_INFINITY;
		if (mesh == null)
			return best;
		int[] t = mesh.getTriangles();
		Sandbox.Point3 p = new Sandbox.Point3(x, y, z);
		for (int i = 0; i + 2 < t.length; i += 3)
			best = Math.min(best, Surfaces.pointTriangleDistance(p, mesh.vertices[t[i]], mesh.vertices[t[i + 1]],
					mesh.vertices[t[i + 2]]));
		return best;
	}

	/** The first hit of the ray from origin along dir on the surface, or null. */
	public PickResult pick(Sandbox.Point3 origin, Sandbox.Vector3 dir) {
		if (mesh == null)
			return null;
		int[] t = mesh.getTriangles();
		double best = Double.POSITIVE_INFINITY;
		PickResult hit = null;
		for (int i = 0; i + 2 < t.length; i += 3) {
			Sandbox.Point3 a = mesh.vertices[t[i]], b = mesh.vertices[t[i + 1]], c = mesh.vertices[t[i + 2]];
			double d = Surfaces.rayTriangle(origin, dir, a, b, c);
			if (d >= 0 && d < best) {
				best = d;
				Sandbox.Vector3 n = new Sandbox.Vector3();
				n.cross(VectorMath.difference(b, a), VectorMath.difference(c, a));
				n.normalize();
				hit = new PickResult(VectorMath.offset(origin, dir, d), new Sandbox.Frame2(n));
			}
		}
		return hit;
	}

	// ---- as an item of its project (a detected cylinder or pipe): its label, flags, selection and properties

	private boolean locked;
	private boolean visible = true;
	private boolean hidden;
	private boolean selected;
	private final java.util.Map<String, Object> properties = new java.util.LinkedHashMap<>();

	/** The project of the body, or null. */
	public Campaign getCampaign() {
		return null;
	}

	/** Ends the making of the body: its surface is built. */
	public void finish() {
		rebuild();
	}

	/**
	 * Puts the body into the group of the style (through its project's store), named by the label unless it is
	 * empty, in the style's colour when withColor, visible or not and locked or not; the group's owner hears of it.
	 */
	public void assignLayer(ImportOptions.Style style, String label, boolean withColor, boolean visible, boolean locked,
			boolean undoable) {
		ImportOptions options = style.getOptions();
		if (!StringUtils.isEmpty(label))
			setLabel(label, false);
		if (withColor && style.getColor() != null)
			setColor(style.getColor(), false, true);
		Campaign campaign = options.getCampaign() != null ? options.getCampaign() : getCampaign();
		ItemFlags flags = new ItemFlags(locked, visible, !visible);
		if (campaign != null) {
			campaign.getDatabase().addItem(this, options, flags, undoable, -1, null);
			campaign.getGroupStore().fireItemEvent(ChangeType.ITEM_ADDED, options, undoable, this);
		} else if (options.getFolder() != null) {
			setFlags(flags);
			options.getFolder().add(this);
		}
	}

	/** Names the body; notify tells the listeners. */
	public void setLabel(String label, boolean notify) {
		setName(label);
		if (notify)
			changed();
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isVisible() {
		return visible;
	}

	public boolean isHidden() {
		return hidden;
	}

	/** Sets the flags the body is added to its project with. */
	public void setFlags(ItemFlags flags) {
		locked = flags.locked;
		visible = flags.visible;
		hidden = flags.hidden;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** The body changed: its surface is made again unless only its structure changed, and the listeners hear. */
	public void notifyChange(ChangeType type, boolean undoable) {
		if (type == ChangeType.RECALCULATE_SHAPE)
			rebuild();
		changed();
	}

	/** Marks the surface to be made again: it is made at once. */
	public void invalidate() {
		rebuild();
	}

	public Object getProperty(String key) {
		return properties.get(key);
	}

	/** Keeps the value under the key (null removes it); notify tells the listeners. */
	public void setProperty(String key, Object value, boolean notify) {
		if (value == null)
			properties.remove(key);
		else
			properties.put(key, value);
		if (notify)
			changed();
	}

	// ---- the per-kind data and status files and the serialized model of the exports (Exporter2)

	/** The name of an unnamed body: its kind's word and its number. */
	public static String defaultName(int index) {
		return "Body " + index;
	}

	/** Whether bodies of this kind write a data file: plain bodies do. */
	public boolean shouldWriteData() {
		return true;
	}

	/** Whether bodies of this kind write a status file: plain bodies have no status. */
	public boolean shouldWriteStatus() {
		return false;
	}

	/** The titles of the columns {@link #writeTo} writes. */
	public java.util.List<String> getColumnTitles() {
		return java.util.List.of("id", "name", "kind", "subtitle");
	}

	/** Writes the body's data line: its columns separated by tabs. */
	public void writeTo(java.io.Writer out) throws java.io.IOException {
		out.write(getId() + "\t" + getTitle() + "\t" + getKind() + "\t" + getSubtitle() + "\n");
	}

	/** Writes the body's status line: its id, name and whether it can be picked. */
	public void writeStatus(java.io.Writer out) throws java.io.IOException {
		out.write(getId() + "\t" + getTitle() + "\t" + isPickable() + "\n");
	}

	/** Writes the body to the serialized model: its id, kind, name and origin moved by the transform. */
	public void exportTo(ModelOutput out, Sandbox.Transform transform) throws java.io.IOException {
		Sandbox.Point3 p = new Sandbox.Point3(getOrigin());
		if (transform != null)
			transform.transform(p);
		out.writeInt(getId());
		out.writeUTF(getKind());
		out.writeUTF(getTitle());
		out.writeDouble(p.x);
		out.writeDouble(p.y);
		out.writeDouble(p.z);
	}

	/** The style values of the body by setting name (each a text of key=value pairs, see AbstractTool.apply). */
	private final java.util.Map<String, String> values = new java.util.LinkedHashMap<>();

	/** Sets the style value the setting of the name keeps on the body. */
	public void setValue(String name, String value, boolean notify) {
		if (value == null)
			values.remove(name);
		else
			values.put(name, value);
	}

	/** Tells that the style value of the setting of the name was applied: notify tells the listeners. */
	public void setValue(String name, boolean notify) {
		if (notify)
			changed();
	}

	/** The style value of the setting of the name, or null. */
	public String getValue(String name) {
		return values.get(name);
	}

	/** How many bodies the body stands for (itself, or those of a group). */
	public int getSize() {
		return Folder.flatten(this).size();
	}

	/** The project the body's settings are made in: its own, else the one open now (null without any). */
	public Project2 getDefaultMode() {
		return getCampaign() != null ? getCampaign() : Project2.getCurrent();
	}

	/** Whether the point is inside the body (a shape says where its inside is). */
	public boolean isInside(double x, double y, double z) {
		return false;
	}

	/** As a filter (Key) a body takes the points inside it. */
	@Override
	public boolean matchesAt(double x, double y, double z, Project2 site) {
		return isInside(x, y, z);
	}

	// ---- as a tag (TagInstaller, ColorGroup): its colour, transparency, edit flags, linked node names and binary form

	/** The property under which a tag keeps the names of the schedule nodes linked to it, separated by commas. */
	public static final String LINKED_NAMES = "tag.metadata.link";

	private float transparency;
	private boolean movable = true;
	private boolean resizable = true;
	private boolean selectable = true;

	/** The name of the body (its title). */
	public String getName() {
		return getTitle();
	}

	/** The colour the surface is drawn in. */
	public java.awt.Color getColor() {
		return surfaceColor;
	}

	public float getTransparency() {
		return transparency;
	}

	public void setTransparency(float transparency) {
		this.transparency = Math.min(Math.max(transparency, 0f), 1f);
	}

	/** Sets how transparent the surface is drawn (0 opaque, 1 invisible); notify tells the listeners. */
	public void setTransparency(float transparency, boolean notify) {
		setTransparency(transparency);
		if (notify)
			changed();
	}

	public boolean isMovable() {
		return movable;
	}

	/** Whether the body may be moved and turned in the 3D view; notify tells the listeners. */
	public void setMovable(boolean movable, boolean notify) {
		this.movable = movable;
		if (notify)
			changed();
	}

	public boolean isResizable() {
		return resizable;
	}

	/** Whether the body may be resized; notify tells the listeners. */
	public void setResizable(boolean resizable, boolean notify) {
		this.resizable = resizable;
		if (notify)
			changed();
	}

	/** Whether the body may be selected at all (it is then selectable while shown); notify tells the listeners. */
	public void setSelectable(boolean selectable, boolean notify) {
		this.selectable = selectable;
		if (notify)
			changed();
	}

	/** A body that may not be moved is neither moved nor turned. */
	@Override
	public boolean isAllowed(TransformMode mode, TransformFilter filter) {
		if (!movable && (mode == TransformMode.TRANSLATE || mode == TransformMode.ROTATE))
			return false;
		return super.isAllowed(mode, filter);
	}

	/** The names of the schedule nodes linked to the body (its LINKED_NAMES property). */
	public java.util.ArrayList<String> getLinkedNames() {
		java.util.ArrayList<String> names = new java.util.ArrayList<>();
		Object value = getProperty(LINKED_NAMES);
		if (value != null)
			for (String name : value.toString().split(","))
				if (!name.trim().isEmpty())
					names.add(name.trim());
		return names;
	}

	/** Links the name to the body unless it is linked already; notify tells the listeners. */
	public void addLinkedName(String name, boolean notify) {
		java.util.ArrayList<String> names = getLinkedNames();
		if (name != null && !names.contains(name)) {
			names.add(name);
			setProperty(LINKED_NAMES, String.join(",", names), notify);
		}
	}

	/** Takes the name off the names linked to the body; notify tells the listeners. */
	public void removeLinkedName(String name, boolean notify) {
		java.util.ArrayList<String> names = getLinkedNames();
		if (names.remove(name))
			setProperty(LINKED_NAMES, String.join(",", names), notify);
	}

	/** The code of the body's kind in a model stream (ElementLoader.load): shapes, meshes, cylinders and outlines have theirs. */
	public int getTypeId() {
		return 0;
	}

	/** @return the name of a kind of body by its code, for the counts of a read */
	public static String typeName(int typeId) {
		return ElementLoader.typeName(typeId);
	}

	/** A plain body is always whole; a kind that can be read without its geometry says when it is not. */
	public boolean isValid() {
		return true;
	}

	/** The node of the model's tree the body was read under: a streamed read names none (-1). */
	public long getGroupId() {
		return -1;
	}

	/** Writes the body in the binary form ElementLoader.load reads: its type code, id, name, path and colour; kinds append theirs. */
	public void write(DataSink sink) throws java.io.IOException {
		java.io.DataOutputStream out = sink.out();
		out.writeInt(getTypeId());
		out.writeInt(getId());
		out.writeUTF(getTitle() != null ? getTitle() : "");
		out.writeUTF(getPath());
		out.writeBoolean(getColor() != null);
		if (getColor() != null)
			out.writeInt(getColor().getRGB());
		out.writeFloat(transparency);
	}

	/** Reads what write wrote after the type code. */
	public void readBody(java.io.DataInputStream in) throws java.io.IOException {
		setId(in.readInt());
		setName(in.readUTF());
		setPath(in.readUTF(), false);
		if (in.readBoolean())
			setColor(new java.awt.Color(in.readInt(), true), false, true);
		setTransparency(in.readFloat());
	}

	/** Writes what the body keeps beside its state, after write(sink) on the same stream: plain bodies keep nothing more. */
	public void writeGeometry() throws java.io.IOException {
	}

	/** Lets go of what the body held only to be written (ModelWriteVisitor): plain bodies hold nothing such. */
	public void release() {
	}

	/** Gives the other body this one's name, kind, subtitle, place, colour, transparency, flags and properties. */
	public void copyInto(Body other) {
		other.setName(getTitle());
		other.setKind(kind);
		other.setSubtitle(subtitle);
		other.getOrigin().set(getOrigin());
		other.setColor(surfaceColor, false, true);
		other.setTransparency(getTransparency());
		other.setFlags(new ItemFlags(locked, visible, hidden));
		other.movable = movable;
		other.resizable = resizable;
		other.selectable = selectable;
		other.properties.putAll(properties);
		other.values.putAll(values);
	}

	/** The body's pages (named columns), which schedule tasks link; none until added. */
	private final java.util.ArrayList<Column2> columns = new java.util.ArrayList<>();

	public java.util.List<Column2> getColumns() {
		return columns;
	}

	/* The body's point entries, which ListDialog lists and edits. */

	private final java.util.ArrayList<Column2> entries = new java.util.ArrayList<>();
	private boolean modified;
	private int userCount;

	public java.util.List<Column2> getEntries() {
		return entries;
	}

	public Column2 entryAt(int index) {
		return entries.get(index);
	}

	public int getEntryCount() {
		return entries.size();
	}

	/** The entries as the body holds them since they were saved last (the list itself). */
	public java.util.List<Column2> getSavedSnapshot() {
		return entries;
	}

	/** Whether the entry of the row may be changed or removed (and the body is not locked). */
	public ComponentState getState(int row) {
		return row >= 0 && row < entries.size() && entries.get(row).isEditable() && isEditable()
				? ComponentState.ENABLED : ComponentState.READ_ONLY;
	}

	public boolean isEditable() {
		return !isLocked();
	}

	/** Adds an entry of the key, unless the body has one. */
	public void addEntry(String key) {
		for (Column2 e : entries)
			if (e.getKey().equals(key))
				return;
		entries.add(Column2.ofKey(key));
	}

	/** Takes the data of the snapshot's entries into the body's entries of the same keys. */
	public void saveEntries(java.util.List<Column2> snapshot, boolean notify) {
		for (Column2 saved : snapshot)
			for (Column2 e : entries)
				if (e.getKey().equals(saved.getKey()))
					e.copyFrom(saved);
		modified = true;
		if (notify)
			notifyChange(ChangeType.STRUCTURE_MODIFIED, true);
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	/** The number of entries the user added. */
	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int count) {
		userCount = count;
	}
}
