package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/** The shape factory and registry: makes a shape from its type code and reads a saved shape back. */
public final class ElementLoader {
	/** Type code to shape class; named so that the registry builds before every shape does. */
	private static final Map<Integer, String> SHAPES = new TreeMap<>();

	static {
		register(3408, "unnamed.SphereShape");
		register(3412, "unnamed.ArcCapsule");
		register(3501, "unnamed.QuadSurface");
		register(3503, "unnamed.EllipsoidObject");
		register(3504, "unnamed.PanelShape");
	}

	private ElementLoader() {
	}

	public static void register(int typeId, String className) {
		SHAPES.put(typeId, className);
	}

	/**
	 * The shape type that a creation mode of the option bar (TransformModePanel) makes: the mode's code when it is a
	 * type code (3408, the cut volume), else the kind its extra names; -1 for a mode that makes no shape.
	 */
	public static int typeOf(int mode, String extra) {
		return isKnown(mode) ? mode : "sphere".equals(extra) ? 3408 : -1;
	}

	public static boolean isKnown(int typeId) {
		return SHAPES.containsKey(typeId);
	}

	/** @return a new shape of the type for the window and project, null for an unknown code */
	public static AbstractShape create(int typeId, MainWindow4 window, Campaign campaign) {
		String name = SHAPES.get(typeId);
		if (name == null)
			return null;
		try {
			Class<? extends AbstractShape> type = Class.forName(name).asSubclass(AbstractShape.class);
			return type.getConstructor(MainWindow4.class, Campaign.class).newInstance(window, campaign);
		} catch (ReflectiveOperationException | ClassCastException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
	}

	/**
	 * Reads a body of a model stream (TreeLoader) that its write wrote: a shape by its code, else a plain body, a
	 * mesh, a cylinder or an outline. @param update whether a shape computes its mesh once read
	 * @return the body, null for an unknown code or a state that could not be read
	 */
	public static Body load(StreamReader in, Campaign campaign, String basePath, String entryName, boolean update)
			throws IOException {
		int code = in.readInt();
		if (isKnown(code))
			return readShape(code, in, campaign, null, null, update);
		Body body = code == MeshBody.TYPE_ID ? new MeshBody(null, new double[0], new int[0])
				: code == Geometric.TYPE_ID ? new Geometric(null, campaign)
				: code == MapEntry.TYPE_ID ? new MapEntry(null, campaign) : code == 0 ? new Body() : null;
		if (body == null) {
			Log.Logger2.warn("Unknown body type " + code);
			return null;
		}
		body.readBody(in);
		return body;
	}

	/** @return the name of a kind of body by its code: the shape's class, else the body's */
	public static String typeName(int typeId) {
		String name = SHAPES.get(typeId);
		return name != null ? name.substring(name.lastIndexOf('.') + 1)
				: typeId == MeshBody.TYPE_ID ? "MeshBody" : typeId == Geometric.TYPE_ID ? "Geometric"
				: typeId == MapEntry.TYPE_ID ? "MapEntry" : "Body";
	}

	/**
	 * Reads a shape that AbstractShape.write wrote: its type code, then its state.
	 * @param update whether the shape computes its mesh once read
	 * @return the shape, null for an unknown code or a state that could not be read
	 */
	public static AbstractShape read(DataInputStream in, Campaign campaign, String version, String typeId, boolean update)
			throws IOException {
		return readShape(in.readInt(), in, campaign, version, typeId, update);
	}

	private static AbstractShape readShape(int code, DataInputStream in, Campaign campaign, String version, String typeId,
			boolean update) throws IOException {
		AbstractShape shape = create(code, null, campaign);
		if (shape == null) {
			Log.Logger2.warn("Unknown shape type " + code);
			return null;
		}
		if (!shape.readState(in, version, typeId))
			return null;
		if (update)
			shape.updateGeometry();
		return shape;
	}
}
