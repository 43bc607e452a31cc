package unnamed;

import Sandbox.Point3;

/** The camera of a map view: the point it looks down from, put on the view's canvas by {@link #apply()}. */
public class MapSettings
{
	private final BaseView view;
	private final Point3 position = new Point3();

	public MapSettings(BaseView view)
	{
		this.view = view;
	}

	/** @return a copy of the camera's position (the frame is not used: positions are in the project's frame) */
	public Point3 getPosition(Object frame)
	{
		return new Point3(position);
	}

	public void setPosition(double x, double y, double z)
	{
		position.set(x, y, z);
	}

	/** Puts the camera of the view's canvas at the position. */
	public void apply()
	{
		view.getCanvas().setEyePosition(position.x, position.y, position.z, null);
		view.refresh();
	}
}
