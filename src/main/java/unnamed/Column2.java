package unnamed;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * A named option of a choice. As a precision choice of a model item, its scale is the bits its coordinates
 * are kept in: those of the point kind it is made from, 1 for the default.
 */
public class Column2 {
	private final String name;
	private final long scale;

	public Column2(String name, long scale) {
		this.name = name;
		this.scale = scale;
	}

	public static Column2 createDefault() {
		return new Column2(Messages.get("precision.default"), 1);
	}

	/** The option of points of doubles. */
	public static Column2 create(Tuple3d point) {
		return new Column2(Messages.get("precision.double"), Double.SIZE);
	}

	/** The option of points of floats. */
	public static Column2 create(Tuple3f point) {
		return new Column2(Messages.get("precision.float"), Float.SIZE);
	}

	public String getName() {
		return name;
	}

	public long getScale() {
		return scale;
	}

	@Override
	public String toString() {
		return name;
	}

	/** Where the option lies as a part of its body (a page linked by a sequence entry): the body's origin until set. */
	private final Sandbox.Point32 position = new Sandbox.Point32();

	public Sandbox.Point32 getPosition() {
		return new Sandbox.Point32(position);
	}

	public void setPosition(org.jogamp.vecmath.Tuple3f position) {
		this.position.set(position);
	}
}
