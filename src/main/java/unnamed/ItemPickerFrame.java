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
	Project3 context = null;

	private EditState currentItem = null;
	Attribute group = null;

	ArrayList<EditState> items = new ArrayList<EditState>();
	// the name -> item they refer to
	private HashMap<String, EditState> itemsByName = new HashMap<String, EditState>();
	private JTextField nameField;
	private JComboBox itemCombo;
	private static final String[] strings;

	// decodes the packed string table: two packed parts, each split into
	// length-prefixed chunks and xor-masked with its own key
	static {
		String[] decoded = new String[69];
		int count = 0;
		String packed = "j>&8\u000cwJX58\n \u0006wl\u000eR<8;[k\u000c\u0000u3%\u0014,T\u0004\r;&i\u0002j\u0004\u001eF119[/DTy=#\u001e6\u000cB-5%\u000f(\u000cP70w\u001e5HBw\rR<8;[k\u000c\u0000u3%\u0014,\rR<8;[k\u000c\u0000u3%\u0014,\u0005}862\u0017\u000eR<8;[k\u000c\u0000u3%\u0014,T\u0012p- 6\u00183\u000cE6t#\u0013>\u000cX-1:\u0005\rv;;E\u000cp=;'\u000f{MBy:2\u000c\u0004\r1gi\u0004e $2\rR<8;[k\u000c\u0001u3%\u0014,\u0004\u007f6 2)r8:4\u001e7\u000cR5;$\u001e(\u000cE11w\u000c2BU6#w\u000c2XY6!#[7E_2=9\u001cu\u000eR<8;[k\u000c\u0003u3%\u0014,T\u001a\r;j\u0004\u000f:^Ee{5Ew\u000c\r;j\u0012\u0015?\u0010\u001e;jm[\u000c}0:<\u001e?\u000cX-1:\u0008\u0003T70\u0004x-1:\u0006j>&8\u000c\u0006\u000eR<8;[k\u000c\u0004u3%\u0014,T\u0002x=\u0008R<8;[j\u000c\u0001\u0015x-1:[4J\u0011-<2[(I@,19\u0018>\u0016\r\r;j\u0003\u0002+I\rv6iA{\u0004j\u0004\u000f\n\u001aE11w\u00149FT: w\u000f3I\u00110 2\u0016{A^/1$U\u0005b-5%\u000f\u0008R<8;[k\u000c\u0001\u0005\rv<dE4\r)j\u0003\u0013>\u000cE86;\u001e{@X* $[/DTy=#\u001e6_\u00115=9\u0010>H\u0011-;w\u000f3EBy;9\u001eu\u0010\u001e)j\u0011\u00110:w\u0012/_\u0011*1&\u000e>BR<z\u0006r8:4\u001e71\r)j\u0003\u0014{@X7?w\u001a5CE11%[2XT4t8\u001d{XY<t$\u001a6I\u0011*1&\u000e>BR<nkT+\u0012\u0004W55#\u0018}0:<[2XT4'w\u0014=\u000cPy'2\n.I_:1\u000f\r;j\u0004\u0014.^R<hx\u0019e\u0016\u00110\r5=i+)IB*t\u0004\u001a-I\u00118:3[8@^*1w\u000f4\u000cZ<1'[/DTy8>\u00150_\u001fe{;\u0012e\u0006b6!%\u0018>\u0003t70\nj\u0004\u000f0\u00094[l\u0002\u0009\u0011}0:<[:B^-<2\u0009{EE<9\u000eb8\"2[:BUy7;\u0014(I\u000b\r;j\u001e\u001fg\u0003Sgnw\rR<8;[k\u000c\u0001u3%\u0014,\u001a\r;;3\u0002{_E 82F|[X= ?Ah\u001c\u0001),pE\u0012F15#[/DTy=#\u001e6\u000cU61$\u0006\r1 :\u0017e\u0008R<8;[k\u000c\u0001\u000eR<8;[k\u000c\u0005u3%\u0014,T\u0004\u007f892\u0008R<8;[k\u000c\u0001\u0004\r68i\u0016E11w\u0015.AS<&w\u0014=\u000cE11w\u0012/I\\\u0008R<8;[i\u000c\u0001\u000eR<8;[k\u000c\u0002u3%\u0014,T\u000bj>&8\u000cwJX58\n\u000e\rv68\u001f\"\u0012\rv<#\u00167\u0012\u0005\u007f892A\nX:;9\u0008tDT5$\u001c\u0011q ?\u001e{XH)1w\u0014=\u000cX-'w\u0008>]D<:4\u001er\u0002\u0015R<8;[k\u000c\u0003u5;\u0012<BIy&>\u001c3X\u0005B-5%\u000f";
		int packedLength = "j>&8\u000cwJX58\n \u0006wl\u000eR<8;[k\u000c\u0000u3%\u0014,T\u0004\r;&i\u0002j\u0004\u001eF119[/DTy=#\u001e6\u000cB-5%\u000f(\u000cP70w\u001e5HBw\rR<8;[k\u000c\u0000u3%\u0014,\rR<8;[k\u000c\u0000u3%\u0014,\u0005}862\u0017\u000eR<8;[k\u000c\u0000u3%\u0014,T\u0012p- 6\u00183\u000cE6t#\u0013>\u000cX-1:\u0005\rv;;E\u000cp=;'\u000f{MBy:2\u000c\u0004\r1gi\u0004e $2\rR<8;[k\u000c\u0001u3%\u0014,\u0004\u007f6 2)r8:4\u001e7\u000cR5;$\u001e(\u000cE11w\u000c2BU6#w\u000c2XY6!#[7E_2=9\u001cu\u000eR<8;[k\u000c\u0003u3%\u0014,T\u001a\r;j\u0004\u000f:^Ee{5Ew\u000c\r;j\u0012\u0015?\u0010\u001e;jm[\u000c}0:<\u001e?\u000cX-1:\u0008\u0003T70\u0004x-1:\u0006j>&8\u000c\u0006\u000eR<8;[k\u000c\u0004u3%\u0014,T\u0002x=\u0008R<8;[j\u000c\u0001\u0015x-1:[4J\u0011-<2[(I@,19\u0018>\u0016\r\r;j\u0003\u0002+I\rv6iA{\u0004j\u0004\u000f\n\u001aE11w\u00149FT: w\u000f3I\u00110 2\u0016{A^/1$U\u0005b-5%\u000f\u0008R<8;[k\u000c\u0001\u0005\rv<dE4\r)j\u0003\u0013>\u000cE86;\u001e{@X* $[/DTy=#\u001e6_\u00115=9\u0010>H\u0011-;w\u000f3EBy;9\u001eu\u0010\u001e)j\u0011\u00110:w\u0012/_\u0011*1&\u000e>BR<z\u0006r8:4\u001e71\r)j\u0003\u0014{@X7?w\u001a5CE11%[2XT4t8\u001d{XY<t$\u001a6I\u0011*1&\u000e>BR<nkT+\u0012\u0004W55#\u0018}0:<[2XT4'w\u0014=\u000cPy'2\n.I_:1\u000f\r;j\u0004\u0014.^R<hx\u0019e\u0016\u00110\r5=i+)IB*t\u0004\u001a-I\u00118:3[8@^*1w\u000f4\u000cZ<1'[/DTy8>\u00150_\u001fe{;\u0012e\u0006b6!%\u0018>\u0003t70\nj\u0004\u000f0\u00094[l\u0002\u0009\u0011}0:<[:B^-<2\u0009{EE<9\u000eb8\"2[:BUy7;\u0014(I\u000b\r;j\u001e\u001fg\u0003Sgnw\rR<8;[k\u000c\u0001u3%\u0014,\u001a\r;;3\u0002{_E 82F|[X= ?Ah\u001c\u0001),pE\u0012F15#[/DTy=#\u001e6\u000cU61$\u0006\r1 :\u0017e\u0008R<8;[k\u000c\u0001\u000eR<8;[k\u000c\u0005u3%\u0014,T\u0004\u007f892\u0008R<8;[k\u000c\u0001\u0004\r68i\u0016E11w\u0015.AS<&w\u0014=\u000cE11w\u0012/I\\\u0008R<8;[i\u000c\u0001\u000eR<8;[k\u000c\u0002u3%\u0014,T\u000bj>&8\u000cwJX58\n\u000e\rv68\u001f\"\u0012\rv<#\u00167\u0012\u0005\u007f892A\nX:;9\u0008tDT5$\u001c\u0011q ?\u001e{XH)1w\u0014=\u000cX-'w\u0008>]D<:4\u001er\u0002\u0015R<8;[k\u000c\u0003u5;\u0012<BIy&>\u001c3X\u0005B-5%\u000f".length();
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
			packed = "\u001ep\u0015xRt\u0005+yAI\u001dLG7*^E\u0003f[x,C\u0000WgJx)DSW/@6eYHF/C=#Y\u000e\u001f C1{9yAI\u001d_]=6^\u0000b{[9&E\u0000W`\u000f,-H\u0000J{J5eYO\u0003nK<eDT\u0003{@x1EE\u0003{N:)H\u000e\u001f C1{";
			packedLength = "\u001ep\u0015xRt\u0005+yAI\u001dLG7*^E\u0003f[x,C\u0000WgJx)DSW/@6eYHF/C=#Y\u000e\u001f C1{9yAI\u001d_]=6^\u0000b{[9&E\u0000W`\u000f,-H\u0000J{J5eYO\u0003nK<eDT\u0003{@x1EE\u0003{N:)H\u000e\u001f C1{".length();
			chunkLength = '\u0007';
			pos = -1;
			key = 97;
			secondPart = true;
		}
		strings = decoded;
	}

	public ArrayList<EditState> getItems() {
		return items;
	}

	/**
	 * Create the frame.
	 */
	public ItemPickerFrame(String title, Project3 context, EditState item) {
		this.context = context;
		this.currentItem = item;
		group = this.currentItem.getAttribute();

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

		this.addWindowFocusListener(new FocusHandler2(this));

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
		if (item.getChildren().size() > 0) {
			Iterator<ChildEntry> it = item.getChildren().iterator();
			if (args != null) {
				ControlGuard.check("");
			}
			while (it.hasNext()) {

				EditState i2 = (EditState) it.next();
				items.add(i2);
				Object[] sNewRow = { i2.getId(), i2.getName(), i2.getType(),
						i2.getSource().getLabel(), i2.getLabel(), i2.getNote(),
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
			EditState newlyIntroduced = (EditState) itemsByName.get(selected);
			if (newlyIntroduced != null) {
				currentItem.addChild(newlyIntroduced);
				newlyIntroduced.setParent(currentItem);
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
				new NoOpItemPickerAction(this, ""), messages, keycode);
		btnHelp.setSelected(false);
		panelButtons.add(btnHelp, strings[57]);
		pack(); // at its preferred size: the table and the buttons below it in sight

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
		options = new String[group.getItems().size() - (group.getItems().contains(currentItem) ? 1 : 0)];

		int count = 0;
		Iterator<EditState> it = group.getItems().iterator();
		while (it.hasNext()) {
			EditState member = (EditState) it.next();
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
			EditState newlyIntroduced = (EditState) itemsByName.get(selected);
			if (newlyIntroduced == null) {
				return;
			}
			items.add(newlyIntroduced);
			tableModel.addRow(new Object[] { newlyIntroduced.getId(),
					newlyIntroduced.getName(),
					newlyIntroduced.getType(),
					newlyIntroduced.getSource().getLabel(),
					newlyIntroduced.getLabel(),
					newlyIntroduced.getNote(),
					newlyIntroduced.getProperty(strings[65]),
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
