package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Named values kept in the order they were put. */
public class Attributes {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public void put(String key, Object value) {
		values.put(key, value);
	}

	public Object get(String key) {
		return values.get(key);
	}

	public Set<Map.Entry<String, Object>> entries() {
		return values.entrySet();
	}

	/** @return the values as texts */
	public Map<String, String> asMap() {
		Map<String, String> result = new LinkedHashMap<>();
		for (Map.Entry<String, Object> entry : values.entrySet())
			result.put(entry.getKey(), String.valueOf(entry.getValue()));
		return result;
	}
}
