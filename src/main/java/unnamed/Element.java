package unnamed;

/** A part of the model that settings (ItemBase) are keyed by: a filter of points. */
public interface Element extends Key {
}
