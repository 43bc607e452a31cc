package unnamed;

/** What a table of a shape's points hands back: the whole edited list, or the row selected. */
public enum EntryAction {
    FULL_LIST, SELECT_INDEX
}
