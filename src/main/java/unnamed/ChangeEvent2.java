package unnamed;

import java.util.EventObject;
import java.util.LinkedHashMap;
import java.util.Map;

/** A change told to {@link ChangeListener2}s: its name, what it concerns (the source) and named properties. */
public class ChangeEvent2 extends EventObject {
	private static final long serialVersionUID = 1L;
	private final String name;
	private final Map<String, Object> properties = new LinkedHashMap<>();

	public ChangeEvent2(String name, Object source) {
		super(source == null ? name : source);
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void put(String key, Object value) {
		properties.put(key, value);
	}

	public Object get(String key) {
		return properties.get(key);
	}
}
