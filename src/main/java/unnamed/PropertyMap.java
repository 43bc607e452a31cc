package unnamed;

import java.util.HashMap;

/** Named values (settings, styles, header fields) with typed reads that fall back to a default. */
public class PropertyMap extends HashMap<Object, Object> {
	private static final long serialVersionUID = 1L;

	/** The value of the key as text, or the default when it has none. */
	public String getString(Object key, String defaultValue) {
		Object value = get(key);
		return value == null ? defaultValue : value.toString();
	}
}
