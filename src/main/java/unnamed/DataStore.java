package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** An in-memory store of named entries: ResourceLoadTask writes one, MemoryCleanupTask releases it. */
public class DataStore {
	private final Map<String, Object> entries = new ConcurrentHashMap<>();

	/** Stores {@code value} under {@code key}, replacing what was there. */
	public void writeEntry(String key, Object value) {
		entries.put(key, value);
	}

	/** Drops the entry under {@code key}, so that its memory can be collected. */
	public void release(String key) {
		entries.remove(key);
	}

	/** The entry under {@code key}, or null. */
	public Object get(String key) {
		return entries.get(key);
	}

	public boolean contains(String key) {
		return entries.containsKey(key);
	}

	public int size() {
		return entries.size();
	}
}
