package unnamed;

/** How the mouse moves a view's camera: walking, flying, from above, or turning on the spot of a station. */
public enum NavigationMode
{
    WALK,
    FLY,
    BIRDS_EYE,
    STATIONNARY
}
