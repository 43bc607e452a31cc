package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;

import Sandbox.Point3;
import net.miginfocom.swing.MigLayout;

public class FormPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private JTextField amountField;
	private JTextField labelField;
	private JTextField nameField;
	FormPanel self;
	private JTextField valueField;
	private JTable table;
				
				
	public FormPanel() {
		self = this;
		setLayout(new MigLayout(
			FormPanel.strings[3], 
			FormPanel.strings[73], 
			FormPanel.strings[16]));
		
		JPanel panel_symbology = new JPanel();
		add(panel_symbology, FormPanel.strings[26]);
		panel_symbology.setLayout(new MigLayout(
			FormPanel.strings[59], 
			FormPanel.strings[64], 
			FormPanel.strings[65]));
		
		JPanel panel_4 = new JPanel();
		panel_symbology.add(panel_4, FormPanel.strings[56]);
		
		JToggleButton btnNewButton_2 = new JToggleButton("");
		panel_4.add(btnNewButton_2);
		
		JPanel panel_5 = new JPanel();
		panel_symbology.add(panel_5, FormPanel.strings[51]);
		panel_5.setLayout(new MigLayout(
			"", 
			FormPanel.strings[12], 
			FormPanel.strings[68]));
		
		JToggleButton toggleButton = new JToggleButton("");
		panel_5.add(toggleButton, FormPanel.strings[45]);
		
		JToggleButton toggleButton_1 = new JToggleButton("");
		panel_5.add(toggleButton_1, FormPanel.strings[58]);
		
		JToggleButton toggleButton_2 = new JToggleButton("");
		panel_5.add(toggleButton_2, FormPanel.strings[35]);
		
		JButton btnNewButton_3 = new JButton("");
		panel_5.add(btnNewButton_3, FormPanel.strings[46]);
		
		JCheckBox chckbxNewCheckBox = new JCheckBox(FormPanel.strings[9]);
		panel_symbology.add(chckbxNewCheckBox, FormPanel.strings[70]);
		
		JPanel panel = new JPanel();
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		add(panel, FormPanel.strings[76]);
		panel.setLayout(new MigLayout(
			"", 
			FormPanel.strings[23], 
			FormPanel.strings[7]));

		JPanel panel_1 = new JPanel();
		panel.add(panel_1, FormPanel.strings[28]);
		panel_1.setLayout(new MigLayout(
			FormPanel.strings[59], 
			FormPanel.strings[52], 
			FormPanel.strings[13]));

		JLabel lblNewLabel = new JLabel(FormPanel.strings[71]);
		panel_1.add(lblNewLabel, FormPanel.strings[82]);

		nameField = new JTextField();
		nameField.setColumns(10);
		panel_1.add(nameField, FormPanel.strings[57]);

		JPanel panel_2 = new JPanel();
		panel.add(panel_2, FormPanel.strings[39]);
		panel_2.setLayout(new MigLayout(
			FormPanel.strings[59], 
			FormPanel.strings[10], 
			FormPanel.strings[17]));

		JLabel lblNewLabel_1 = new JLabel(FormPanel.strings[72]);
		panel_2.add(lblNewLabel_1, FormPanel.strings[74]);

		valueField = new JTextField();
		valueField.setColumns(10);
		panel_2.add(valueField, FormPanel.strings[62]);
		
		JPanel panel_6 = new JPanel();
		panel.add(panel_6, FormPanel.strings[63]);
		panel_6.setLayout(new MigLayout(
				FormPanel.strings[59], 
				FormPanel.strings[10], 
				FormPanel.strings[55]));
		
		JPanel panel_11 = new JPanel();
		panel_6.add(panel_11, FormPanel.strings[21]);
		panel_11.setLayout(new MigLayout(
				FormPanel.strings[59], 
				FormPanel.strings[36], 
				FormPanel.strings[81]));
		
		JLabel lblNewLabel_6 = new JLabel(FormPanel.strings[60]);
		panel_11.add(lblNewLabel_6, FormPanel.strings[77]);
		
		JToggleButton tglbtnNewToggleButton = new JToggleButton("");
		panel_11.add(tglbtnNewToggleButton, FormPanel.strings[0]);
		tglbtnNewToggleButton.setHorizontalTextPosition(SwingConstants.LEFT);
		tglbtnNewToggleButton.setHorizontalAlignment(SwingConstants.RIGHT);
		tglbtnNewToggleButton.setMargin(new Insets(0, 0, 0, 0));
		tglbtnNewToggleButton.setBorderPainted(false);
		tglbtnNewToggleButton.setFocusPainted(false);
		tglbtnNewToggleButton.setContentAreaFilled(false);
		tglbtnNewToggleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		tglbtnNewToggleButton.setIcon(IconLoader.loadIconFromName(
				FormPanel.strings[24], 
				FormPanel.strings[54], 16));
		tglbtnNewToggleButton.setSelectedIcon(IconLoader.loadIconFromName(
				FormPanel.strings[34], 
				FormPanel.strings[66], 16));
		
		amountField = new JTextField();
		panel_6.add(amountField, FormPanel.strings[53]);
		amountField.setColumns(10);
		
		JPanel panel_7 = new JPanel();
		panel.add(panel_7, FormPanel.strings[47]);
		panel_7.setLayout(new MigLayout(
				FormPanel.strings[59], 
				FormPanel.strings[10], 
				FormPanel.strings[33]));
		
		JPanel panel_8 = new JPanel();
		panel_7.add(panel_8, FormPanel.strings[21]);
		panel_8.setLayout(new MigLayout(
				FormPanel.strings[59], 
				FormPanel.strings[8], 
				FormPanel.strings[14]));
		
		JLabel lblNewLabel_4 = new JLabel(FormPanel.strings[37]);
		lblNewLabel_4.setHorizontalAlignment(SwingConstants.LEFT);
		panel_8.add(lblNewLabel_4, FormPanel.strings[78]);
		
		JToggleButton tglbtnNewToggleButton_1 = new JToggleButton("");
		panel_8.add(tglbtnNewToggleButton_1, FormPanel.strings[49]);
		tglbtnNewToggleButton_1.setMargin(new Insets(0, 0, 0, 0));
		tglbtnNewToggleButton_1.setHorizontalTextPosition(SwingConstants.LEFT);
		tglbtnNewToggleButton_1.setHorizontalAlignment(SwingConstants.RIGHT);
		tglbtnNewToggleButton_1.setFocusPainted(false);
		tglbtnNewToggleButton_1.setContentAreaFilled(false);
		tglbtnNewToggleButton_1.setBorderPainted(false);
		tglbtnNewToggleButton_1.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		tglbtnNewToggleButton_1.setIcon(IconLoader.loadIconFromName(
				FormPanel.strings[34], 
				FormPanel.strings[15], 16));
		tglbtnNewToggleButton_1.setSelectedIcon(IconLoader.loadIconFromName(
				FormPanel.strings[34], 
				FormPanel.strings[5], 16));
		
		JTextArea textArea_1 = new JTextArea();
		textArea_1.setText(FormPanel.strings[18]);
		textArea_1.setBorder(BorderFactory.createLineBorder(Color.GRAY));
		panel_7.add(textArea_1, FormPanel.strings[53]);
		
		JPanel panel_3 = new JPanel();
		panel.add(panel_3, FormPanel.strings[80]);
		panel_3.setLayout(new MigLayout(
			FormPanel.strings[59], 
			FormPanel.strings[10], 
			FormPanel.strings[29]));

		JLabel lblNewLabel_2 = new JLabel(FormPanel.strings[31]);
		panel_3.add(lblNewLabel_2, FormPanel.strings[2]);

		labelField = new JTextField();
		labelField.setColumns(10);
		panel_3.add(labelField, FormPanel.strings[40]);

		JButton btnNewButton_1 = new JButton(FormPanel.strings[30]);
		panel_3.add(btnNewButton_1, FormPanel.strings[11]);

		JPanel panel_9 = new JPanel();
		add(panel_9, FormPanel.strings[27]);
		panel_9.setLayout(new MigLayout("", FormPanel.strings[10], FormPanel.strings[17]));
		
		JLabel lblNewLabel_5 = new JLabel(FormPanel.strings[1]);
		panel_9.add(lblNewLabel_5, FormPanel.strings[19]);
		
		CoordinateInputPanel coordinateInputPanel = new CoordinateInputPanel(
				Messages.getBundle(),
				false,
				PositionFormat.POSITION3,
				Campaign.Access.ENABLED,
				null);
		panel_9.add(coordinateInputPanel, FormPanel.strings[53]);
		coordinateInputPanel.setCoordinate((Point3) new Point3(500480.123, 600879.345, 7000.678));
		
		JPanel panel_10 = new JPanel();
		add(panel_10, FormPanel.strings[22]);
		panel_10.setLayout(new MigLayout("", FormPanel.strings[23], FormPanel.strings[23]));
		
		JScrollPane scrollPane = new JScrollPane();
		panel_10.add(scrollPane, FormPanel.strings[21]);
		
		table = new JTable();
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setBackground(SystemColor.controlLtHighlight);
		table.setBorder(null);
		table.setCellSelectionEnabled(true);
		table.setModel(new ResultTableModel(
			this,
			new Object[][] {
				{null, null, null, null, ""},
				{null, null, null, null, null},
				{null, null, null, null, null},
				{null, null, null, null, null},
			},
			new String[] {
				FormPanel.strings[32], 
				FormPanel.strings[50], 
				FormPanel.strings[67], 
				FormPanel.strings[20], 
				FormPanel.strings[41]
			}
		));
		table.getColumnModel().getColumn(0).setPreferredWidth(25);
		table.getColumnModel().getColumn(0).setMinWidth(25);
		table.getColumnModel().getColumn(0).setMaxWidth(25);
		table.getColumnModel().getColumn(1).setPreferredWidth(60);
		table.getColumnModel().getColumn(2).setPreferredWidth(150);
		table.getColumnModel().getColumn(2).setMinWidth(60);
		table.getColumnModel().getColumn(4).setResizable(false);
		table.getColumnModel().getColumn(4).setPreferredWidth(40);
		String[] names = ColumnNames.getNames();
		
		table.getColumnModel().getColumn(4).setMinWidth(25);
		table.getColumnModel().getColumn(4).setMaxWidth(40);
		scrollPane.setViewportView(table);
		
		JPanel panel_12 = new JPanel();
		add(panel_12, FormPanel.strings[42]);
		panel_12.setLayout(new MigLayout("", FormPanel.strings[75], FormPanel.strings[6]));
		
		JLabel lblNewLabel_3 = new JLabel(FormPanel.strings[43]);
		panel_12.add(lblNewLabel_3, FormPanel.strings[19]);
		
		JLabel lblNewLabel_13 = new JLabel(FormPanel.strings[25]);
		panel_12.add(lblNewLabel_13, FormPanel.strings[61]);
		
		JLabel lblNewLabel_12 = new JLabel(FormPanel.strings[38]);
		panel_12.add(lblNewLabel_12, FormPanel.strings[79]);
		
		JLabel lblNewLabel_11 = new JLabel(FormPanel.strings[44]);
		panel_12.add(lblNewLabel_11, FormPanel.strings[48]);
		
		JLabel lblNewLabel_9 = new JLabel(FormPanel.strings[69]);
		panel_12.add(lblNewLabel_9, FormPanel.strings[4]);
		
		if (names != null) {
			Log.Logger2.debug("");
		}

	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new AppLauncher());
	}

	private static int decodeCount;
	private static final String[] strings;

	/* Decodes the UI strings: two encoded sections, each a run of length-prefixed chunks */
	static {
		
		String[] decoded = new String[83];
		int count = 0;
		String data = "\n\u0016L\u007fy\u001c^Y_A\u007f0J\u0010\u0011SRz>E\nE\u0012Lz>C\u0007I\u0010E}-H\u000c\u00099\u001cSz-D\u0011\u0007I\u0018\n\u0016L\u007fy\u001d^Y_A\u007f0J\u0010\u0011STa8D\u0012\u0000\u001dG\u0008\u0000\u001dSv-^^\\\u0008\n\u0016L\u007fy\u0019^Y\u0005\u001a\u001bOd7\u00022.\n2.{N\u0002p%4(}\u00042.{N\u0007?\u001aSz;A\u001b\n2.{t+B\u00094(}\u0008\n\u0016L\u007fy\u001f^Y\u00082.{N\u0002p%4\u00022.\u00022.\u0004\u001a\u001bOd\u000e2.{N\u0002p%\u000e\u0001Od\u0004v#\u00022.\u0005'\u001cTv*\u0008\n\u0016L\u007fy\u001d^Y\u0005?\u0012Lf<\r\n\u0016L\u007fy\u001d^Y_Ga6Z\r\n\u0016L\u007fy\u001d^Z_Ga6Z\u00062\u0014R|.p\r\u0000\u001eAt<^Q\r\u001aA\u007f6J\u00021I\u000e\n\u0016L\u007fy\u001d^Y_Ga6Z\u0006\u000e\n\u0016L\u007fy\u001d^[_Ga6Z\u0006\u000e\n\u0016L\u007fy\u001d^Y_Ga6Z\u0006\u00022.\u0005(\u0003P\u007f \u0006%\u0012Bv5\u0017\u0001J\u00062\u0014R|.p\r\u0000\u001eAt<^Q\r\u001aA\u007f6J\u0008\n\u0016L\u007fy\u001f^Y\u00042.{N\u0005'\u001cTvc\u00020I\u000e\n\u0016L\u007fy\u001d^X_Ga6Z\u0006\u000e\n\u0016L\u007fy\u001c^Y_Ga6Z\u0006\u0002&\u001d\u000e\n\u0016L\u007fy\u001d^]_Ga6Z\u0006\u0005;\u0016Aw \u00023I\u0008\n\u0016L\u007fy\u001d^Y\u0008\n\u0016L\u007fy\u001e^Y\r\n\u0016L\u007fy\u001d^Z_Ga6Z\u0008\n\u0016L\u007fy\u001e^Y\u0008\n\u0016L\u007fy\u001c^Y\u0004'\u0012Mv\u0008\n\u0016L\u007fy\u001c^Y\u00082.{t+B\u00094\u000e\n\u0016L\u007fy\u001c^Y_Ga6Z\u0006\u0004\u001a\u001bOd\u00022.\u0008\n\u0016L\u007fy\u001d^Y\u000e\n\u0016L\u007fy\u001c^Y_Ga6Z\u0006\u0008\n\u0016L\u007fy\u001c^Y\u0008\u0000\u001dSv-^^Y\u0007(\u001eOf7YD\u0008\n\u0016L\u007fy\u001c^Y\u000e\n\u0016L\u007fy\u001c^Y_Ga6Z\u0006\u000e\n\u0016L\u007fy\u001d^[_Ga6Z\u0006\n2.{t+B\u00094(}\u00022.\u0005\u001a\u001bOd7";
		int dataLength = data.length();
		int chunkLength = 35;
		int position = -1;
		int key = 63;
		boolean lastSection = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 86;
					break;
				case 1:
					mask = 76;
					break;
				case 2:
					mask = 31;
					break;
				case 3:
					mask = 44;
					break;
				case 4:
					mask = 102;
					break;
				case 5:
					mask = 18;
					break;
				default:
					mask = 65;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (lastSection) {
				break;
			}
			data = "hS\u00165n\u0001KX_\n8\u0002wk\u0006\u007fU\u0004:yR\u0008OS\u0009:<Z\u001b\u001c\u0005bW\u00083&\u0006zW\u0009#yR\u0006wQ\u00179k5\u0018OS\u0009:<X\u001b\u001c\u001a\u0004:u\u000fUT\u0016\u0011$}\u0001WEX\u0002\nwk>\u000bG5`qm8\rOS\u0009:<X\u001b\u001d\u001a\u0002$s\u001f\u0008OS\u0009:<X\u001b\u001c\u0008OS\u0009:<X\u001b\u001c\u0008OS\u0009:<Z\u001b\u001c\u000eOS\u0009:<X\u001b\u0018\u001a\u0002$s\u001fC\u0002wk\u0018OS\u0009:<X\u001b\u001c\u001a\u0004:u\u000fUT\u0016\u0011$}\u0001WEX\u0002";
			dataLength = data.length();
			chunkLength = 11;
			position = -1;
			key = 122;
			lastSection = true;
		}
		strings = decoded;
		decodeCount = 400;
	}
}
