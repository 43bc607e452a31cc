package unnamed;

import Sandbox.Matrix4;

/**
 * A reminder of a schedule task: its number, text, the move of the task's point (a matrix), the task's date
 * when it was made, whether its period is on, and the period's start and end (milliseconds).
 */
public class Reminder {
	private final String id;
	private final String text;
	private final Matrix4 matrix;
	private final long time;
	private final boolean active;
	private final long start;
	private final long end;

	public Reminder(String id, String text, Matrix4 matrix, long time, boolean active, long start, long end) {
		this.id = id;
		this.text = text;
		this.matrix = matrix == null ? null : new Matrix4(matrix);
		this.time = time;
		this.active = active;
		this.start = start;
		this.end = end;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public Matrix4 getMatrix() {
		return matrix;
	}

	public long getTime() {
		return time;
	}

	public boolean isActive() {
		return active;
	}

	public long getStart() {
		return start;
	}

	public long getEnd() {
		return end;
	}

	/** From start to end, in milliseconds (0 when the end is before the start). */
	public long getDuration() {
		return Math.max(0, end - start);
	}

	/** The smallest span of the timeline that holds the reminder's duration. */
	public Period getPeriod() {
		long day = 24L * 3600 * 1000;
		long duration = getDuration();
		return duration <= day ? Period.DAILY
				: duration <= 7 * day ? Period.WEEKLY : duration <= 31 * day ? Period.MONTHLY : Period.YEARLY;
	}
}
