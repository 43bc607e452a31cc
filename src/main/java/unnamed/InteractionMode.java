package unnamed;

/** What a drag of the mouse does in a view: select, or move the camera. */
public enum InteractionMode
{
    SELECT,
    /**
     * A drag moves the camera; nothing gets selected.
     */
    CHANGE_CAMERA_POSITION
}
