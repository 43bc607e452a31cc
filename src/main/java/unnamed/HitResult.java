package unnamed;

/** The element of a shape under the cursor: its kind (vertex, edge, face), its index, and where it was hit. */
public class HitResult {
    public final HitKind kind;
    public final int index;
    public final HitScope scope;

    public HitResult(HitKind kind, int index, HitScope scope) {
        this.kind = kind;
        this.index = index;
        this.scope = scope;
    }
}
