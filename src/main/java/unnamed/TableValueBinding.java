package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class TableValueBinding extends Property<RowModel> {
	private JTable table;

	/* ========================================================== */

	public Globals getGlobals() {
		return ((Globals) getAccessor());
	}

	/* ========================================================== */

	public TableValueBinding(ModelHost context) {
		super(context);
	}

	/* ========================================================== */

	@Override
	protected JComponent createComponent() {

		table = new JTable();

		table.setModel(new RowTableModel(this, new Object[][] {}, new String[] { "", Messages.get(strings[3]) + strings[1], Messages.get(strings[2]) }));

		JPanel p = new JPanel();
		Dimension defaultDim = SliderFormatter.panelSize;
		p.setPreferredSize(new Dimension(defaultDim.width, 50));
		p.setMaximumSize(new Dimension(p.getPreferredSize()));
		p.setVisible(false);

		table.getColumnModel().getColumn(1).setHeaderValue(Messages.get(strings[4]) + strings[0] + LengthUnit.current().displayName() + ")");

		DefaultTableCellRenderer centerRenderer = new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(SwingConstants.CENTER);

		table.setDefaultRenderer(String.class, centerRenderer);

		DefaultTableCellRenderer rightRenderer = new DefaultTableCellRenderer();
		rightRenderer.setHorizontalAlignment(SwingConstants.RIGHT);

		table.getColumnModel().getColumn(0).setPreferredWidth(23);
		table.getColumnModel().getColumn(1).setPreferredWidth(195);

		table.getColumnModel().getColumn(2).setPreferredWidth(61);

		table.getColumnModel().getColumn(2).setCellRenderer(rightRenderer);

		BorderLayout borderLayout = new BorderLayout(0, 0);
		p.setBorder(BorderFactory.createEmptyBorder(SliderFormatter.borderTop, SliderFormatter.borderLeft, 0, 0));
		p.setLayout(borderLayout);
		p.add(new JScrollPane(table));

		table.getColumnModel().getColumn(1).setHeaderValue(strings[5]);
		table.getColumnModel().getColumn(2).setMinWidth(0);
		table.getColumnModel().getColumn(2).setPreferredWidth(0);
		table.getColumnModel().getColumn(2).setMaxWidth(0);

		// Таблица внутри
		JComponent column = new JPanel();

		column.setLayout(new BoxLayout(column, BoxLayout.Y_AXIS));

		column.add(table);
		/* ======================================= */
		new TableSync(table, getGlobals());
		/* ======================================= */

		applyValue(new RowModel());

		return column;
	}

	@Override
	protected void applyValue(RowModel w) {

		SliderFormatter.configure(getGlobals(), table);
		table.revalidate();
	}

	/* ========================================================== */

	@Override
	protected RowModel fetchValue() {

		Object r = getRawValue();

		return (r instanceof RowModel) ? (RowModel) r : new RowModel();
	}

	/* ========================================================== */

	@Override
	public RowModel getModelValue() {
		return null;
	}

	/* ========================================================== */

	private static final String[] strings;

	static {
		// раскодирование строковых констант
		String[] decoded = new String[6];
		int n = 0;
		String source = "\u0006>\u000f3T'\u0001OeZ\u0004\u0006>\u0017t";
		int sourceLength = source.length();
		int chunk = 10;
		int key = 23;
		boolean lastPart = false;

		int segmentStart = -1;

		for (;;) {
			segmentStart++;
			char[] chars = source.substring(segmentStart, segmentStart + chunk).toCharArray();

			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ xorMask(index % 7)));
				index++;
			} while (index < chars.length);

			decoded[n++] = new String(chars).intern();

			segmentStart += chunk;
			if (segmentStart < sourceLength) {
				chunk = source.charAt(segmentStart);
				continue;
			}

			if (lastPart)
				break;

			source = "vS<\u0015|Yfm^+\u0014wYsc^+\u001c\u0013vS<\u0015|Yfm^+\u0014wYig\\9\rq\u0013vS<\u0015|Yfm^+\u0014wYig\\9\rq\u0006NW0\u001em\u001f";
			sourceLength = source.length();
			chunk = 18;
			key = 51;
			lastPart = true;
			segmentStart = -1;
		}

		strings = decoded;
	}

	private static int xorMask(int chunkIndex) {

		switch (chunkIndex) {

			case 0: return 49;
			case 1: return 1;
			case 2: return 109;
			case 3: return 74;
			case 4: return 42;
			case 5: return 68;
			default: return 54;
		}
	}

}
