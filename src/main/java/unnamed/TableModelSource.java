package unnamed;

import java.util.List;

/** What a result table shows: the columns (property keys) of its model and the wrapper of its listed rows. */
public interface TableModelSource {

	/** The columns a table of results shows. */
	interface Model {
		List<PropertyKey> getColumns();
	}

	Model getModel();

	/** The rows of the table, a {@link TableModelWrapper} around the listed items. */
	Object getTableModel();
}
