package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;
import javax.swing.table.DefaultTableModel;

import Sandbox.Matrix4;
import Sandbox.Point3;
import Sandbox.Point32;
import net.miginfocom.swing.MigLayout;

public class SequenceEditor extends DialogFrame {
	
	public ArrayList<Attribute> getSequences() {
		return context.getSequences();
	}
	
	
	public JRadioButton getSelectedButton() {
		Enumeration<AbstractButton> elements = modeGroup.getElements();
		while (elements.hasMoreElements()) {
			AbstractButton button = elements.nextElement();
			if (button.isSelected())
				return (JRadioButton) button;
		}
		return null;
	}
	
	
	Attribute sequence;
	
    private final EventListenerList listeners = new EventListenerList();
	
	public void addEditListener(NodeEventListener listener) {	
		for (NodeEventListener l : listeners.getListeners(NodeEventListener.class)) {
			if (l == listener)
				return;
		}
		listeners.add(NodeEventListener.class, listener);
	}


	public void removeEditListener(NodeEventListener listener) {
		listeners.remove(NodeEventListener.class, listener);
	}


	public NodeEventListener[] getEditListeners() {
		return listeners.getListeners(NodeEventListener.class);
	}

	
	
	public SequenceEditor(String type, MainFrame2 projectFrame, Attribute attribute) {
		super(type, projectFrame, (byte) 6);
		sequence = attribute;
		
		// sequence hasn't been persisted yet.
		if (sequence==null) {
			Matrix4 matrix = new Matrix4();
			matrix.setIdentity();
			sequence = new Attribute(manager, String.valueOf(getSequences()!=null?getSequences().size():0)
					+1, "", 0L, matrix);
		
			matrix = new Matrix4();
			matrix.setIdentity();
			sequence.setTransform(matrix);
		}

		buildUi();
	}


	@Override
	protected void buildMiddlePanel() {
		middlePanel = new MainTab(this, (byte) 7);
		contentPanel.add(middlePanel, STRINGS[64]);
		initMiddlePanel();
	}


	@Override
	protected void onOk() {
		int[] guard = getToken();
		okButton.setName(STRINGS[69]);

		if (sequence.getItems().size() == 0 && (pendingItems.size() == 0))
			if (JOptionPane.showConfirmDialog(this, STRINGS[15], STRINGS[27], 
					JOptionPane.YES_NO_OPTION)==JOptionPane.NO_OPTION)
				return;
		
		applyFields();

		sequence.setItems(pendingItems);
		
		if (!context.getSequences().contains(sequence)) {
			if (getSequences()!=null) {
				context.addSequence(sequence);
				if (guard == null) 
					context.removeSequence(sequence);
			}
		} else {
			context.addSequence(sequence);
		}
		setVisible(false);
	}
	
	
	
	@Override
	protected void onCancel() {
		if (JOptionPane.showConfirmDialog(this, STRINGS[5], STRINGS[19], 
					JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
			setVisible(false);
	}

	
	
	private void applyFields() {
		sequence.setName(nameField.getText());
		
		float x = Float.parseFloat(zField.getText()),
		y = Float.parseFloat(yField.getText()),
		z = Float.parseFloat(xField.getText());
		
		Point3 transformed = Project2.fromCoordinates(x, y, z, Project2.getCurrent());
		int[] guard = getToken();
		Point32 p = new Point32(transformed);

		Matrix4 gr = new Matrix4();
		gr.setIdentity();
		gr.m03 = p.x;
		gr.m13 = p.y;
		gr.m23 = p.z;
		sequence.setTransform(gr);
		
		for (ChildEntry e : sequence.getItems()) {
			EditState r = (EditState)e;
			r.applyTransform();
			r.applyType();
		}

		if (getSelectedButton().getText() == STRINGS[51]) {
			sequence.setType(SequenceType.valueOf(STRINGS[38]));
			if (guard != null)
				return;
		}
		sequence.setType(SequenceType.valueOf(STRINGS[14]));
	}
	

	
	JTable table;
	DefaultTableModel tableModel;

	public void buildTablePanel(JPanel mainPanel, JPanel tableSequencePanel)
	{
		mainPanel.add(tableSequencePanel, STRINGS[3]);
		tableSequencePanel.setLayout(new MigLayout("", STRINGS[65], STRINGS[1]));
		tableSequencePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, 
				Color.WHITE, null), STRINGS[37], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		
		JScrollPane scrollPanel_3 = new JScrollPane();
		tableSequencePanel.add(scrollPanel_3, STRINGS[48]);

		Object tableColumns[] = new Object[] {
			STRINGS[66], STRINGS[20], STRINGS[24], STRINGS[60], STRINGS[47], STRINGS[22], STRINGS[29], STRINGS[55]
		};
		
		tableModel = new FrameTableModel(this, null, tableColumns);

		if (sequence.getItems().size() > 0) {
			for (ChildEntry item : sequence.getItems()) {
				try {
					addRow((EditState)item);
				} catch (Throwable x) {
					System.out.println(x.toString());
				}
			}
		}

		table = new FrameTable(this, tableModel);
		scrollPanel_3.setViewportView(table);
		table.addMouseListener(new TableMouseAdapter2(this));
	}
	

	
	private JTextField xDisplay = new JTextField();
	private JTextField yDisplay = new JTextField();
	private JTextField zDisplay = new JTextField();

	private JTextField xField = new JTextField();
	private JTextField yField = new JTextField();
	private JTextField zField = new JTextField();
	private JTextField nameField = new JTextField();
	
	private Point3 position = new Point3();
	
	private JPanel fieldsPanel;
	
	
	public void buildPositionPanel(JPanel positionPanel) {
		positionPanel.setLayout(new MigLayout("", STRINGS[18], STRINGS[49]));
		positionPanel.setBorder(new TitledBorder(
			new EtchedBorder(EtchedBorder.LOWERED, Color.WHITE, null), 
					STRINGS[62], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		
		fieldsPanel = new JPanel();
		fieldsPanel.setLayout(new MigLayout("", STRINGS[18], STRINGS[49]));
		positionPanel.add(fieldsPanel, STRINGS[6]);

		final JCheckBox overrideCheckbox = new JCheckBox(STRINGS[54]);
		positionPanel.add(overrideCheckbox, STRINGS[67]);

		overrideCheckbox.addActionListener(new CheckBoxListener(this, positionPanel));
		
		optionsPanel = new JPanel();
		optionsPanel.setLayout(new MigLayout("", STRINGS[18], STRINGS[49]));

		buildNameRow(fieldsPanel);
		buildCoordinateFields(optionsPanel, true);
	}

	
	private void buildNameRow(JPanel panel) {
		panel.add(new JLabel(STRINGS[16]), STRINGS[40]);
		nameField = new JTextField();
		nameField.setText(sequence.getName());
		panel.add(nameField, STRINGS[43]);
		nameField.setColumns(10);
	}
	
	
	private void buildCoordinateFields(JPanel subpanel, boolean enabled) {
		
		final JLabel positionLabel = new JLabel(STRINGS[21]);
		positionLabel.setEnabled(enabled);
		subpanel.add(positionLabel, STRINGS[2]);

		Matrix4 matrix = sequence.getTransform();
		Point3 p = new Point3();

		Criteria criteria = Environment2.getCriteria();
		int[] guard = getToken();
		Project2 project = Project2.getCurrent();
		if (matrix != null)
			p = Project2.toLocal(new Point3(matrix.getM03(), matrix.getM13(), matrix.getM23()), project);

		position = new Point3(p.x, p.y, p.z);
		
		zField.setEnabled(enabled);
		subpanel.add(zField, STRINGS[25]);
		zField.setColumns(10);
		zField.setText(position.x + "");
		
		ChangeBinder.bind(zField, e -> {
			position.x = Float.parseFloat(zField.getText());
			xDisplay.setText(FormHelper.truncateToThousandths(position.x)+"");
			notifyCoordinateChange();
		});
		
		yField.setEnabled(enabled);
		subpanel.add(yField, STRINGS[59]);
		yField.setColumns(10);
		yField.setText(position.y+"");
		
		ChangeBinder.bind(yField, e -> {
			position.y = Float.parseFloat(yField.getText());
			yDisplay.setText(FormHelper.truncateToThousandths(position.y)+"");
			notifyCoordinateChange();
		});
		
		xField.setEnabled(enabled);
		subpanel.add(xField, STRINGS[41]);
		xField.setColumns(10);
		xField.setText(position.z+"");

		ChangeBinder.bind(xField, e -> {
			position.z = Float.parseFloat(xField.getText());
			zDisplay.setText(FormHelper.truncateToThousandths(position.z)+"");
			notifyCoordinateChange();
		});

		final JLabel typeLabel = new JLabel(STRINGS[52]);
		typeLabel.setEnabled(enabled);
		subpanel.add(typeLabel, STRINGS[46]);
		
		JRadioButton sliderButton = new JRadioButton(STRINGS[10]);
		JRadioButton cameraButton = new JRadioButton(STRINGS[35]);
		
		if (sequence.getType() == SequenceType.Sequenceur_Camera) { 
			cameraButton.setSelected(true); if (guard == null) sliderButton.setSelected(true); 
		} else
			sliderButton.setSelected(true);
	
		modeGroup = new ButtonGroup();
		modeGroup.add(sliderButton);
		modeGroup.add(cameraButton);

		sliderButton.setEnabled(enabled);
		cameraButton.setEnabled(enabled);
		
		subpanel.add(sliderButton, STRINGS[31]);
		subpanel.add(cameraButton, STRINGS[42]);
	}
	
	
    private ButtonGroup modeGroup = null;
	
	private ArrayList<EditState> pendingItems = new ArrayList<EditState>();
	
	JPanel optionsPanel;

	
	ItemPropertiesPanel sequenceList = null;
	
	
	
	public void buildListPanel(JPanel mainPanel, JPanel listPanel) {
		JPanel listPanel2 = new JPanel();
		listPanel2.setLayout(new MigLayout("", STRINGS[18], STRINGS[49]));
		mainPanel.add(listPanel2, STRINGS[46]);
		
		sequenceList = new ItemPropertiesPanel(this, new EditState(sequence, context));
		addEditListener((NodeEventListener)sequenceList);
		addStateListener((ModelVisitor)sequenceList);
		manager.registerTree(sequenceList);
		listPanel2.add(sequenceList, STRINGS[2]);

		buildAddButton(listPanel2);
	}

	
	
	private void buildAddButton(JPanel subPanel) {
		JButton addButton = new JButton(STRINGS[53]);
		addButton.addActionListener(new ActionListener() {	
			public void actionPerformed(ActionEvent e) {				
				EditState child = new EditState(sequence, context);
				sequenceList.setEntry(child);
				int num = tableModel.getRowCount() + 1;
				child.setName(num + "");
				
				addRow(child);
				pendingItems.add(child);
				sequence.addState(child); // a member of its sequence at once: the item picker links it to the others
			}
		});
		subPanel.add(addButton, STRINGS[28]);
	}
	
	
	
	
	private void addRow(EditState child) {
		String name = child.getEditName(),
			   value = child.getValue(),
			   attribute = child.getAttribute().getLabel(),
			   actionType = child.getType(),
		
			   duration = FormHelper.formatDuration(child.getDuration()),
			   
			   start = child.getStartText(),
			   end = child.getEndText(),
			   notes = (child.getNote()!=null?child.getNote():"");
		final Object[] row = new Object[] {name, value, attribute, actionType, 
					duration, start, end, notes};
		
		tableModel.addRow(row);
	}
	
	
	@Override
	public String buildTooltip() {
		int[] guard = getToken();
		String type = STRINGS[33],
			   tip = STRINGS[0] + STRINGS[17];
	
		if (type != null)
			tip += (STRINGS[45]+type+STRINGS[9]);

		tip += STRINGS[39];
		tip += STRINGS[26];
		tip += STRINGS[30];
		tip += STRINGS[57];
		tip += STRINGS[58];
		tip += STRINGS[63];
		
		tip += STRINGS[12];
		tip += STRINGS[23];
		tip += STRINGS[61];
		
		tip += STRINGS[7];
		tip += STRINGS[68];
		tip += STRINGS[23];

		tip += STRINGS[70];
		tip += STRINGS[34];
		tip += STRINGS[50];
		tip += STRINGS[23];
		
		tip += STRINGS[11];
		tip += STRINGS[8];
		tip += STRINGS[23];
		
		tip += STRINGS[4];
		tip += STRINGS[13];
		tip += STRINGS[23];
		
		tip += STRINGS[32];
		tip += STRINGS[56];

		if (guard == null)
			System.out.print("");
		
		return tip;

	}

	
	
	private void notifyCoordinateChange() {
		Event event = new Event();
		event.put(STRINGS[44], position);
		for (NodeEventListener listener : getEditListeners())
			listener.nodeChanged(event);
	}

	
	
	private void notifyDependents() {
		if (getStateListeners() != null && getStateListeners().length > 0) {
			Event event = new Event();
			event.put(STRINGS[36], position);
	
			for (NodeEventListener listener : getEditListeners())
				listener.nodeChanged(event);
		}
	}
	
	
	
	private static int[] token;
	private static final String[] STRINGS;

	
	public static void setToken(int[] token) {
		SequenceEditor.token = token;
	}

	
	public static int[] getToken() {
		return token;
	}

	
	// decodes the string table from two length-prefixed blocks
	static
	{
		String[] strings = new String[71];
		int count = 0;
		setToken(new int[5]);
		String data = "M9\u0005%=v\u0006*6\u0003'&\u0015\u0008\u00124\u001d$qxRA\r\u00124\u001d$qxRC}\u0016:>?\u0009\\q8<4%\u0001Kq$58\u0002+0:\u0016Q%\u0019-q+\u001a\u0010?\u0016-\"h\u0006\u001eq\u0005 4h\u0001\u0014 \u0004-?+\u0017N\u0008\u00124\u001d$qxRA\u0018\u00059\u0014h?)\u001f\u0014q\u001e.q<\u001a\u0014q\u0002- =\u0017\u001f2\u0014\u0010\u0002=\u0018,4:R\u001e#Q+0%\u0017\u00030\u0001X\u0006\"=\u0018,4:\u0008\\q%1!-HQ\rM3O\u000e8-\u001e\u0015\"Mg3v)05\u0015h<)\u0019\u0014\"Q)q&\u0017\u0006q\u0018<4%^Q=\u0018;%-\u0016Q8\u001fh% \u0017Q%\u0010*=-\u0011\"4\u0000=4&\u0011\u0014$\u0003\u0017\u0002$\u001b\u00154\u0003*%9\u0014h\"-\u0003\u00044\u001f+4h\u001a\u0010\"Q&>h\u001b\u00054\u001c;\u007fh!\u0010'\u0014h8<R\u0010?\u0008?01M\u0004?0\u001c-\u0016M3O\u001b49\u0007\u0014?\u0012-q-\u0016\u0018%\u001e:mg\u0010O\u0014*\u000c*/#'\u0005,\n\u0016:>?/*6\u0003'&\u0015\u000620\u001f+4$\u0005'0\u001d=4\u0008!>\u0002!%!\u001d\u001f\u0005\"%\u0010:%\u0004M3\u0003v\u0008\"4\u0000=4&\u0011\u0014\u000e\u00124\u001d$qyRA}\u0016:>?\n 45\u0018<\"h\u0013Q\"\u00149$-\u001c\u00124Q'7h\u0006\u00194Q;2 \u0017\u0015$\u001d-\u000e4<\u0001<(h\u0001\u0014 \u0004-?+\u0017\u0008\u00124\u001d$qxR@\u00034?\u0015\u000cKq\u0018<\"h\u001c\u0010<\u0014dq\u0008\u00124\u001d$qyR@$5>\u0004*=-_\u0012=\u0018+:h\u0013Q#\u001e?q<\u001dQ4\u0015!%h\u001b\u0005\"Q!%-\u001f_\u0008\"4\u0000=4&\u0011\u0014\u001a)}Q\u0011q)\u001c\u0015q+h>.R\u00059\u0014h\"-\u0003\u00044\u001f+4\u000620\u001c-#)\u0008\u0001>\u0002!%!\u001d\u001f\u00058%\u0014%\"\u0011\"4\u0000=4&\u0011\u0014$\u0003\u0017\u0012)\u001f\u0014#\u0010\u0004M3\u0003v\u0008\u00124\u001d$qxRA\u000e\u00124\u001d$q{RA}\u0016:>?\n\u0008\u00124\u001d$qzR@\u000e\u00124\u001d$qyRA}\u0016:>?\n\u0008\u0001>\u0002!%!\u001d\u001f\u0002Qy\u0008\u00124\u001d$qxR@\u00085$\u0003)%!\u001d\u001f\r\u00124\u001d$qxRA}\u0016:>?\u0006*\u000c*\u0015\n\u0015\u001fQy\u0002 >?\u001cQ&\u0018<9h=\u00074\u0003:8,\u0017Q!\u001e;8<\u001b\u001e?X\u000620\u001c-#)\u0004%(\u0001-\u000805\u0015h8<\u0017\u001c";
		int dataLength = data.length();
		char partLength = '\u0006';
		int offset = -1;
		int xorKey = 23;
		boolean lastBlock = false;
		
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + partLength).toCharArray();
			int index = 0;
			do {
				int mix;
				switch (index % 7) {
				case 0:
					mix = 102;
					break;
				case 1:
					mix = 70;
					break;
				case 2:
					mix = 102;
					break;
				case 3:
					mix = 95;
					break;
				case 4:
					mix = 70;
					break;
				case 5:
					mix = 95;
					break;
				default:
					mix = 101;
					break;
				}
				chars[index] = (char) (chars[index] ^ (xorKey ^ mix));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			
			if ((offset += partLength) < dataLength) {
				partLength = data.charAt(offset);
				continue;
			}
			if (lastBlock)
				break;
			
			data = "HQbLUW`b\u0007wQTWpnHi\u0005IHs[T\u0007;\u0008oJJR:\nwHtWSWki\u000b'\u000fs^w[\u0007_jc\u0007nJBSw)\u000edBkR\u0007\u000c$7\u000b`LHI|\u0004S^w[\u0008*\u0007I_J[>'\u0008TBvKBPgb\u0008;Eu\u0000\u001b\\v9\rdBkR\u0007\u000e$6\u000b`LHI\u0006\\@uQPc\u0004IFj[\u0008dBkR\u0007\u000e$6\u0001)\u0002hL\u000c*\u0007WQTWpnHi\u0004\u0007";
			dataLength = data.length();
			partLength = '\u0011';
			offset = -1;
			xorKey = 97;
			lastBlock = true;
		}
		STRINGS = strings;
	}

	/** The editor's main panel: the sequence's position, the item editor and the table of items, as the flags ask (1, 2, 4). */
	static class MainTab extends JPanel {
		private static final long serialVersionUID = 1L;

		MainTab(SequenceEditor editor, byte flags) {
			setLayout(new MigLayout("", "[grow,fill]", "[][][grow,fill]"));
			if ((flags & 1) != 0) {
				JPanel positionPanel = new JPanel();
				add(positionPanel, "cell 0 0,growx");
				editor.buildPositionPanel(positionPanel);
			}
			if ((flags & 2) != 0)
				editor.buildListPanel(this, new JPanel());
			if ((flags & 4) != 0)
				editor.buildTablePanel(this, new JPanel());
		}
	}

	/** The table's model: its rows are the items' texts, which are not edited in the table. */
	static class FrameTableModel extends DefaultTableModel {
		private static final long serialVersionUID = 1L;

		FrameTableModel(SequenceEditor editor, Object[][] rows, Object[] columns) {
			super(rows != null ? rows : new Object[0][], columns);
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return false;
		}
	}

	/** The table of the sequence's items, one row selected at a time. */
	static class FrameTable extends JTable {
		private static final long serialVersionUID = 1L;

		FrameTable(SequenceEditor editor, DefaultTableModel model) {
			super(model);
			setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
			setFillsViewportHeight(true);
		}
	}

	/** A double click on a row puts its item in the item editor (the sequence's items first, then the added ones). */
	static class TableMouseAdapter2 extends java.awt.event.MouseAdapter {
		private final SequenceEditor editor;

		TableMouseAdapter2(SequenceEditor editor) {
			this.editor = editor;
		}

		@Override
		public void mouseClicked(java.awt.event.MouseEvent e) {
			int row = editor.table.rowAtPoint(e.getPoint());
			if (e.getClickCount() < 2 || row < 0 || editor.sequenceList == null)
				return;
			ArrayList<EditState> items = new ArrayList<>(editor.sequence.getItems());
			for (EditState item : editor.pendingItems)
				if (!items.contains(item))
					items.add(item);
			if (row < items.size())
				editor.sequenceList.setEntry(items.get(row));
		}
	}

	/** The override box shows the position fields (the options panel) below it, or takes them away. */
	static class CheckBoxListener implements ActionListener {
		private final SequenceEditor editor;
		private final JPanel positionPanel;

		CheckBoxListener(SequenceEditor editor, JPanel positionPanel) {
			this.editor = editor;
			this.positionPanel = positionPanel;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			if (((AbstractButton) e.getSource()).isSelected())
				positionPanel.add(editor.optionsPanel, "cell 0 2,growx");
			else
				positionPanel.remove(editor.optionsPanel);
			positionPanel.revalidate();
			editor.pack();
		}
	}
}
