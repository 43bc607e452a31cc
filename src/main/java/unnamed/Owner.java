package unnamed;

/** The window or panel that owns a table (BorderedTable, HighlightTable, ColoredRowTable keep it). */
public interface Owner {
}
