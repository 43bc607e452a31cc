package unnamed;

import java.util.Comparator;
import java.util.List;

import javafx.stage.FileChooser.ExtensionFilter;

/** Puts the file types a chooser offers in the order of their descriptions. */
public final class ListSorter {
	private ListSorter() {
	}

	public static void sort(List<ExtensionFilter> filters) {
		if (filters != null) {
			filters.sort(Comparator.comparing(ExtensionFilter::getDescription, Comparator.nullsLast(String.CASE_INSENSITIVE_ORDER)));
		}
	}
}
