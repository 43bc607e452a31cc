package unnamed;

/** Something the 3D scene shows and the views and editors can select and edit. */
public interface SceneObject
{
    /** The object's placement in the scene (its {@link #getTransform}): identity for an object that is not placed. */
    default Sandbox.Matrix4 getMatrix()
    {
        Sandbox.Matrix4 matrix = getTransform();
        if (matrix != null)
            return matrix;
        matrix = new Sandbox.Matrix4();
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

    /** The object's placement now, kept to put it back later (the place dialog): a store holding its position. */
    default ConfigStore snapshot()
    {
        ConfigStore state = new ConfigStore();
        state.put("position", placedAt());
        return state;
    }

    /**
     * Puts the object back at the snapshot's position (where it is when null) and moves it by the transform's
     * translation: the identity restores the snapshot (the place dialog; the flags are for the kinds that use them).
     */
    default void apply(Sandbox.Transform transform, ConfigStore snapshot, boolean first, boolean second, boolean third,
            boolean fourth)
    {
        Object kept = snapshot == null ? null : snapshot.get("position");
        Sandbox.Point3 position = kept instanceof Sandbox.Point3 ? new Sandbox.Point3((Sandbox.Point3) kept) : placedAt();
        position.x += transform.m03;
        position.y += transform.m13;
        position.z += transform.m23;
        setPosition(position);
    }

    private Sandbox.Point3 placedAt()
    {
        Sandbox.Matrix4 placement = getTransform();
        return placement == null ? new Sandbox.Point3() : new Sandbox.Point3(placement.m03, placement.m13, placement.m23);
    }

    /** Places the object by the transform: moves it to the transform's translation (the flags are for the kinds that use them). */
    default void applyTransform(Sandbox.Transform transform, ConfigStore system, boolean first, boolean second, boolean third,
            boolean fourth)
    {
        setPosition(new Sandbox.Point3(transform.m03, transform.m13, transform.m23));
    }
}
