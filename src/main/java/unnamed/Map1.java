package unnamed;

import java.util.HashMap;

/** A map of named values that MeshConverter gathers about the faces of a body. */
public class Map1 extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	/** The number under the key, or the default when there is none. */
	public double get(String key, double def) {
		Object value = get(key);
		return value instanceof Number ? ((Number) value).doubleValue() : def;
	}
}
