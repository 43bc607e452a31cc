package unnamed;

import Sandbox.Point3;

/** State shared by all views: the 3D cursor the user places. */
public final class GlobalState
{
    /** The 3D cursor: where it stands and whether it is shown. */
    public static final class CursorState
    {
        public final Point3 position = new Point3();

        public boolean visible;
    }

    public static final CursorState cursor = new CursorState();

    private GlobalState()
    {
    }
}
