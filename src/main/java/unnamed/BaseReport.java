package unnamed;

/**
 * The status of a processing stage (detection, propagation, texturing) as one line of text for the user: which
 * stage, in which state, and how far it went.
 */
public abstract class BaseReport {
	/** The processing stages. */
	public enum Type {
		DETECT, PROPAG, TEXTURING
	}

	/** The states of a stage. */
	public enum State {
		ONGOING, DONE_SUCCESS, DONE_FAIL, PENDING, ABORT
	}

	protected Type mode = Type.DETECT;
	protected State state = State.PENDING;
	/** how many items the stage found */
	protected double count;
	/** how far the stage went, in percent */
	protected double progress;

	public Type getMode() {
		return mode;
	}

	public void setMode(Type mode) {
		this.mode = mode;
	}

	public State getState() {
		return state;
	}

	public void setState(State state) {
		this.state = state;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		this.progress = progress;
	}

	/** The kind of report: 1 for a threshold report, 2 for a weight report. */
	public abstract int getKind();

	/** The line of text that tells the status; null when the state has none. */
	public abstract String describe();

	@Override
	public String toString() {
		return describe();
	}
}
