package unnamed;

/** What a pick hit: a vertex, an edge or a face of a shape, or a point of a station's panorama. */
public enum HitKind
{
    VERTEX,
    EDGE,
    FACE,
    PANORAMIC
}
