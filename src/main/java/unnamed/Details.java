package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** The named details of an entry (BoundEntry), in the order they were put. */
public class Details {
	private final Map<String, String> values = new LinkedHashMap<>();

	public void put(String name, String value) {
		values.put(name, value);
	}

	public String get(String name) {
		return values.get(name);
	}

	public Map<String, String> asMap() {
		return java.util.Collections.unmodifiableMap(values);
	}
}
