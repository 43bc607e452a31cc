package unnamed;

/** Where an object of the project is drawn: in the point of view, the top view (map) or the 3D view. */
public enum DrawMode
{
    DRAWN,
    DRAWN_IN_MAP,
    DRAWN_IN_3D
}
