package app.store;

/**
 * Where a stored value keeps its data.
 */
public enum Annotation {
    /** In memory only: lost when the program ends. */
    RAM,
    /** In a file of its own. */
    FILE,
    /** In a resource store (files named by their source, or the program's class path). */
    STORE
}
