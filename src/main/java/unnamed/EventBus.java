/*
 * Delivers each posted payload to the consumers subscribed under its topic, in subscription order.
 * Data listeners are wrapped as DATA_CHANGED consumers, and the map keeps each wrapper so
 * unregister can find it.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** Hands the events posted under a topic to the listeners of that topic, on the poster's thread. */
public class EventBus {
	/**
	 * Copy-on-write lists let post iterate while other threads subscribe or unsubscribe.
	 */
	private final Map<EventTopic, List<Consumer<Object>>> listeners = new ConcurrentHashMap<>();

	public void subscribe(EventTopic topic, Consumer<Object> listener) {
		listeners.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(listener);
	}

	public void unsubscribe(EventTopic topic, Consumer<Object> listener) {
		List<Consumer<Object>> list = listeners.get(topic);
		if (list != null)
			list.remove(listener);
	}

	public void post(EventTopic topic, Object payload) {
		Log.Logger2.debug("event " + topic);
		for (Consumer<Object> listener : listeners.getOrDefault(topic, List.of()))
			listener.accept(payload);
	}

	private final Map<DataListener, Consumer<Object>> dataListeners = new ConcurrentHashMap<>();

	/** Tells the listener of each DATA_CHANGED event (a Triplet payload). */
	public void register(DataListener listener) {
		// A payload that is not a Triplet is wrapped in a new one.
		Consumer<Object> consumer = payload -> listener.dataChanged(
				payload instanceof Triplet ? (Triplet) payload : new Triplet(payload));
		// putIfAbsent makes a repeated register a no-op, so a listener is not told twice.
		if (dataListeners.putIfAbsent(listener, consumer) == null)
			subscribe(EventTopic.DATA_CHANGED, consumer);
	}

	public void unregister(DataListener listener) {
		// The stored wrapper is needed because a new lambda would not equal the subscribed one.
		Consumer<Object> consumer = dataListeners.remove(listener);
		if (consumer != null)
			unsubscribe(EventTopic.DATA_CHANGED, consumer);
	}
}
