package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A schedule node of the project's timeline (a sequence): its name, the entry or value it holds (its kind
 * telling which), the object it came from, its items (edit states) and whether it is shown expanded or
 * may not be changed.
 */
public class Attribute implements Evaluable, ChildEntry {
	/** Kind of a node that holds a timeline entry (an Event2) as its value. */
	public static final int KIND_ENTRY = 1;

	private Project3 owner;
	private String name = "";
	private int kind = KIND_ENTRY;
	private Object value;
	private Object source;
	private boolean readOnly;
	private boolean expanded;
	private final ArrayList<EditState> items = new ArrayList<>();

	public Attribute() {
	}

	public Attribute(Project3 owner) {
		this.owner = owner;
	}

	/** A new sequence of the project: its name, a note, its start (milliseconds) and its transform. */
	public Attribute(Project3 owner, String name, String note, long start, Sandbox.Matrix4 transform) {
		this(owner);
		this.name = name;
		this.note = note;
		this.start = start;
		this.transform = transform;
	}

	public Project3 getOwner() {
		return owner;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** What the value is: {@link #KIND_ENTRY} for a timeline entry. */
	public int getKind() {
		return kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public Object getValue() {
		return value;
	}

	/** Takes the value (the entry edited) and shows the project again. */
	public void setValue(Object value) {
		this.value = value;
		// Refreshing does something only when the node has an owner.
		refresh();
	}

	/** The object this node was made from (a view listener gives its context menu), or null. */
	public Object getSource() {
		return source;
	}

	public void setSource(Object source) {
		this.source = source;
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public ArrayList<EditState> getItems() {
		return items;
	}

	/** Adds the item to this node (once) and shows the project again. */
	public void addState(EditState state) {
		// Null and items already held (by equals) are skipped, but the project is refreshed either
		// way.
		if (state != null && !items.contains(state))
			items.add(state);
		refresh();
	}

	/** Shows the project's state again after a change of this node. */
	public void refresh() {
		if (owner != null)
			owner.refresh();
	}

	@Override
	public String toString() {
		return name;
	}

	// ---- as a sequence (SequenceEditor, TreeActions): its note, start, transform and type, the time range it is
	// attached to, and where the timeline draws its row

	private String note;
	private long start;
	private Sandbox.Matrix4 transform;
	private SequenceType type = SequenceType.Sequenceur_Slider;
	private Ranged attachment;
	private int y;

	public String getNote() {
		return note;
	}

	public Sandbox.Matrix4 getTransform() {
		return transform;
	}

	public void setTransform(Sandbox.Matrix4 transform) {
		this.transform = transform;
	}

	public SequenceType getType() {
		return type;
	}

	public void setType(SequenceType type) {
		this.type = type;
	}

	/** Takes the items edited for the node: those it does not hold yet join its items; the project is shown again. */
	public void setItems(ArrayList<EditState> items) {
		// Items already held are skipped and order is kept; this never removes any item.
		for (EditState item : items)
			if (!this.items.contains(item))
				this.items.add(item);
		refresh();
	}

	/** The label the node is listed under: its name. */
	public String getLabel() {
		return name;
	}

	/** Attaches the node to the time range: the node starts when the range starts. */
	public void attach(Ranged range) {
		this.attachment = range;
	}

	public void clearAttachment() {
		this.attachment = null;
	}

	public Ranged getAttachment() {
		return attachment;
	}

	@Override
	public int getY() {
		return y;
	}

	/** Where the timeline drew the node's row (pixels from its top). */
	public void setY(int y) {
		this.y = y;
	}

	/** When the node starts: the start of the range it is attached to, else its own. */
	@Override
	public java.util.Calendar getDate() {
		// A new Calendar on each call, so callers may change it without touching the node.
		java.util.Calendar date = java.util.Calendar.getInstance();
		// An attached range with no start falls back to the node's own start.
		if (attachment != null && attachment.getStart() != null)
			date.setTimeInMillis(attachment.getStart().getTimeInMillis());
		else
			date.setTimeInMillis(start);
		return date;
	}

	/** How long the node lasts: its range's length when attached, else the sum of its items' lengths. */
	@Override
	public long getSpan() {
		// When attached, the range's length wins over the items. Unattached with no items, the
		// span is 0.
		if (attachment != null)
			return attachment.getMillis();
		long span = 0L;
		for (EditState item : items)
			span += item.getDuration();
		return span;
	}

	/**
	 * Writes the node as text lines: a header (format version and type), then the node (name, type, start, length)
	 * and a line for each item (name, type, start, length), fields separated by tabs. The filter and the output
	 * path (may be null) are not used by a node; with relations the range the node is attached to is written too.
	 */
	public void export(java.io.DataOutputStream out, String version, String typeId, Object filter, boolean relations,
			Object outputPath) throws java.io.IOException {
		// The platform separator, so files written on different systems differ in their line
		// endings.
		String newline = System.lineSeparator();
		// writeBytes keeps only the low byte of each char, so the type and version must be plain
		// ASCII. The lines below are written as UTF-8.
		out.writeBytes(typeId + "\t" + version + newline);
		out.write((name + "\t" + type + "\t" + FormHelper.formatDateTime(getDate()) + "\t"
				+ FormHelper.formatDuration(getSpan()) + newline).getBytes(StandardCharsets.UTF_8));
		if (relations && attachment != null)
			out.write((attachment.getName() + newline).getBytes(StandardCharsets.UTF_8));
		for (EditState item : items)
			out.write((item.getEditName() + "\t" + item.getType() + "\t" + item.getStartText() + "\t"
					+ FormHelper.formatDuration(item.getDuration()) + newline).getBytes(StandardCharsets.UTF_8));
		out.flush();
	}
}
