package unnamed;

/** A filter change of a FilterPanel: its parameters (the root condition under the panel's key), or none when cleared. */
public class FilterEvent {
	private final ConfigStore params;

	public FilterEvent(ConfigStore params) {
		this.params = params;
	}

	public ConfigStore getParams() {
		return params;
	}

	/** The first condition among the parameters, or null when the filter was cleared. */
	public CompositeCondition getCondition() {
		if (params == null)
			return null;
		for (Object value : params.values())
			if (value instanceof CompositeCondition)
				return (CompositeCondition) value;
		return null;
	}
}
