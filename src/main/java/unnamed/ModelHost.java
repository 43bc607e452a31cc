package unnamed;

/** One row of a property form: the item, the key of the property shown, its kind, label, tool tip and state. */
public class ModelHost {
	private final BaseItem item;
	private final PropertyKey key;
	private final TaskKind taskKind;
	private final Messages value;
	private final Messages text;
	private ComponentState enableState = ComponentState.ENABLED;

	public ModelHost(BaseItem item, PropertyKey key, TaskKind taskKind, Messages value, Messages text) {
		this.item = item;
		this.key = key;
		this.taskKind = taskKind;
		this.value = value;
		this.text = text;
	}

	public BaseItem getItem() {
		return item;
	}

	public PropertyKey getKey() {
		return key;
	}

	public TaskKind getTaskKind() {
		return taskKind;
	}

	/** The label of the row. */
	public Messages getValue() {
		return value;
	}

	/** The tool tip of the row. */
	public Messages getText() {
		return text;
	}

	public ComponentState getEnableState() {
		return enableState;
	}

	public void setEnableState(ComponentState enableState) {
		this.enableState = enableState;
	}
}
