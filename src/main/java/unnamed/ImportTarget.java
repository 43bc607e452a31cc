package unnamed;

import java.util.Collection;
import java.util.Date;
import java.util.stream.Stream;

/**
 * An entry of the project tree that imports and drag-and-drop go to: a keyed, typed node with a path, a date,
 * attributes and properties, its context-menu entries and its bundle for transfer.
 */
public abstract class ImportTarget {

	/** The entry and what it holds as a bundle; with expand the bundle is finished. */
	public abstract Bundle toBundle(boolean expand);

	/** The value of a key as the evaluators ask it ("name", "type" …). */
	public abstract Object evaluate(String key, String... condition);

	/** The context-menu entries the entry offers for the item. */
	public abstract Collection<MenuEntry2> getChildren(Object item);

	public abstract String getTypeName();

	public abstract String getCategory();

	public abstract String getKey();

	/** The size of the entry's file, 0 without one. */
	public abstract long getLength();

	protected abstract boolean setPath(String path, boolean loading);

	protected abstract boolean setLastModified(Date lm, boolean loading);

	public abstract boolean isEditable();

	/** The entry's file path, or null. */
	public abstract String getPath();

	public abstract boolean moveTo(String path, boolean loading);

	public abstract boolean isDeleted();

	public abstract boolean setDeleted(boolean isDeleted, boolean loading);

	public abstract Object getAttribute(String key);

	public abstract String getComment();

	public abstract void setPng(boolean png, boolean loading);

	protected abstract XmlConfig getXmlConfig();

	protected abstract DesktopOpener getOpener();

	public abstract void setAttribute(String key, Object value, boolean loading);

	public abstract void setHeading(String heading, boolean flag);

	/** The keys of the properties the entry shows. */
	public abstract Stream<PropertyKey> getPropertyKeys();

	public abstract ComponentState getPropertyState(PropertyKey key, Object value);

	/** The value of a property; a plain entry has none of its own. */
	public Object getProperty(PropertyKey key) {
		return null;
	}

	public abstract boolean setProperty(PropertyKey key, Object value, boolean changed);

	/** Gives the entry an attribute from an import's rule; applied: as loaded, not as a change of the user. */
	public void addMetaImport(String key, String value, boolean applied) {
		setAttribute(key, value, applied);
	}

	/** One line on the entry: its key, and its comment when it has one. */
	public String getSummary() {
		String comment = getComment();
		return StringUtils.isEmpty(comment) ? getKey() : getKey() + " - " + comment;
	}
}
