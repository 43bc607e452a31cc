package unnamed;

/** The sizes of the context popups: one of each size is shown at a time, the largest on top. */
public enum Size
{
    SMALL,
    MEDIUM,
    LARGE
}
