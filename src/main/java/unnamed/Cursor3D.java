package unnamed;

import java.awt.Color;
import java.util.ArrayList;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.java3d.utils.geometry.Sphere;

import Sandbox.Color3;
import Sandbox.Point3;
import Sandbox.Vector3;

public class Cursor3D
{
	// --------------------------------------------------
	// FIELDS
	// --------------------------------------------------
	private Color3 ambientColor;
	private Color3 selectionColor;
	private double shininess;
	private double transparency;
	private double radius;
	private double lineWidth;

	private Point3 startPoint;
	private Point3 endPoint;
	private Point3 position;

	private BaseView target;	// the view for which the cursor is set

	protected ArrayList<Constraint2> listeners;

	private MainWindow4 dispatcher;

	private static final String[] STRINGS;

	// Decodes the string table at class load time.
	static
	{
		String[] decoded = new String[19];
		int count = 0;
		String data = "8G0>JU\u000b\rO8,\u0018[Y\u0012A45\u0002\u0014\u00188G0>JU\u000b\rO8,\u0018[Y\u0012A45\u0002\u0014E\u000eJ1\u0015\u0018S/(WF\u0018\u001f\u0008))YZX\u000bG/>VWR\u0005)G$a\u0018\u0015\u0018S/(WF\u0018\u001f\u0008<6Z]N\u0015R\u001e4T[Y\u000b>H9{H[B\u0015Rg{\u000c8G0>JU\u0011[H(7T\u000f>H9{H[B\u0015Rg{VAG\u0017";
		int dataLength = "8G0>JU\u000b\rO8,\u0018[Y\u0012A45\u0002\u0014\u00188G0>JU\u000b\rO8,\u0018[Y\u0012A45\u0002\u0014E\u000eJ1\u0015\u0018S/(WF\u0018\u001f\u0008))YZX\u000bG/>VWR\u0005)G$a\u0018\u0015\u0018S/(WF\u0018\u001f\u0008<6Z]N\u0015R\u001e4T[Y\u000b>H9{H[B\u0015Rg{\u000c8G0>JU\u0011[H(7T\u000f>H9{H[B\u0015Rg{VAG\u0017".length();
		int chunkLength = '\u0014';
		int pos = -1;
		int key = 11;
		boolean lastPart = false;

		while (true)
		{
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;

			do
			{
				int mask;

				switch (index % 7)
				{
					case 0:
						mask = 112;
						break;
					case 1:
						mask = 45;
						break;
					case 2:
						mask = 86;
						break;
					case 3:
						mask = 80;
						break;
					case 4:
						mask = 51;
						break;
					case 5:
						mask = 63;
						break;
					default:
						mask = 32;
						break;
				}

				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);

			decoded[count++] = new String(chars).intern();
			pos += chunkLength;

			if (pos < dataLength)
			{
				chunkLength = data.charAt(pos);
				continue;
			}

			if (lastPart)
				break;

			// switch to the second encoded block
			data = "t?CD;*tsdB_=6.y/BD\u0012t?CD;*tsd]^:=\u0010~.E_\nG%B^ 1(yp\u0011\u000eG%B^ 1(yp\u0011Y!4+\u0011D>PE x7x#_Cnx)b&]\rD>PE x7x#_Cnx\u000ft?CD;*tsdCV012d\u000b@%C[0x5v3\u000b\u0017\u001cT?CD;*tSd\\X\"=\u0006{%_P\u00069>7,P^8=#\u0017t?CD;*tsdBR8=$c#^Y\u00177+x8\u000f@%C[0x5v3\u000b\u0017:-+{";
			dataLength = "t?CD;*tsdB_=6.y/BD\u0012t?CD;*tsd]^:=\u0010~.E_\nG%B^ 1(yp\u0011\u000eG%B^ 1(yp\u0011Y!4+\u0011D>PE x7x#_Cnx)b&]\rD>PE x7x#_Cnx\u000ft?CD;*tsdCV012d\u000b@%C[0x5v3\u000b\u0017\u001cT?CD;*tSd\\X\"=\u0006{%_P\u00069>7,P^8=#\u0017t?CD;*tsdBR8=$c#^Y\u00177+x8\u000f@%C[0x5v3\u000b\u0017:-+{".length();
			chunkLength = '\u0012';
			pos = -1;
			key = 103;
			lastPart = true;
		}

		STRINGS = decoded;
	}

	// --------------------------------------------------
	// PROPERTIES
	// --------------------------------------------------

	public void setSelectionColor(
		Color selColor)
	{
		if (selColor != null)
			selectionColor.set(selColor.getRed(), selColor.getGreen(), selColor.getBlue());
	}

	public Point3 getPosition()
	{
		return position;
	}

	/**
	 * getDistance: Get the current distance from the camera origin
	 * @return
	 */
	public double getDistance()
	{
		return VectorMath.distance(position, target.getCamera().getOrigin(null));
	}

	/**
	 * getTarget: Get the target view of the cursor
	 * @return
	 */
	public BaseView getTarget()
	{
		return target;
	}

	public void setStartPoint(
		Point3 startPoint)
	{
		this.startPoint.set(startPoint);
	}

	// --------------------------------------------------
	// CONSTRUCTOR(S)
	// --------------------------------------------------
	public Cursor3D(
		MainWindow4 dispatcher)
	{
		if (true)
		{
			ambientColor = new Color3((float) 255 / 255, (float) 243 / 255, (float) 155 / 255);
			selectionColor = new Color3(0.0f, 1.0f, 0.0f);

			shininess = 64D;
			transparency = 0.6f;
			radius = 0.02f;
			lineWidth = 2;

			startPoint = new Point3(0, 0, 0);
			endPoint = new Point3(0, 0, 0);
			position = new Point3(0, 0, -1);

			target = null;

			listeners = new ArrayList<>();
		}

		this.dispatcher = dispatcher;

		loadSettings(this.dispatcher.getSettings());
	}

	// --------------------------------------------------
	// FUNCTIONS
	// --------------------------------------------------
	/**
	 * Load the cursor settings from the provided entry map.
	 * @param settings
	 */
	private void loadSettings(
		ConfigStore settings)
	{
		// Colors =
		ambientColor = settings.getTyped(STRINGS[4], Color3.class);
		selectionColor = settings.getTyped(STRINGS[17], Color3.class);
		shininess = settings.getDouble(STRINGS[8], shininess);
		transparency = settings.getDouble(STRINGS[2], transparency);

		// Dimensions
		radius = settings.getDouble(STRINGS[14], radius);
		lineWidth = settings.getDouble(STRINGS[9], lineWidth);
	}

	public void setTarget(
		BaseView target)
	{
		if (this.target == target ||
			target == null ||
			target.getCamera() == null)
			return;

		this.target = target;
	}

	/**
	 * setPosition: Set the spatial position from a point.
	 * @param pt
	 */
	public void setPosition(
		Point3 pt,
		Project2 fromProj)
	{
		if (pt == null) return;

		setPosition(pt.x, pt.y, pt.z, fromProj);
	}

	/**
	 * setPosition: Set the spatial position.
	 * @param x
	 * @param y
	 * @param z
	 */
	public void setPosition(
		double x,
		double y,
		double z,
		Project2 fromProj)
	{
		Point3 result = Project2.fromCoordinates(x, y, z, fromProj);

		position.set(result);

		dispatcher.dispatch(ActionType.PROPAGATE_CURSOR3D_CHANGE, null);
	}

	/**
	 * moveAlongRay: Moves the cursor to where the ray from the camera origin meets the
	 * horizontal plane through the cursor.
	 * @param ray - direction of the ray
	 * @param fromProj - projection the ray is given in
	 */
	public void moveAlongRay(
		Vector3 ray,
		Project2 fromProj)
	{
		if (target == null) return;
		if (target.getCamera() == null) return;

		Vector3 worldRay = null;

		try
		{
			if (true)
			{
				worldRay = new Vector3(ray);
				worldRay = Project2.transformVector(worldRay, fromProj);
				worldRay.normalize();

				Point3 origin = target.getCamera().getOrigin(null);
				Point3 hit = VectorMath.intersect(
									new Point3(0.0f, position.y, 0.0f),
									new Vector3(0.0f, 1.0f, 0.0f),
									origin,
									worldRay);

				if (hit != null)
				{
					position.set(hit);

					dispatcher.dispatch(ActionType.PROPAGATE_CURSOR3D_CHANGE, null);
				}
			}
		}
		catch (Exception primary)
		{
			Exception debugEx = primary;

			// additional data 
			Log.Logger2.debug(Log.stackTrace(debugEx));

			if (true)
			{
				Log.Logger2.debug(STRINGS[16]);

				Log.Logger2.debug(STRINGS[3] + ray);
				Log.Logger2.debug((worldRay != null ? STRINGS[15] + worldRay : STRINGS[18]));
				Log.Logger2.debug((position != null ? STRINGS[10] + position : STRINGS[11]));
				Log.Logger2.debug((startPoint != null ? STRINGS[13] + startPoint : STRINGS[12]));
				Log.Logger2.debug((endPoint != null ? STRINGS[5] + endPoint : STRINGS[7]));
				Log.Logger2.debug((target.getCamera() == null ? STRINGS[6]
					: (target.getCamera().getOrigin(null) != null ? STRINGS[0] + target.getCamera().getOrigin(null) : STRINGS[1])));

				if (primary.getMessage() != null)
					Log.Logger2.error(primary.getMessage());
			}
		}
	}

	/**
	 * offsetFromTarget: Offsets the Cursor3D along its current vector from the camera origin.
	 * @param offset
	 */
	public void offsetFromTarget(
		double offset)
	{
		if (target == null) return;

		Point3 origin = target.getCamera().getOrigin(null);

		double len = VectorMath.distance(position, origin) + offset;
		Vector3 abc = new Vector3(position.x - origin.x, position.y - origin.y, position.z - origin.z);
		abc.normalize();

		position.set(
			origin.x + len * (abc.x),
			origin.y + len * (abc.y),
			origin.z + len * (abc.z));

		dispatcher.dispatch(ActionType.PROPAGATE_CURSOR3D_CHANGE, null);
	}

	/**
	 * setDistance: Set the Cursor3D distance from the camera origin along its current vector.
	 * @param dis
	 */
	public void setDistance(
		double dis)
	{
		if (target == null) return;

		Point3 origin = target.getCamera().getOrigin(null);
		Vector3 abc = new Vector3(position.x - origin.x, position.y - origin.y, position.z - origin.z);
		abc.normalize();

		position.set(
			origin.x + dis * (abc.x),
			origin.y + dis * (abc.y),
			origin.z + dis * (abc.z));

		dispatcher.dispatch(ActionType.PROPAGATE_CURSOR3D_CHANGE, null);
	}

	/**
	 * updateFromInput: sets the cursor position from the point when both flags are set,
	 * otherwise moves it along the ray.
	 * @param pt - the location
	 * @param fromProjPT - the projection of pt
	 * @param ray - the ray direction
	 * @param fromProjV - the projection of ray
	 */
	public void updateFromInput(
		Point3 pt,
		Project2 fromProjPT,
		Vector3 ray,
		Project2 fromProjV,
		boolean fromPT,
		boolean fromRay)
	{
		if (fromPT && fromRay)
		{
			setPosition(pt, fromProjPT);

			return;
		}

		moveAlongRay(ray, fromProjV);
	}

	public BranchGroup buildVisual(
		Color col,
		Point3 start,
		Point3 end)
	{
		return buildVisual(new Color3(col), start, end);
	}

	public BranchGroup buildVisual(
		Color3 col,
		Point3 start,
		Point3 end)
	{
		BranchGroup result = new BranchGroup();

		result.setPickable(false);

		Transform3D move = new Transform3D();
		Vector3 trans = new Vector3(end);

		move.setTranslation(trans);
		TransformGroup mover = new TransformGroup(move);
		mover.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);

		// Build the cursor = 
		Appearance app = new Appearance();
		Material mat = new Material();

		mat.setAmbientColor(ambientColor);

		mat.setEmissiveColor(0.0f, 0.0f, 0.0f);
		mat.setDiffuseColor(ambientColor);

		mat.setSpecularColor(ambientColor);
		mat.setShininess((float) shininess);

		app.setMaterial(mat);

		TransparencyAttributes transAttr = new TransparencyAttributes();
		transAttr.setTransparencyMode(TransparencyAttributes.SCREEN_DOOR);
		transAttr.setTransparency((float) transparency);
		app.setTransparencyAttributes(transAttr);

		Sphere boule = new Sphere((float) radius, Sphere.GENERATE_NORMALS, 20, app);
		mover.addChild(boule);
		result.addChild(mover);

		// Build the cursor line =
		ArrayList<Point3> pointList = new ArrayList<>();
		pointList.add(end);
		pointList.add(start);

		Appearance lineApp = new Appearance();
		lineApp.setLineAttributes(new LineAttributes((float) lineWidth, LineAttributes.PATTERN_SOLID, true));
		lineApp.setTransparencyAttributes(transAttr);

		result.addChild(MeshBuilder.build(pointList, false, col, (float) radius, lineApp, false));

		return result;
	}
}
