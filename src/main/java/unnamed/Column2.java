package unnamed;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * A named option of a choice. As a precision choice of a model item, its scale is the bits its coordinates
 * are kept in: those of the point kind it is made from, 1 for the default.
 */
public class Column2 {
	private String name;
	private final long scale;

	public Column2(String name, long scale) {
		this.name = name;
		this.scale = scale;
	}

	public static Column2 createDefault() {
		return new Column2(Messages.get("precision.default"), 1);
	}

	/** The option of points of doubles. */
	public static Column2 create(Tuple3d point) {
		return new Column2(Messages.get("precision.double"), Double.SIZE);
	}

	/** The option of points of floats. */
	public static Column2 create(Tuple3f point) {
		return new Column2(Messages.get("precision.float"), Float.SIZE);
	}

	public String getName() {
		return name;
	}

	public long getScale() {
		return scale;
	}

	@Override
	public String toString() {
		return name;
	}

	/** Where the option lies as a part of its body (a page linked by a sequence entry): the body's origin until set. */
	private final Sandbox.Point32 position = new Sandbox.Point32();

	public Sandbox.Point32 getPosition() {
		return new Sandbox.Point32(position);
	}

	public void setPosition(org.jogamp.vecmath.Tuple3f position) {
		this.position.set(position);
	}

	/* As a point entry of a body (ListDialog): id, name, position, comment, active, its key, kind and whether it may be edited. */

	private int id;
	private String comment = "";
	private boolean active = true;
	private String key = java.util.UUID.randomUUID().toString();
	private EntryType type = EntryType.USER_DEFINED;
	private boolean editable = true;

	/** A new point entry that the user adds (named and placed later). */
	public Column2() {
		this("", 1);
	}

	/** A point entry of the body's data, at the position; not editable when locked. */
	public Column2(int id, String name, Sandbox.Point32 position, EntryType type, boolean editable) {
		this(name, 1);
		this.id = id;
		this.position.set(position);
		this.type = type;
		this.editable = editable;
	}

	/** Takes the name, position, comment, active state and id of the other entry (its key and kind stay). */
	public void copyFrom(Column2 other) {
		name = other.name;
		position.set(other.position);
		comment = other.comment;
		active = other.active;
		id = other.id;
	}

	/** A copy of the entry, the same key and kind. */
	public Column2 copy() {
		Column2 copy = new Column2(name, scale);
		copy.copyFrom(this);
		copy.key = key;
		copy.type = type;
		copy.editable = editable;
		return copy;
	}

	/** A new entry of the key (of the user's kind until its data is saved into it). */
	public static Column2 ofKey(String key) {
		Column2 entry = new Column2();
		entry.key = key;
		return entry;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment == null ? "" : comment;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getKey() {
		return key;
	}

	public EntryType getType() {
		return type;
	}

	public boolean isEditable() {
		return editable;
	}
}
