package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/** A model document read from a file of a campaign: its attributes, dates and parts. */
public class Document2 {
	private final Attributes attributes = new Attributes();
	private final Map<DateField, Object> fields = new EnumMap<>(DateField.class);
	private final List<Document2> children = new ArrayList<>();
	private Date created;
	private Date modified;
	private long timestamp = System.currentTimeMillis();
	private double[] offset;

	/** Reads the attributes of the document from its stream. */
	public void read(InputStream in) throws IOException {
		Properties values = new Properties();
		values.load(in);
		for (String key : values.stringPropertyNames())
			attributes.put(key, values.getProperty(key));
	}

	public Attributes getAttributes() {
		return attributes;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	/** Sets the modification date; the change is told when asked. */
	public void setModified(Date modified, boolean notify) {
		this.modified = modified;
		if (notify)
			fireChange(ChangeType.GROUP_MODIFIED_LIGHT, false, ChangeScope.locally);
	}

	public void setField(DateField field, Object value, boolean notify) {
		fields.put(field, value);
		if (notify)
			fireChange(ChangeType.GROUP_MODIFIED_LIGHT, false, ChangeScope.locally);
	}

	/** Marks the document as changed now. */
	public void fireChange(ChangeType type, boolean undoable, ChangeScope scope) {
		timestamp = System.currentTimeMillis();
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getChildCount() {
		return children.size();
	}

	public Document2 getChild(int index) {
		return children.get(index);
	}

	public double[] getOffset() {
		return offset;
	}
}
