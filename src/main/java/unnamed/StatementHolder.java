package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

/** A statement made on first use, one per thread (JDBC statements are not shared); all made ones can be closed. */
public class StatementHolder<T> {
	private final Supplier<T> supplier;
	private final ThreadLocal<T> current = new ThreadLocal<>();
	private final List<T> made = new ArrayList<>();

	public StatementHolder(Supplier<T> supplier) {
		this.supplier = supplier;
	}

	/** This thread's statement, made when it has none yet (null when it cannot be made). */
	public T get() {
		T value = current.get();
		if (value == null) {
			value = supplier.get();
			if (value != null) {
				current.set(value);
				synchronized (made) {
					made.add(value);
				}
			}
		}
		return value;
	}

	/** Every statement made so far. */
	public Collection<T> values() {
		synchronized (made) {
			return new ArrayList<>(made);
		}
	}
}
