package unnamed;

/** Marks a store whose entries can be put in order. */
public interface Sortable {
}
