package unnamed;

/** The events a view tells its listeners of: mouse buttons, orientation, opening and closing, image and history changes. */
public enum EventType
{
    EVT_TYPE_MOUSE_PRESSED,
    EVT_TYPE_MOUSE_RELEASED,
    EVT_TYPE_ORIENT_CHANGE,
    EVT_TYPE_OPEN,
    EVT_TYPE_CLOSE,
    EVT_TYPE_IMAGE_OK,
    EVT_TYPE_HISTORY_CHANGE,
    EVT_TYPE_FINISHED;

    /** The bit of this event type, joined with those of the others: a set of event types as one number. */
    public int mask(EventType... others)
    {
        int mask = 1 << ordinal();
        for (EventType other : others)
        {
            mask |= 1 << other.ordinal();
        }
        return mask;
    }
}
