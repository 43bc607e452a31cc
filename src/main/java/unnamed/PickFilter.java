package unnamed;

/** Tells which kinds of hits a pick takes. */
@FunctionalInterface
public interface PickFilter
{
    boolean accepts(HitKind kind);
}
