package unnamed;

/** A row (task) of an item's timeline: whether the part it moves is hidden in the view. */
public class Row2 {
	private boolean hidden;

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	/** As a link of a schedule task: its name, description, the task linked (owner), its object and times. */
	private String name = "";
	private String description = "";
	private EditState owner;
	private SceneObject sceneObject;
	private long startTime;
	private long endTime;

	public Row2() {
	}

	public Row2(String name, String description, EditState owner, SceneObject sceneObject, long startTime,
			long endTime) {
		this.name = name;
		this.description = description;
		this.owner = owner;
		this.sceneObject = sceneObject;
		this.startTime = startTime;
		this.endTime = endTime;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public EditState getOwner() {
		return owner;
	}

	public SceneObject getSceneObject() {
		return sceneObject;
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}
}
