package unnamed;

/** Whether a fade animation brings a view's image in or takes it out. */
public enum FadeType
{
    FADE_IN,
    FADE_OUT
}
