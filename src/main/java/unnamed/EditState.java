package unnamed;

/** An item being edited in a tree or sequence editor: the edited object and the context it is edited in. */
public class EditState implements ChildEntry, Evaluable {
	private Object target;
	private Object context;

	public EditState() {
	}

	public EditState(Object target, Object context) {
		this.target = target;
		this.context = context;
		if (target instanceof Attribute)
			this.attribute = (Attribute) target;
	}

	public Object getTarget() {
		return target;
	}

	public Object getContext() {
		return context;
	}

	/** The group of points (accounts) the item is edited with, or null. */
	private Group3 group;

	public Group3 getGroup() {
		return group;
	}

	public void setGroup(Group3 group) {
		this.group = group;
	}

	/** The object the item stands for (a body of the scene), or null. */
	private Object object;
	/** Where the item is. */
	private Sandbox.Point3 location;
	/** The schedule node the item belongs to, or null. */
	private Attribute attribute;

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Sandbox.Point3 getLocation() {
		return location;
	}

	public void setLocation(Sandbox.Point3 location) {
		this.location = location;
	}

	public Attribute getAttribute() {
		return attribute;
	}

	public void setAttribute(Attribute attribute) {
		this.attribute = attribute;
	}

	/** The six parameter rows of the item (ObjectEditPanel's option rows). */
	public static class Rows {
		public final RowValues slot1 = new RowValues();
		public final RowValues slot2 = new RowValues();
		public final RowValues slot3 = new RowValues();
		public final RowValues slot4 = new RowValues();
		public final RowValues slot5 = new RowValues();
		public final RowValues slot6 = new RowValues();
	}

	private final Rows rowValues = new Rows();
	/** The label the item was last edited under, or null. */
	private String label;
	/** The item's own placement (set by its editor), or null while it has none. */
	private Sandbox.Matrix4 transform;
	/** The move from the item's placement to its target. */
	private Sandbox.Point3 offset = new Sandbox.Point3();

	public Rows getRowValues() {
		return rowValues;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public Sandbox.Matrix4 getTransform() {
		return transform;
	}

	public void setTransform(Sandbox.Matrix4 transform) {
		this.transform = transform;
	}

	/** The placement the item's editor starts from: the item's own, else its object's (null without either). */
	public Sandbox.Matrix4 getBaseTransform() {
		if (transform != null)
			return new Sandbox.Matrix4(transform);
		return object instanceof SceneObject ? ((SceneObject) object).getTransform() : null;
	}

	/** Drops the item's own placement: its editor has taken it over and sets it again on OK. */
	public void clearBaseTransform() {
		transform = null;
	}

	public Sandbox.Point3 getOffset() {
		return new Sandbox.Point3(offset);
	}

	public void setOffset(Sandbox.Point3 offset) {
		this.offset = offset == null ? new Sandbox.Point3() : new Sandbox.Point3(offset);
	}

	/** As a task of a schedule: its rows (links to other tasks), its reminders and its date. */
	private final java.util.ArrayList<Row2> rows = new java.util.ArrayList<>();
	private final java.util.ArrayList<Reminder> reminders = new java.util.ArrayList<>();
	private final java.util.Calendar calendar = java.util.Calendar.getInstance();

	/** The scene object the task moves, or null. */
	public SceneObject getSceneObject() {
		return object instanceof SceneObject ? (SceneObject) object : null;
	}

	/** Where the task starts from: its scene object, or an unplaced one without a name when it has none. */
	public SceneObject getSource() {
		SceneObject sceneObject = getSceneObject();
		return sceneObject != null ? sceneObject : new SceneObject() {
			@Override
			public String getLabel() {
				return "";
			}
		};
	}

	public java.util.ArrayList<Row2> getRows() {
		return rows;
	}

	public java.util.ArrayList<Reminder> getReminders() {
		return reminders;
	}

	/** The task's date. */
	public java.util.Calendar getCalendar() {
		return calendar;
	}

	/** The item's name: the name given to it in its sequence, else the title of the object it stands for, else its target's text. */
	public String getName() {
		if (editName != null)
			return editName;
		Object named = object != null ? object : target;
		return named instanceof Constraint ? ((Constraint) named).getTitle() : named == null ? "" : named.toString();
	}

	/**
	 * Draws the item's part of a time span (a TimeSpan) on the timeline at the date: while the date lies between
	 * start and end, a link from the timeline's origin to the item's location. @return whether it was drawn
	 */
	public boolean paint(boolean facing, Sandbox.Graphics2 origin, java.awt.Graphics2D g, Object span,
			RenderContext context, java.util.Calendar date, Object options, int width, java.util.Calendar start,
			java.util.Calendar end) {
		if (g == null || location == null || date == null || start == null || end == null || date.before(start)
				|| date.after(end))
			return false;
		int x = origin == null ? 0 : Math.round(origin.x), y = origin == null ? 0 : Math.round(origin.y);
		g.drawLine(x, y, x + (int) Math.min(width, Math.round(location.x)), (int) Math.round(location.y));
		return true;
	}

	// ---- as an item of a sequence (SequenceEditor, TreeActions): its own name, value, type, length and note,
	// whether the timeline shows it, and its place and type taken from its sequence

	private String editName;
	private String value = "";
	private String type = "";
	private long duration;
	private String note;
	private boolean visible;

	/** The sequence (schedule node) the item belongs to, or null. */
	public Object getParent() {
		return attribute;
	}

	/** The name given to the item in its sequence, else its name. */
	public String getEditName() {
		return editName != null ? editName : getName();
	}

	public void setName(String name) {
		this.editName = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value != null ? value : "";
	}

	/** What the item does: the type of its sequence (see applyType). */
	public String getType() {
		return type;
	}

	/** How long the item lasts, in milliseconds. */
	public long getDuration() {
		return duration;
	}

	public void setDuration(long duration) {
		this.duration = Math.max(0L, duration);
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getStartText() {
		return FormHelper.formatDateTime(calendar);
	}

	/** The item's end (its date plus its length) as text. */
	public String getEndText() {
		java.util.Calendar end = (java.util.Calendar) calendar.clone();
		end.setTimeInMillis(calendar.getTimeInMillis() + duration);
		return FormHelper.formatDateTime(end);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Readies the item to be drawn on the timeline: an item without a place is put at its sequence's position. */
	public void prepare() {
		if (location == null)
			applyTransform();
	}

	/** Puts the item at its sequence's position (the translation of the sequence's transform). */
	public void applyTransform() {
		Sandbox.Matrix4 transform = attribute != null ? attribute.getTransform() : null;
		if (transform != null)
			location = new Sandbox.Point3(transform.m03, transform.m13, transform.m23);
	}

	/** The item takes its sequence's type. */
	public void applyType() {
		if (attribute != null && attribute.getType() != null)
			type = attribute.getType().name();
	}

	/** The item's row is its sequence's. */
	@Override
	public int getY() {
		return attribute != null ? attribute.getY() : 0;
	}

	@Override
	public java.util.Calendar getDate() {
		return calendar;
	}

	@Override
	public long getSpan() {
		return duration;
	}

	// ---- as an entry edited in an ItemPropertiesPanel: its part of the body, that part's position, the coordinate
	// system it is placed in, what it refers to, and the entries linked to it (its children, each knowing its parent)

	private Column2 part;
	private Sandbox.Point3 partPosition;
	private ConfigStore placement;
	private Object reference;
	private final java.util.ArrayList<ChildEntry> children = new java.util.ArrayList<>();
	private EditState parent;

	public Column2 getPart() {
		return part;
	}

	public void setPart(Column2 part) {
		this.part = part;
	}

	public Sandbox.Point3 getPartPosition() {
		return partPosition;
	}

	public void setPartPosition(Sandbox.Point3 partPosition) {
		this.partPosition = partPosition;
	}

	public ConfigStore getPlacement() {
		return placement;
	}

	public void setPlacement(ConfigStore placement) {
		this.placement = placement;
	}

	public Object getReference() {
		return reference;
	}

	public void setReference(Object reference) {
		this.reference = reference;
	}

	public java.util.ArrayList<ChildEntry> getChildren() {
		return children;
	}

	public void addChild(ChildEntry child) {
		if (child != null && !children.contains(child))
			children.add(child);
	}

	public void removeChild(ChildEntry child) {
		children.remove(child);
	}

	/** The entry this one is linked under, or null. */
	public EditState getLinkParent() {
		return parent;
	}

	public void setParent(EditState parent) {
		this.parent = parent;
	}

	@Override
	public void removeParent(EditState parent) {
		if (this.parent == parent)
			this.parent = null;
	}

	/** The entry's links changed: its sequence is shown again. */
	public void notifyChildrenChanged() {
		if (attribute != null)
			attribute.refresh();
	}

	/** The number of the item in its sequence (from 1), 0 when it is in none (ItemPickerFrame's table). */
	public int getId() {
		return attribute == null ? 0 : attribute.getItems().indexOf(this) + 1;
	}

	/** A property of the item by name (start, end, duration, value, type, note), or null for another name. */
	public Object getProperty(String name) {
		switch (name == null ? "" : name) {
		case "start":
			return getStartText();
		case "end":
			return getEndText();
		case "duration":
			return getDuration();
		case "value":
			return getValue();
		case "type":
			return getType();
		case "note":
			return getNote();
		default:
			return null;
		}
	}

	/** The text of the property ("" when the item has none). */
	public String getPropertyText(String name) {
		Object value = getProperty(name);
		return value == null ? "" : value.toString();
	}
}
