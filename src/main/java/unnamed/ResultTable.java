package unnamed;

import annotations.NeverNull;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A table listing the items of a model, with selection and mouse handlers.
 */
class ResultTable extends JTable {

	private static final long serialVersionUID = 214361953553552250L;
	
	TableModelSource source;

	AtomicInteger hoveredRow;

	private static final String[] messages;
	
	static {
		// Decodes the packed messages; each chunk is XOR-ed with a rotating key.
		String[] decoded = new String[2];
		int decodedCount = 0;
		String packed = "f/]qiSy_gW7 St[4\u0018#oP<[4\u0018?oS<SgZ>d^2\u001c`\"K$lS<F&Z=e\u000b<@(OqsBpW$L4d\u001d<";
		int packedLength = "f/]qiSy_gW7 St[4\u0018#oP<[4\u0018?oS<SgZ>d^2\u001c`\"K$lS<F&Z=e\u000b<@(OqsBpW$L4d\u001d<".length();
		char chunkLength = '#';
		int offset = -1;

		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key = switch (index % 7) {
					case 0 -> 86;
					case 1 -> 35;
					case 2 -> 92;
					case 3 -> 53;
					case 4 -> 100;
					case 5 -> 67;
					default -> 120;
				};
				chars[index] = (char) (chars[index] ^ (100 ^ key));
				index++;
			} while (index < chars.length);
			decoded[decodedCount++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			messages = decoded;
			break;
		}
	}

	public ResultTable(TableModelSource source) {
		this.source = source;
		configureColumns();
	}

	private void configureColumns() {
		String[] current = ColumnNames.getNames();
		setModel(new ResultTableModel(this, new Object[][] {}, buildColumnNames()));
		
		//Left-align the string columns:
		DefaultTableCellRenderer leftRenderer = new DefaultTableCellRenderer();
		leftRenderer.setHorizontalAlignment(SwingConstants.LEFT);
		setDefaultRenderer(String.class, leftRenderer);

		//Center the remaining columns:
		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

		//Configure widths and cell renderers for each column:
		if (getColumnModel().getColumnCount() > 0) {
			final int WIDTH_NAME_COLUMN = 160;
			getColumnModel().getColumn(0).setPreferredWidth(WIDTH_NAME_COLUMN); //Name column is wider
		}
		int i = 1;
		// With names present, the first column is configured before the count is checked
		if (current != null || i < getColumnModel().getColumnCount()) {
			do {
				getColumnModel().getColumn(i).setPreferredWidth(50);
				getColumnModel().getColumn(i).setCellRenderer(centerRenderer);
				i++;
			} while (i < getColumnModel().getColumnCount());
		}

		addSelectionListener();

		addMouseHandlers();
	}

	protected String[] buildColumnNames() {
		String[] current = ColumnNames.getNames();
		List<PropertyKey> columns = source.getModel().getColumns();
		String[] names = new String[columns.size()];
		int i = 0;
		// With names present, the first entry is filled before the length is checked
		if (current != null || i < names.length) {
			do {
				names[i] = columns.get(i).getName().toString();
				i++;
			} while (i < names.length);
		}
		return names;
	}

	private void addSelectionListener() {
		getSelectionModel().addListSelectionListener(new TableSelectionListener(this, null, messages[1], this));
	}

	/**
	 * Returns the item of the given row as a list if it is a {@link Body}.
	 *  
	 * @return the {@link Body} of the row in a list, or an empty list
	 */
	public @NeverNull List<Body> getSelectedItems(int index) {
		String[] current = ColumnNames.getNames();
		List<Body> items = new ArrayList<>();
			ClickableItem item = getItemAt(index);
			if (item instanceof Body body) {
				items.add(body);
				if (current == null) {
					return items;
				}
			}
			Log.Logger2.debug(messages[0]);
		return items;
	}

	public ClickableItem getItemAt(int index) {
		String[] current = ColumnNames.getNames();
		Object o = source.getTableModel();
		if (o instanceof TableModelWrapper m) {
			TableModelWrapper wrapper = m;
			if (current == null) {
				if (!(wrapper.rows instanceof List<?>)) {
					return null;
				}
				@SuppressWarnings("unchecked")
				List<DetailItem> list = (List<DetailItem>) wrapper.rows;
				DetailItem i = list.get(index);
				if (i instanceof ClickableItem it) {
					ClickableItem clickable = it;
					return clickable;
				}
				return null;
			}
		}
		return null;
	}
	
	protected void addMouseHandlers() {
		
		addMouseListener(new MouseClickHandler(this));
		
		hoveredRow = new AtomicInteger(-1);
		addMouseMotionListener(new MouseMotionHandler(this));
	}
	
	public void showContextMenu(int row, MouseEvent e) {
		int headerAdjust = 80;
		e.translatePoint(0, headerAdjust);
		List<Body> selectedItems = getSelectedItems(row);
		Scheduler.showPopup(e.getX(), e.getY(), e.getComponent(), BaseView.getActiveView(), selectedItems, true);
	}
	
	private boolean handleClick(MouseEvent e) {
		boolean consumed = false;
		if (Scheduler.isPopupOpen()) {
			
			// Reset the hovered row while the popup is open:
			hoveredRow.set(-1);
			consumed = BaseView.containsPoint(e.getX(), e.getY());
		}
		return consumed;
	}
}
