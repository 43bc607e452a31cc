package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The program's layers by name, each shown or hidden in the output; one registry for the program. */
public final class LayerRegistry {
	private static final LayerRegistry INSTANCE = new LayerRegistry();

	private final Map<String, Boolean> layers = new LinkedHashMap<>();
	private final List<Runnable> listeners = new ArrayList<>();

	private LayerRegistry() {
	}

	public static LayerRegistry getInstance() {
		return INSTANCE;
	}

	/** Adds the layer (shown) when it is not there yet. */
	public synchronized void register(String name) {
		if (layers.putIfAbsent(name, Boolean.TRUE) == null)
			fireChanged();
	}

	public synchronized List<String> getNames() {
		return new ArrayList<>(layers.keySet());
	}

	public synchronized boolean isShown(String name) {
		return Boolean.TRUE.equals(layers.get(name));
	}

	public synchronized void setShown(String name, boolean shown) {
		layers.put(name, shown);
		fireChanged();
	}

	/** Tells the listener each time a layer is added, shown or hidden. */
	public synchronized void addListener(Runnable listener) {
		listeners.add(listener);
	}

	private void fireChanged() {
		new ArrayList<>(listeners).forEach(Runnable::run);
	}
}
