package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A list of a shape's points with the index of the selected one (-1: none), as its point table shows it. */
public class SelectionList<T> implements Iterable<T> {
    private final List<T> items;
    private final int selectedIndex;

    public SelectionList(List<T> items, int selectedIndex) {
        this.items = new ArrayList<>(items);
        this.selectedIndex = selectedIndex;
    }

    public List<T> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }
}
