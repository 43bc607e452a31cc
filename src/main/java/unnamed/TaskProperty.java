package unnamed;

import java.util.function.BiConsumer;
import java.util.function.Function;

/** A setting of a task that its panel shows as a row: its kind of editor, label, getter, setter and state. */
public class TaskProperty<T, V> implements PropertyKey {
	private final TaskKind kind;
	private final String label;
	private final Function<T, V> getter;
	private final BiConsumer<T, V> setter;
	private final Function<T, ComponentState> state;

	public TaskProperty(TaskKind kind, String label, Function<T, V> getter, BiConsumer<T, V> setter, Function<T, ComponentState> state) {
		this.kind = kind;
		this.label = label;
		this.getter = getter;
		this.setter = setter;
		this.state = state;
	}

	public TaskKind getKind() {
		return kind;
	}

	public String getLabel() {
		return label;
	}

	@Override
	public String getName() {
		return label;
	}

	public V get(T task) {
		return getter.apply(task);
	}

	public void set(T task, V value) {
		setter.accept(task, value);
	}

	public ComponentState getState(T task) {
		return state.apply(task);
	}

	@Override
	public String toString() {
		return label;
	}
}
