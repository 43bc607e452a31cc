package unnamed;

/** A change of the model told to the panels that show it (ModelListener2): what changed, on which body, and whether it is still going on. */
public class ChangeAction {
	private final ChangeType changeType;
	private final Body body;
	private final boolean adjusting;

	public ChangeAction(ChangeType changeType, Body body, boolean adjusting) {
		this.changeType = changeType;
		this.body = body;
		this.adjusting = adjusting;
	}

	public ChangeType getChangeType() {
		return changeType;
	}

	/** The body that changed, or null for a change of the whole model. */
	public Body getBody() {
		return body;
	}

	/** Whether the change is still going on (a drag): panels wait for its end. */
	public boolean isAdjusting() {
		return adjusting;
	}
}
