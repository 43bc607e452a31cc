package unnamed;

/** How a view shows a station's image: as it is, or as the mask over it. */
public enum ImageMode
{
    DEFAULT,
    MASK
}
