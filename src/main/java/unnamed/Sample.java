package unnamed;

/** One record (point) of a compressed vector: a value for each field of its prototype. */
public class Sample {
	private final BaseConfig config;
	private final Number[] values;

	Sample(BaseConfig config, Number[] values) {
		this.config = config;
		this.values = values;
	}

	/** @return the value of the field of that name, or null when the record has no such field */
	public Number getValue(String name) {
		int index = config.indexOf(name);
		return index < 0 ? null : values[index];
	}

	public Number getValue(int field) {
		return values[field];
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0)
				text.append(", ");
			text.append(config.entries.get(i)).append('=').append(values[i]);
		}
		return text.toString();
	}
}
