package unnamed;

import Sandbox.Point32;

/** A waypoint of a sheet: its number, position in the scene, heading angle (radians), type, wait (milliseconds) and text. */
public class Account implements Evaluable {
	private int id;
	private final Group3 sheet;
	private final Point32 position;
	private final float angle;
	private final String type;
	private long waitDuration;
	private final String text;

	public Account(int id, Group3 sheet, float x, float y, float z, float angle, String type, long waitDuration, String text) {
		this.id = id;
		this.sheet = sheet;
		this.position = new Point32(x, y, z);
		this.angle = angle;
		this.type = type;
		this.waitDuration = waitDuration;
		this.text = text;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public Group3 getSheet() {
		return sheet;
	}

	public Point32 getPosition() {
		return new Point32(position);
	}

	public float getAngle() {
		return angle;
	}

	public String getType() {
		return type;
	}

	public long getWaitDuration() {
		return waitDuration;
	}

	/** The wait at the point, in milliseconds (as getWaitDuration). */
	public long getDuration() {
		return waitDuration;
	}

	public void setDuration(long waitDuration) {
		this.waitDuration = waitDuration;
	}

	public String getText() {
		return text;
	}
}
