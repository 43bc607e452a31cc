package unnamed;

import java.util.function.Supplier;

/** Reads the values of one field out of one data packet's bytestream buffer, in order. */
class ValueReader {
	private final Supplier<Number> source;
	private final int length;
	private int count;

	ValueReader(Supplier<Number> source, int length) {
		this.source = source;
		this.length = length;
	}

	/** @return whether the buffer holds another value */
	boolean hasNext() {
		return count < length;
	}

	Number next() {
		count++;
		return source.get();
	}

	/** @return how many values were read */
	int getCount() {
		return count;
	}
}
