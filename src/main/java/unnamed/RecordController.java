package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * The record window's controller: makes the records (a row per body of the campaign's database, with its name,
 * kind and id, and the body itself under "body"), keeps the table's root, and tells the window which body the
 * table selects; a selection made elsewhere (a state event) selects the body's row.
 */
public class RecordController implements ImageSetListener {
	/** The filter specs of the record table. */
	static final String[] FILTERS = { "name=Name;field=name", "name=Kind;field=kind" };

	private final MainWindow4 app;
	private MainWindow3 view;
	private Database database;
	private ModelTreeTable table;
	private final Bundle bundle = new Bundle();

	public RecordController(MainWindow4 app, MainWindow3 view) {
		this.app = app;
		this.view = view;
	}

	public MainWindow4 getApp() {
		return app;
	}

	public void attachView(MainWindow3 view) {
		this.view = view;
	}

	/** Takes the database whose bodies are the records. */
	public void attachDatabase(Database database) {
		this.database = database;
	}

	/** The root of the record table. */
	public Bundle getBundle() {
		return bundle;
	}

	/** A row per body of the database. */
	public List<ConfigStore> getRecords() {
		List<ConfigStore> rows = new ArrayList<>();
		if (database == null)
			return rows;
		for (Body body : Folder.flatten(database.getRootGroup())) {
			ConfigStore row = new ConfigStore();
			row.put("name", body.getTitle());
			row.put("kind", body.getKind());
			row.put("id", Integer.valueOf(body.getId()));
			row.put("body", body);
			rows.add(row);
		}
		return rows;
	}

	/** Takes the table: its selected row's body becomes the window's selection. */
	public void setTable(ModelTreeTable table) {
		this.table = table;
		table.getSelectionModel().addListSelectionListener((ListSelectionEvent e) -> {
			if (e.getValueIsAdjusting() || view == null)
				return;
			int row = table.getSelectedRow();
			TreePath path = row >= 0 ? table.getPathForRow(row) : null;
			view.setSelection(path != null ? StringUtils.toBody(path.getLastPathComponent()) : null);
		});
	}

	/** A body selected elsewhere: its row is selected (no row for a body not listed). */
	@Override
	public void onSelectionEvent(StateEvent event) {
		if (table == null || event.getType() != ViewEventType.SELECTION_CHANGED)
			return;
		Body body = StringUtils.toBody(event.getPayload());
		for (int row = 0; row < table.getRowCount(); row++) {
			TreePath path = table.getPathForRow(row);
			Object node = path != null ? path.getLastPathComponent() : null;
			if (body != null && node instanceof DefaultMutableTreeNode && StringUtils.toBody(node) == body) {
				table.setRowSelectionInterval(row, row);
				table.scrollRowToVisible(row);
				return;
			}
		}
	}
}
