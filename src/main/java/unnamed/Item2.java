package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Map;

import org.jogamp.vecmath.Quat4d;
import org.jogamp.vecmath.Vector3d;

/**
 * An item of a motion (ViewerDialog): the scene object it moves over a time span from its placement by a motion
 * transform, its six slider rows (x, y, z, yaw, scale, pitch), its coordinate system (the placement at the current
 * time, stored as the target's own), its rows (the first tells whether the part is hidden) and its child parts.
 */
public class Item2 {
	/** The key under which a coordinate system holds its matrix (as FormHelper.resolveSelection reads it). */
	private static final String TRANSFORM_KEY = "transform";

	/** The six parameter rows of an item. */
	public static class AxisSettings {
		public final RowValues first = new RowValues();
		public final RowValues second = new RowValues();
		public final RowValues third = new RowValues();
		public final RowValues fourth = new RowValues();
		public final RowValues fifth = new RowValues();
		public final RowValues sixth = new RowValues();
	}

	private final CoordinateTarget target;
	private final AxisSettings axisSettings = new AxisSettings();
	private final ArrayList<Item2> children = new ArrayList<>();
	private final ArrayList<Row2> rows = new ArrayList<>();
	private final Sandbox.Transform placement = new Sandbox.Transform();
	private final Sandbox.Transform motion = new Sandbox.Transform();
	private ConfigStore coordinateSystem;
	private Calendar startTime;
	private Calendar endTime;
	private long currentTime;

	/** An item that moves the target from its present placement; no motion and no time span yet. */
	public Item2(CoordinateTarget target) {
		this.target = target;
		axisSettings.first.setValues("X", true, true, -100, 100, 20);
		axisSettings.second.setValues("Y", true, true, -100, 100, 20);
		axisSettings.third.setValues("Z", true, true, -100, 100, 20);
		axisSettings.fourth.setValues("Yaw", true, true, -180, 180, 45);
		axisSettings.fifth.setValues("Scale", true, true, 0, 200, 25);
		axisSettings.sixth.setValues("Pitch", true, true, -90, 90, 30);
		rows.add(new Row2());
		placement.setIdentity();
		motion.setIdentity();
		ConfigStore system = target == null ? null : target.getCoordinateSystem();
		Sandbox.Matrix4 matrix = matrixOf(system, target);
		if (matrix != null)
			placement.set(new Sandbox.Transform(matrix));
		coordinateSystem = system;
	}

	public CoordinateTarget getTarget() {
		return target;
	}

	public AxisSettings getAxisSettings() {
		return axisSettings;
	}

	/** @return the child parts, moved with the item (a caller adds to it) */
	public ArrayList<Item2> getChildren() {
		return children;
	}

	/** @return the rows of the item; the first tells whether its part is hidden in the view */
	public ArrayList<Row2> getRows() {
		return rows;
	}

	public ConfigStore getCoordinateSystem() {
		return coordinateSystem;
	}

	public void setCoordinateSystem(ConfigStore system) {
		coordinateSystem = system;
	}

	/** @return the start and end of the time span in milliseconds, or null without one */
	public long[] getTimeRange() {
		if (startTime == null || endTime == null)
			return null;
		return new long[] { startTime.getTimeInMillis(), endTime.getTimeInMillis() };
	}

	public Calendar getStartTime() {
		return startTime;
	}

	public Calendar getEndTime() {
		return endTime;
	}

	/** Sets the time span over which the motion (a transform, from the start placement) takes the item. */
	public void setMotion(Calendar start, Calendar end, Sandbox.Transform motion) {
		startTime = start;
		endTime = end;
		this.motion.set(motion);
	}

	/** Sets the current time (milliseconds), within the time span. */
	public void setTime(long millis) {
		currentTime = millis;
	}

	/** Goes to the start of the time span and places the item there. */
	public void initTimeline() {
		if (startTime != null)
			currentTime = startTime.getTimeInMillis();
		initTransform();
	}

	/**
	 * Builds the placement at the current time (the start placement followed by the share of the motion reached,
	 * its move and turn interpolated) into a coordinate system of its own, which it returns.
	 */
	public Sandbox.Transform initTransform() {
		double share = 0;
		long[] range = getTimeRange();
		if (range != null && range[1] > range[0])
			share = Math.max(0, Math.min(1, (currentTime - range[0]) / (double) (range[1] - range[0])));
		Quat4d identity = new Quat4d(0, 0, 0, 1);
		Quat4d turn = new Quat4d();
		motion.get(turn);
		identity.interpolate(turn, share);
		Vector3d move = new Vector3d();
		motion.get(move);
		move.scale(share);
		Sandbox.Transform step = new Sandbox.Transform();
		step.set(identity, move, 1);
		Sandbox.Transform result = new Sandbox.Transform(placement);
		result.mul(step);
		ConfigStore system = new ConfigStore();
		Sandbox.Matrix4 matrix = new Sandbox.Matrix4(result);
		if (target instanceof Body || target instanceof BaseView || coordinateSystem == null
				|| coordinateSystem.entries().isEmpty()) {
			system.put(TRANSFORM_KEY, matrix);
		} else {
			Map.Entry<Object, Object> first = coordinateSystem.entries().iterator().next();
			ConfigStore inner = first.getValue() instanceof ConfigStore ? new ConfigStore((ConfigStore) first.getValue())
					: new ConfigStore();
			inner.put(TRANSFORM_KEY, matrix);
			system.put(first.getKey(), inner);
		}
		coordinateSystem = system;
		return result;
	}

	/** The matrix of the coordinate system, read as FormHelper.resolveSelection reads it; null without one. */
	private static Sandbox.Matrix4 matrixOf(ConfigStore system, SceneObject object) {
		if (system == null)
			return null;
		Object value = null;
		if (object instanceof Body || object instanceof BaseView) {
			value = system.get(TRANSFORM_KEY);
		} else if (!system.entries().isEmpty()) {
			Object inner = system.entries().iterator().next().getValue();
			if (inner instanceof ConfigStore)
				value = ((ConfigStore) inner).get(TRANSFORM_KEY);
		}
		return value instanceof org.jogamp.vecmath.Matrix4f ? new Sandbox.Matrix4((org.jogamp.vecmath.Matrix4f) value) : null;
	}
}
