package unnamed;

/** Where an object of the project is drawn: in the point of view, the top view (map) or the 3D view. */
public enum DrawMode implements PropertyKey
{
    DRAWN,
    DRAWN_IN_MAP,
    DRAWN_IN_3D,
    /** The colour the object is drawn with (a row of the property sheet, EditorPanel; not a place it is drawn in). */
    COLOR
}
