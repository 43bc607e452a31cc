package unnamed;

/** An item whose details the editors show and the stores write. */
public interface DetailItem {

	/** The key of a row that shows no property (a placeholder row). */
	PropertyKey NO_PROPERTY = new ItemProperty("NONE");

	/** A setting of a task shown as a row of its panel (ImportTask): editor kind, label, getter, setter and state. */
	static <T, V> PropertyKey create(TaskKind kind, String label, java.util.function.Function<T, V> getter,
			java.util.function.BiConsumer<T, V> setter, java.util.function.Function<T, ComponentState> state) {
		return new TaskProperty<>(kind, label, getter, setter, state);
	}

	/** The value of the property, or null when the item has none. */
	default Object getValue(PropertyKey key) {
		return null;
	}

	/** Sets the value of the property; true when the item took it. */
	default boolean setValue(PropertyKey key, Object value) {
		return false;
	}

	/** The name the editors show for the item: its NAME value, else its text. */
	default String getDisplayName() {
		Object name = getValue(PropertyKey.NAME);
		return name != null ? name.toString() : toString();
	}
}
