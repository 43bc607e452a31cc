package unnamed;

/** A counter handed to a method that counts up in it (an index of rows laid out, items found). */
public class IntAccumulator {
	private int value;

	public IntAccumulator(int value) {
		this.value = value;
	}

	public int get() {
		return value;
	}

	public void set(int value) {
		this.value = value;
	}

	public void increment() {
		value++;
	}
}
