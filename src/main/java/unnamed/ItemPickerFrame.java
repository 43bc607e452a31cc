package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class ItemPickerFrame extends JFrame implements KeyHandler, MouseListener {

	private JPanel mainPanel;
	DefaultTableModel tableModel;
	JTable table;
	Diagram context = null;

	private Item2 currentItem = null;
	Sequence group = null;

	ArrayList<Item2> items = new ArrayList<Item2>();
	// the name -> item they refer to
	private HashMap<String, Item2> itemsByName = new HashMap<String, Item2>();
	private JTextField nameField;
	private JComboBox itemCombo;
	private static final String[] strings;

	// decodes the packed string table: two packed parts, each split into
	// length-prefixed chunks and xor-masked with its own key
	static {
		String[] decoded = new String[69];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char chunkLength = '\u000f';
		int pos = -1;
		int key = 21;
		boolean secondPart = false;
		while (true) {
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			char[] chars = chunk.toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 36;
					break;
				case 1:
					mask = 76;
					break;
				case 2:
					mask = 65;
					break;
				case 3:
					mask = 66;
					break;
				case 4:
					mask = 110;
					break;
				case 5:
					mask = 78;
					break;
				default:
					mask = 57;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < packedLength) {
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (secondPart) {
				break;
			}
			packed = "";
			packedLength = "".length();
			chunkLength = '\u0007';
			pos = -1;
			key = 97;
			secondPart = true;
		}
		strings = decoded;
	}

	public ArrayList<Item2> getItems() {
		return items;
	}

	/**
	 * Create the frame.
	 */
	public ItemPickerFrame(String title, Diagram context, Item2 item) {
		this.context = context;
		this.currentItem = item;
		group = (Sequence) this.currentItem.getContainer();

		setTitle(title);
		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		setPreferredSize(new Dimension(700, 700));
		mainPanel = new JPanel();
		mainPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(mainPanel);
		mainPanel.setLayout(new MigLayout("", strings[22], strings[43]));

		JPanel panelInfoContainer = new JPanel();
		mainPanel.add(panelInfoContainer, strings[47]);
		panelInfoContainer.setLayout(
				new MigLayout("", strings[59], strings[28]));

		this.addWindowFocusListener(new FocusHandler(this));

		String[] args = ArgsHelper.getArgs();

		// ================================================
		// left panels
		// ================================================

		buildFormPanels(panelInfoContainer);

		// ================================================
		// right panels
		// ================================================

		// full table panel
		JPanel panelTable = new JPanel();

		// scroll pane
		JScrollPane oScrollPane = new JScrollPane();
		panelTable.setLayout(new MigLayout("", strings[59], strings[0]));
		panelTable.setBorder(
				new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[19], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		panelTable.add(oScrollPane, strings[14]);

		mainPanel.add(panelTable, strings[5]);

		Object[] columns = { strings[24], strings[53], strings[13], strings[41], strings[7], strings[15], strings[30],
				strings[42] };
		tableModel = new ItemTableModel2(this, null, columns);
		if (item.getRelatedItems().size() > 0) {
			Iterator<NodeRegistry> it = item.getRelatedItems().iterator();
			if (args != null) {
				ControlGuard.check("");
			}
			while (it.hasNext()) {

				Item2 i2 = (Item2) it.next();
				items.add(i2);
				Object[] sNewRow = { i2.getId(), i2.getName(), i2.getKind().getLabel(),
						i2.getSource().getTitle(), i2.getAlias(), i2.getDescription(),
						i2.getProperty(strings[65]), i2.getPropertyText(strings[20]) };
				tableModel.addRow(sNewRow);

			}
		}

		table =  new ItemTable(this, tableModel);
		oScrollPane.setViewportView(table);

		table.addMouseListener(new TableClickHandler(this));

		// buttons
		JPanel panelButtons = new JPanel();
		mainPanel.add(panelButtons, strings[64]);

		JButton btnSaveClose = new JButton(strings[45]);
		btnSaveClose.addActionListener(e -> {
			String selected = (String) itemCombo.getSelectedItem();
			Item2 newlyIntroduced = (Item2) itemsByName.get(selected);
			if (newlyIntroduced != null) {
				currentItem.introduce(newlyIntroduced);
				newlyIntroduced.getIntroducedBy().add(currentItem);
			}
			setVisible(false);
		});

		panelButtons.setLayout(new MigLayout("", strings[66], strings[3]));
		panelButtons.add(btnSaveClose, strings[31]);

		JButton btnCancel = new JButton(strings[35]);
		btnCancel.addActionListener(e -> {
			setVisible(false);
		});
		panelButtons.add(btnCancel, strings[25]);

		// ================================================
		// help button
		// ================================================

		String icon = strings[62];
		String toolTip = strings[37];
		String disabledIcon = null;
		Messages messages = new Messages(null, buildInfoText());
		int keycode = KeyEvent.VK_SPACE;

		JButton btnHelp = ButtonFactory.createButton(null, icon, icon, icon, icon, toolTip, disabledIcon,
				new NoOpKbAction(this, ""), messages, keycode);
		btnHelp.setSelected(false);
		panelButtons.add(btnHelp, strings[57]);

	}

	public String buildInfoText() {
		String localizedIcon = strings[38];
		String defaultImgTag = strings[50];
		String info = defaultImgTag + strings[48];
		if (localizedIcon != null) {
			info += strings[12] + localizedIcon + strings[32];
		}
		info += strings[33];

		info += strings[36];
		info += strings[55];

		info += strings[67];
		info += strings[68];

		info += strings[40];
		info += strings[10];
		info += strings[2];
		info += strings[46];
		info += strings[56];
		info += strings[34];
		info += strings[2];
		info += strings[27];
		info += strings[49];
		info += strings[63];
		info += strings[2];
		info += strings[39];
		info += strings[29];
		info += strings[2];
		info += strings[18];
		info += strings[4];
		info += strings[2];
		info += strings[16];
		info += strings[60];

		return info;
	}

	private void buildFormPanels(JPanel panelInfoContainer) {
		// left panel

		String[] options = null;

		String[] args = ArgsHelper.getArgs();
		// every member of the group except the current item
		options = new String[group.getMembers().size() - 1];

		int count = 0;
		Iterator<NodeRegistry> it = group.getMembers().iterator();
		while (it.hasNext()) {
			Item2 member = (Item2) it.next();
			if (member == currentItem) {
				continue;
			}

			options[count] = member.getName();
			itemsByName.put(member.getName(), member);
			count += 1;
		}

		JPanel panelLabel = new JPanel();
		panelLabel.setLayout(new MigLayout("", strings[59], strings[0]));
		panelLabel.setBorder(
				new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[21], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		panelInfoContainer.add(panelLabel, strings[14]);

		JLabel lblName = new JLabel(strings[61]);
		panelLabel.add(lblName, strings[51]);

		nameField = new JTextField();
		nameField.setText(currentItem.getName());
		panelLabel.add(nameField, strings[1]);
		nameField.setColumns(10);

		// right panel

		JPanel panelEntryChange = new JPanel();
		panelEntryChange.setLayout(new MigLayout("", strings[59], strings[0]));
		panelEntryChange.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null),
				strings[44], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		panelInfoContainer.add(panelEntryChange, strings[6]);

		JLabel lblModifyInState = new JLabel(strings[26]);
		panelEntryChange.add(lblModifyInState, strings[54]);

		if (options == null || options.length <= 0 || args != null) {
			itemCombo = new JComboBox();
		} else {
			itemCombo = new JComboBox(options);
		}

		itemCombo.addActionListener(e -> {

		});
		panelEntryChange.add(itemCombo, strings[8]);

		JButton btnAdoptAsNew = new JButton(strings[11]);
		btnAdoptAsNew.addActionListener(e -> {

		});
		panelEntryChange.add(btnAdoptAsNew, strings[17]);

		JButton btnAttachToSequence = new JButton(strings[9]);
		btnAttachToSequence.addActionListener(e -> {
			String selected  = (String) itemCombo.getSelectedItem();
			Item2 newlyIntroduced = (Item2) itemsByName.get(selected);
			if (newlyIntroduced == null) {
				return;
			}
			items.add(newlyIntroduced);
			tableModel.addRow(new Object[] { newlyIntroduced.getId(),
					newlyIntroduced.getName(),
					newlyIntroduced.getKind().getLabel(),
					newlyIntroduced.getSource().getTitle(),
					newlyIntroduced.getAlias(),
					newlyIntroduced.getDescription(),
					newlyIntroduced.getProperty(strings[20]),
					newlyIntroduced.getPropertyText(strings[20]) });


		});
		panelEntryChange.add(btnAttachToSequence, strings[58]);

		JSeparator separator = new JSeparator();
		panelEntryChange.add(separator, strings[52]);

		JSeparator separator_1 = new JSeparator();
		panelEntryChange.add(separator_1, strings[23]);
	}

	@Override
	public void mouseClicked(MouseEvent e) {

	}

	@Override
	public void mouseEntered(MouseEvent e) {

	}

	@Override
	public void mouseExited(MouseEvent e) {

	}

	@Override
	public void mousePressed(MouseEvent e) {

	}

	@Override
	public void mouseReleased(MouseEvent e) {

	}

	@Override
	public boolean handleKey(KeyEvent e) {
		return false;
	}

}
