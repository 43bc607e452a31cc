package unnamed;

/** A shape's point table as a property value: the action it stands for and the point list with its selected row. */
public class TableModelWrapper {
    private final EntryAction action;
    private final SelectionList<?> list;
    /** The rows of the table: the listed items. */
    public final Object rows;

    public TableModelWrapper(EntryAction action, SelectionList<?> list) {
        this.action = action;
        this.list = list;
        this.rows = list == null ? null : list.getItems();
    }

    public EntryAction getAction() {
        return action;
    }

    public SelectionList<?> getList() {
        return list;
    }

    /** The selected row, or -1. */
    public int getIndex() {
        return list == null ? -1 : list.getSelectedIndex();
    }
}
