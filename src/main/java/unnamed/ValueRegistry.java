package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Values registered under names, kept in the order they came (the registries of an item provider). */
public class ValueRegistry {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void put(String name, Object value) {
		values.put(name, value);
	}

	public Object get(String name) {
		return values.get(name);
	}

	public Map<String, Object> asMap() {
		return values;
	}
}
