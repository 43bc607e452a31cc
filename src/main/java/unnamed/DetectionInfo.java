package unnamed;

/** The report of a detection: the operation, where it stands and, once done, the length and count of what it made. */
public class DetectionInfo {
	private Operation operation;
	private OperationState state;
	private double length;
	private int count;
	private Body item;

	public Operation getOperation() {
		return operation;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	public OperationState getState() {
		return state;
	}

	public void setState(OperationState state) {
		this.state = state;
	}

	public double getLength() {
		return length;
	}

	public void setLength(double length) {
		this.length = length;
	}

	/** The number of segments made. */
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public Body getItem() {
		return item;
	}

	public void setItem(Body item) {
		this.item = item;
	}

	@Override
	public String toString() {
		return operation + " " + state + (item != null ? " " + item.getTitle() + " " + length + " m, " + count : "");
	}
}
