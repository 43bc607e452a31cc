package unnamed;

/** Something the 3D scene shows and the views and editors can select and edit. */
public interface SceneObject
{
    /** The object's placement in the scene: identity for an object that is not placed. */
    default Sandbox.Matrix4 getMatrix()
    {
        Sandbox.Matrix4 matrix = new Sandbox.Matrix4();
        matrix.setIdentity();
        return matrix;
    }

    /** The object's property under the key, or null (none without properties). */
    default Object getProperty(String key)
    {
        return null;
    }

    /** Keeps the value under the key (objects without properties ignore it); notify tells the listeners. */
    default void setProperty(String key, Object value, boolean notify)
    {
    }

    /** The name editors show for the object. */
    default String getLabel()
    {
        return String.valueOf(this);
    }

    /** The coordinate system the object is placed in (a store holding its matrix), or null. */
    default ConfigStore getCoordinateSystem()
    {
        return null;
    }

    /** The object's placement, or null for objects without one. */
    default Sandbox.Matrix4 getTransform()
    {
        return null;
    }

    /** Moves the object to the point (objects without a placement ignore it). */
    default void setPosition(Sandbox.Point3 position)
    {
    }

    /** Places the object by the transform: moves it to the transform's translation (the flags are for the kinds that use them). */
    default void applyTransform(Sandbox.Transform transform, ConfigStore system, boolean first, boolean second, boolean third,
            boolean fourth)
    {
        setPosition(new Sandbox.Point3(transform.m03, transform.m13, transform.m23));
    }
}
