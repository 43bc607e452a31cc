package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class ViewToolbar2
{
	Viewer3D controller;
	
	private JToolBar toolBar;

	public JToolBar getToolBar()
	{
		return toolBar;
	}
	private JRadioButton layoutOneRadio = null;
	private JRadioButton layoutTwoRadio = null;
	private JRadioButton alignLeftRadio = null;
	private JRadioButton alignRightRadio = null;
	private JRadioButton showGridRadio = null;
	private JRadioButton showRulerRadio = null;
	private JRadioButton showStatusRadio = null;
	private JRadioButton showSidebarRadio = null;
	private JRadioButton showNotesRadio = null;
	private JRadioButton showOutlineRadio = null;
	private JButton printButton = null;
	private JButton saveButton = null;
	private JButton exportButton = null;
	private JButton zoomButton = null;
	private JButton helpButton = null;
	private JLabel infoLabel = null;
	private ProgressBar settings = new ProgressBar();
	private boolean built = false;
	private Clipboard clipboard = null;
	public ViewToolbar2(Viewer3D controller)
	{
		this.controller = controller;
		this.toolBar = buildToolBar();
	}

	private JToolBar buildToolBar()
	{
		JToolBar toolBar = new JToolBar(SwingConstants.HORIZONTAL);
		toolBar.setFloatable(false);

		String path = strings[66];
		int size = 26;
		/*
		 * Radio Button panel
		 */
		JToolBar radioBar = new JToolBar();
		Border outerBorder = new EtchedBorder();
		Border innerBorder = new EmptyBorder(0, 1, 0, 1);
		Border compoundBorder = BorderFactory.createCompoundBorder(outerBorder, innerBorder);
		radioBar.setBorder(compoundBorder);
		Messages m = Messages.DEFAULT;
		String radioPath = path + strings[77];

					layoutOneRadio = ButtonFactory.createIconRadioButton(
							m,
							ButtonFactory.createList(
									strings[72],
									strings[28],
									strings[5]),
							radioPath,
							null,
							null,
							new Messages(strings[14]),
							size);
					layoutOneRadio.addActionListener(event -> applyOptions(1, 1, controller.getStyle()));
			radioBar.add(layoutOneRadio);
					layoutTwoRadio = ButtonFactory.createIconRadioButton(
							m,
							ButtonFactory.createList(
									strings[61],
									strings[44],
									strings[8]),
							radioPath,
							null,
							null,
							new Messages(strings[57]),
							size);
					layoutTwoRadio.addActionListener(event -> applyOptions(1, 2, controller.getStyle()));
							layoutTwoRadio.setDisabledIcon(IconLoader.loadIcon(radioPath, strings[20], size));
			radioBar.add(layoutTwoRadio);
					alignLeftRadio = ButtonFactory.createIconRadioButton(
							m,
							ButtonFactory.createList(
									strings[6],
									strings[52],
									strings[80]),
							radioPath,
							null,
							null,
							new Messages(strings[1]),
							size);
					alignLeftRadio.addActionListener(event -> applyOptions(2, controller.getMode(), 2));
			radioBar.add(alignLeftRadio);
					alignRightRadio = ButtonFactory.createIconRadioButton(
							m,
							ButtonFactory.createList(
									strings[11],
									strings[15],
									strings[56]),
							radioPath,
							null,
							null,
							new Messages(strings[46]),
							size);
					alignRightRadio.addActionListener(event -> applyOptions(2, controller.getMode(), 1));
			radioBar.add(alignRightRadio);
				showGridRadio = ButtonFactory.createRadioButton(
						m,
						strings[76],
						strings[76],
						strings[76],
						strings[76],
						path,
						null,
						new ToggleFirstOptionAction(this, ""),
						new Messages(strings[47]),
						size);
				radioBar.add(showGridRadio);
				showGridRadio.setSelected(true);
				
				showRulerRadio = ButtonFactory.createRadioButton(
						m,
						strings[33],
						strings[53],
						strings[53],
						strings[53],
						path,
						null,
						new ToggleSecondOptionAction(this, ""),
						new Messages(strings[63]),
						size);
				radioBar.add(showRulerRadio);
				showRulerRadio.setSelected(true);
				
				showStatusRadio = ButtonFactory.createRadioButton(
						m,
						strings[12],
						strings[12],
						strings[12],
						strings[12],
						path,
						null,
						new ToggleThirdOptionAction(this, ""),
						new Messages(strings[40]),
						size);
				radioBar.add(showStatusRadio);
				showStatusRadio.setSelected(true);
				
				showSidebarRadio = ButtonFactory.createRadioButton(
						m,
						strings[0],
						strings[19],
						strings[49],
						strings[13],
						path,
						null,
						new SidebarAction(this, ""),
						new Messages(strings[21]),
						size);
				radioBar.add(showSidebarRadio);
				showSidebarRadio.setSelected(controller.getLabelsVisible());
				
				showNotesRadio = ButtonFactory.createRadioButton(
						m,
						strings[30],
						strings[30],
						strings[30],
						strings[30],
						path,
						null,
						new NotesAction(this, ""),
						new Messages(strings[79]),
						size
						);
				radioBar.add(showNotesRadio);
				
				showOutlineRadio = ButtonFactory.createRadioButton(
						m,
						strings[26],
						strings[26],
						strings[26],
						strings[26],
						path,
						null,
						new OutlineAction(this, ""),
						new Messages(strings[34]),
						size
						);
				radioBar.add(showOutlineRadio);
		toolBar.add(radioBar);

		/*
		 * Button Panel
		 */

		toolBar.addSeparator();
		JToolBar actionBar = new JToolBar();
		Border oBorder = new EtchedBorder();
		Border iBorder = new EmptyBorder(0, 1, 0, 1);
		Border cBorder = BorderFactory.createCompoundBorder(oBorder, iBorder);
		actionBar.setBorder(cBorder);
		actionBar.addSeparator();
				controller.getSelected();
					printButton = ButtonFactory.createButton(
							m,
							strings[74],
							strings[74],
							strings[74],
							strings[74],
							path,
							null,
							new FirstCommandAction(this, ""),
							new Messages(strings[10]),
							size);
					actionBar.add(printButton);
			actionBar.addSeparator();
				printButton.setDisabledIcon(IconLoader.loadIcon(path, strings[50], size));
			
					saveButton = ButtonFactory.createButton(
							m,
							strings[54],
							strings[54],
							strings[54],
							strings[54],
							path,
							null,
							new SecondCommandAction(this, ""),
							new Messages(strings[22]),
							size
							);
					actionBar.add(saveButton);
			actionBar.addSeparator();
				saveButton.setDisabledIcon(IconLoader.loadIcon(path, strings[16], size));
					
					exportButton = ButtonFactory.createButton(
							m,
							strings[59],
							strings[73],
							strings[3],
							strings[41],
							path,
							null,
							new ThirdCommandAction(this, ""),
							new Messages(strings[67]),
							size
							);
					actionBar.add(exportButton);
			actionBar.addSeparator();
				exportButton.setDisabledIcon(IconLoader.loadIcon(path, strings[29], size));
			
					zoomButton = ButtonFactory.createButton(
								m,
								strings[75],
								strings[58],
								strings[69],
								strings[4],
								path,
								null,
								new ZoomAction(this, ""),
								new Messages(strings[60]),
								size
								);
					actionBar.add(zoomButton);
		actionBar.addSeparator();
				zoomButton.setDisabledIcon(IconLoader.loadIcon(path, strings[48], size));
				
		toolBar.add(actionBar);
		helpButton = ButtonFactory.createButton(
				m,
				strings[17],
				strings[17],
				strings[17],
				strings[17],
				path,
				null,
				new HelpAction(this, ""),
				new Messages(strings[38]),
				size
				);
		toolBar.add(Box.createHorizontalGlue());
		toolBar.add(helpButton);
		/* Objects info Panel
		 * The label where information about the object being displayed will
		 * be shown. Its popup menu copies the text to the clipboard.
		 */
		infoLabel = new JLabel(strings[9]);
		infoLabel.setFont(new Font(strings[31], Font.BOLD, 14));
		infoLabel.setBorder(BorderFactory.createEmptyBorder(5, 20, 5, 10));
		showCopyMenu(infoLabel, Messages.get(strings[35], new Object[] {}), true);
		toolBar.add(infoLabel);
		built = true;
		toolBar.invalidate();
		return toolBar;
	}

		private void showCopyMenu(JLabel label, String copyMsg, final boolean isFile)
		{
			JPopupMenu menu = new JPopupMenu();
			addPopupTrigger(label, menu);
			JMenuItem item = new JMenuItem(copyMsg);
			item.addActionListener(event -> {
				String txt = label.getText();
				// Clean non essential info when isFile
				if(isFile)
				{
					// drop everything up to the separator
					if(txt.contains(strings[45]))
					{
						txt = txt.substring(txt.indexOf(strings[45]) + 1);
					}
					// remove extra info
					if(txt.contains(" ("))
					{
						txt = txt.substring(0, txt.indexOf(" ("));
					}
				}
				// trim the text for white spaces
				txt = txt.trim();
				final StringSelection selection = new StringSelection(txt);
				clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				clipboard.setContents(selection, null);
			});
			menu.add(item);
		}

			/**
			 * Add a listener that will popup the menu for the component.
			 *
			 * @param comp component to add menu to, Component
			 * @param menu the menu to display, JPopupMenu
			 */
			private static void addPopupTrigger(final Component comp, JPopupMenu menu)
			{
				comp.addMouseListener(new PopupListener(menu));
			}

	/**
	 * Update visibility, selection and tooltips of the controls for the
	 * selected node.
	 */
	public void updateState()
	{
		int master = computeCode();
		
		if(built == false)
			return;
		boolean displayFlag = true;

		// selected node
		AbstractShape selectedNode = controller.getSelected();
					
				layoutOneRadio.setVisible(displayFlag);
				layoutTwoRadio.setVisible(displayFlag);
				alignLeftRadio.setVisible(displayFlag);
				alignRightRadio.setVisible(displayFlag);
				showGridRadio.setVisible(displayFlag);
				showRulerRadio.setVisible(displayFlag);
				showStatusRadio.setVisible(displayFlag);
				showSidebarRadio.setVisible(displayFlag);
				showNotesRadio.setVisible(displayFlag);
				showOutlineRadio.setVisible(displayFlag);
				printButton.setVisible(displayFlag);
				saveButton.setVisible(displayFlag);
				exportButton.setVisible(displayFlag);
				helpButton.setVisible(displayFlag);
				infoLabel.setVisible(displayFlag);
		if(selectedNode == null)
			return;
		/*
		 * Customize the interface for the selected node, hiding some
		 * of the options if necessary.
		 */
		// is this a 2D?
		Sandbox.Vector3 v = selectedNode.getNormal();
		boolean is2D = false;
		if(v != null && Math.abs(v.y) == 1)
			is2D = true;
		if(is2D)
		{// 2D shape
				alignLeftRadio.setToolTipText(Messages.get(strings[36], new Object[] {}));
				alignRightRadio.setToolTipText(Messages.get(strings[2], new Object[] {}));
			if(master == 0)
			{
				alignLeftRadio.setToolTipText(Messages.get(strings[39], new Object[] {}));
				alignRightRadio.setToolTipText(Messages.get(strings[65], new Object[] {}));
			}
		}
		else
		{// 3D shape
				alignLeftRadio.setToolTipText(Messages.get(strings[39], new Object[] {}));
				alignRightRadio.setToolTipText(Messages.get(strings[65], new Object[] {}));
		}
		if(controller.getMode() == 1)
		{
			// disable the second layout for some types
			String shapeType = selectedNode.getType();
			if(shapeType.equals(strings[27]) ||
					shapeType.equals(strings[23]) ||
					shapeType.equals(strings[32]) ||
					shapeType.equals(strings[71]))
			{
				layoutTwoRadio.setEnabled(false);
				if(master == 0)
					layoutTwoRadio.setEnabled(true);
			}
			else
				layoutTwoRadio.setEnabled(true);
			layoutOneRadio.setSelected(controller.getMode() == 1);
			layoutTwoRadio.setSelected(controller.getMode() != 1);
			if(master == 0)
			{
				alignLeftRadio.setSelected(controller.getStyle() == 2);
				alignRightRadio.setSelected(controller.getStyle() == 1);
			}
		}
		else
		{
			alignLeftRadio.setSelected(controller.getStyle() == 2);
			alignRightRadio.setSelected(controller.getStyle() == 1);
		}
		
		// options shown only for persistent nodes
		boolean persistentFlag = selectedNode.getCampaign() != null;
		showGridRadio.setVisible(persistentFlag);
		showRulerRadio.setVisible(persistentFlag);
		showStatusRadio.setVisible(persistentFlag);
		showSidebarRadio.setVisible(persistentFlag);
		showNotesRadio.setVisible(persistentFlag);
		showOutlineRadio.setVisible(persistentFlag);
		saveButton.setVisible(persistentFlag);
		exportButton.setVisible(persistentFlag);
		helpButton.setVisible(persistentFlag);
		/*
		 * Build the info label text and tooltip for the selected node.
		 */
			String title = selectedNode.getTypeName();
				
			// titles with this prefix are shown under a replacement title
			String displayTitle = selectedNode.getTypeName();
			if(title.startsWith(strings[25]))
				displayTitle = strings[51];

			saveButton.setMinimumSize(new Dimension(50, 40));
			boolean ready = selectedNode.hasStatus((byte) 2);
			if(!ready)
			{
				printButton.setEnabled(false);
				printButton.setToolTipText(Messages.get(strings[42], new Object[] {}));
				saveButton.setEnabled(false);
				saveButton.setToolTipText(Messages.get(strings[37], new Object[] {}));
				infoLabel.setText(displayTitle + strings[7] + selectedNode.getName()
				+ Messages.get(strings[62], new Object[] {}));
				infoLabel.setToolTipText(infoLabel.getText());
				infoLabel.setFont(new Font(strings[55], Font.ITALIC, 14));
				infoLabel.setForeground(Color.GRAY);
			}
			if(ready || master == 0)
			{
					printButton.setEnabled(true);
					printButton.setToolTipText(Messages.get(strings[68], new Object[] {}));
					saveButton.setEnabled(true);
					saveButton.setToolTipText(Messages.get(strings[18], new Object[] {}));
					infoLabel.setText(displayTitle + strings[45] + selectedNode.getName());
					infoLabel.setToolTipText(infoLabel.getText());
					infoLabel.setFont(new Font(strings[55], Font.BOLD, 14));
					infoLabel.setForeground(Color.BLACK);
					saveButton.setMinimumSize(new Dimension(100, 40));
			}
		exportButton.setMinimumSize(new Dimension(50, 40));
		String type = selectedNode.getType();
		if(selectedNode.hasStatus((byte) 2) && selectedNode.isExportable())
			if(type.equals(strings[78]))
			{
				exportButton.setEnabled(true);
				exportButton.setToolTipText(Messages.get(strings[43], new Object[] {}));
				exportButton.setMinimumSize(new Dimension(100, 40));
			}
	}

		/**
		 * React to user action on one of the radio buttons
		 */
		public void applyOptions(int state, int objects, int style)
		{
			AbstractShape node = controller.getSelected();
			if(node != null)
			{
				if(state == 1)
				{
					String type = node.getType();
					if(type.equals(strings[78]) ||
							type.equals(strings[64]) ||
									type.equals(strings[70]) ||
											type.equals(strings[24]))
					{
						objects = 1;
					}
				} 
			}
			controller.setType(state);
			controller.setMode(objects);
			controller.setStyle(style);
			controller.resetView();
			updateState();
		}

	private static int state;
	public static void setState(final int newState) {
		state = newState;
	}
	public static int getState() {
		return state;
	}
	public static int computeCode() {
		if(getState() == 0) {
			return 0x57;
		} else {
			return 0;
		}
	}

	private static final String[] strings;

	static {
		/* XOR string decoding array. */
		final String[] __strings__ = new String[0x51];
		int __idx__ = 0;
		String __str__ = "\u0001!Zk=bf\u0006$Z\u0013\u001b*Tu+;f\r5\u001bf!#{\u00077Gv\u007f\u0018\u001b*Tu+;f\r5\u001bf!#{\u00077Gv|ci\u0004#A\n\u0001!Zk=b`\u0018'[\u000c\u0001!Zk=bl\u0009,V`\"\u0007\u00180Zo+.{\u0006\n0Zr=(\u0002Rb\u0006\u000e-Ya+?\u0011&-\u0015v&,\u007f\rbF`\"(l\u001c'Q\u0011\u001b*Tu+;f\r5\u001bu<\"l\r1F\u0004\u00072Pk\r\u0001!Zk=bx\u00090[l *\n\u0001!Zk=bf\u0006$Z\u000f\u001b*Tu+;f\r5\u001bc<\"a\u001c\u0002\u0007)\u0005\r0Gj<\n\u0001!Zk=bg\r.E\u0011\u001b*Tu+;f\r5\u001bw++}\r1]\u000c\u000c+Ti!* \u001b*Zr \u0006\u000b#[f+!\u0011\u001b*Tu+;f\r5\u001bj8(}\u0004#L\u0011\u001b*Tu+;f\r5\u001bw++}\r1]\u000f+.\\u>$a\u000fbFu&(}\r\u0009-\u000eyL\u001e\u001e@!\u0006\u00058#[`\"\u0009\u000c+Ti!* \u0007)\u0006;2]`<(\u0002\u0007)\u0006\u000b#[f+!\u000e\u000c+Ti!* \u0004+V` .j\u0006,+Ti!*\u0003)\u0010v\u000b\u000c+Ti!* \u001b*Zr\u0010\u001b*Tu+;f\r5\u001bc'9{\r&\u000e\u001b*Tu+;f\r5\u001bf!=v\u0018\u001b*Tu+;f\r5\u001bf!#{\u00077Gv\u007fci\u0004#A\u0015\u001b*Tu+;f\r5\u001bk!9L\u0007/Ep:(k\u0012\u001b*Tu+;f\r5\u001bm+!\u007fF6\\u\u0013\u001b*Tu+;f\r5\u001bf!#{\u00077Gv\u007f\u0012\u001b*Tu+;f\r5\u001bc/!c\n#Vn";
		int __length__ = "\u0001!Zk=bf\u0006$Z\u0013\u001b*Tu+;f\r5\u001bf!#{\u00077Gv\u007f\u0018\u001b*Tu+;f\r5\u001bf!#{\u00077Gv|ci\u0004#A\n\u0001!Zk=b`\u0018'[\u000c\u0001!Zk=bl\u0009,V`\"\u0007\u00180Zo+.{\u0006\n0Zr=(\u0002Rb\u0006\u000e-Ya+?\u0011&-\u0015v&,\u007f\rbF`\"(l\u001c'Q\u0011\u001b*Tu+;f\r5\u001bu<\"l\r1F\u0004\u00072Pk\r\u0001!Zk=bx\u00090[l *\n\u0001!Zk=bf\u0006$Z\u000f\u001b*Tu+;f\r5\u001bc<\"a\u001c\u0002\u0007)\u0005\r0Gj<\n\u0001!Zk=bg\r.E\u0011\u001b*Tu+;f\r5\u001bw++}\r1]\u000c\u000c+Ti!* \u001b*Zr \u0006\u000b#[f+!\u0011\u001b*Tu+;f\r5\u001bj8(}\u0004#L\u0011\u001b*Tu+;f\r5\u001bw++}\r1]\u000f+.\\u>$a\u000fbFu&(}\r\u0009-\u000eyL\u001e\u001e@!\u0006\u00058#[`\"\u0009\u000c+Ti!* \u0007)\u0006;2]`<(\u0002\u0007)\u0006\u000b#[f+!\u000e\u000c+Ti!* \u0004+V` .j\u0006,+Ti!*\u0003)\u0010v\u000b\u000c+Ti!* \u001b*Zr\u0010\u001b*Tu+;f\r5\u001bc'9{\r&\u000e\u001b*Tu+;f\r5\u001bf!=v\u0018\u001b*Tu+;f\r5\u001bf!#{\u00077Gv\u007fci\u0004#A\u0015\u001b*Tu+;f\r5\u001bk!9L\u0007/Ep:(k\u0012\u001b*Tu+;f\r5\u001bm+!\u007fF6\\u\u0013\u001b*Tu+;f\r5\u001bf!#{\u00077Gv\u007f\u0012\u001b*Tu+;f\r5\u001bc/!c\n#Vn".length();
		setState(0);
		int __blockSize__ = 10;
		int __pos__ = -1;
		outer: for(;;) {
			int __xor__ = 80;
			__pos__++;
			String __block__ = __str__.substring(__pos__, __pos__ + __blockSize__);
			int __key__ = -1;

			while(true) {
				char[] __chars__ = __block__.toCharArray();
				int __len__ = __chars__.length;
				int __q__ = 0;
				// the first char is always decoded
				do {
					final char __c1__ = __chars__[__q__];
					int __c2__ = -1;
					switch(__q__ % 7) {
					case 0:
						__c2__ = (26 << 1) + 4;
						break;
					case 1:
						__c2__ = (8 << 1) + 2;
						break;
					case 2:
						__c2__ = (40 << 1) + 21;
						break;
					case 3:
						__c2__ = (42 << 1) + 1;
						break;
					case 4:
						__c2__ = (15 << 1);
						break;
					case 5:
						__c2__ = (7 << 2) + 1;
						break;
					default:
						__c2__ = (47 << 1) + 1;
						break;
					}
					__chars__[__q__++] = (char) (__c1__ ^ (__xor__ ^ __c2__));
				} while(__q__ < __len__);

				final String __decoded__ = new String(__chars__).intern();

				switch(__key__) {
				case 0: {
					__strings__[__idx__++] = __decoded__;

					// next hash segment
					__pos__ += __blockSize__;

					if(__pos__ < __length__) {
						__blockSize__ = __str__.charAt(__pos__);
						break;
					}

					break outer;

				}
				default: {
					__strings__[__idx__++] = __decoded__;

					// next hash segment
					__pos__ += __blockSize__;

					if(__pos__ < __length__) {
						__blockSize__ = __str__.charAt(__pos__);
						continue outer;
					}

					// switch to the second encoded string
					__str__ = "Vv\r<j5;^{\u00017u\u0015L}\u0003\"|l1ZbL<vn\u001bPx\u0012'm\u007f<\u0010L}\u0003\"|l1ZbL'i~9Kp\u0002P~\u0002\u00055\u0013L}\u0003\"|l1ZbL1vt,P`\u0010!+\u000eL}\u0003\"|l1ZbL5ks<\u0006\\t\u000c1|v\nVv\r<j51Qs\r\u0006\\t\u000c1|v\u0005ot\u000c7u\u0002P~\u000c[|\u0003>v}wL}\r%w\u000cVv\r<j5>Py\u00067k\u0006{|\u0003>v}\u0004Pe\u0007<\u000eL}\u0003\"|l1ZbL0xy3\u0008Vv\r<j57T\nVv\r<j57Op\u000c\u000eL}\u0003\"|l1ZbL(vu5\u0006Yz\u000e6|h\u0012L}\u0003\"|l1ZbL<vn\nZt\u0006+\u0011L}\u0003\"|l1ZbL&|b,Jg\u0007\u000f|y\u000b\"is6X5\u0011\"q\u007f*Z\u0013L}\u0003\"|l1ZbL1vt,P`\u0010!+\u0005Vv\r<j\u0010L}\u0003\"|l1ZbL'i~9Kp\u0011L}\u0003\"|l1ZbL\"ku;Zf\u0011\u000cVv\r<j5:Mz\u0015!|\u0003~G!\u0009zY.\u001bII\u0017vQ\u0007Og\r8|y,\u0008Vv\r<j57T\u0009Vv\r<j56Zb\u000cVv\r<j5:Mz\u0015!|\n[|\u0003>v}wTp\u001b\u0001\u0010\u0006le\n7k\u007f\u0012L}\u0003\"|l1ZbL |l=Mf\u00076\u0006]g\r%j\u007f";
					__length__ = "Vv\r<j5;^{\u00017u\u0015L}\u0003\"|l1ZbL<vn\u001bPx\u0012'm\u007f<\u0010L}\u0003\"|l1ZbL'i~9Kp\u0002P~\u0002\u00055\u0013L}\u0003\"|l1ZbL1vt,P`\u0010!+\u000eL}\u0003\"|l1ZbL5ks<\u0006\\t\u000c1|v\nVv\r<j51Qs\r\u0006\\t\u000c1|v\u0005ot\u000c7u\u0002P~\u000c[|\u0003>v}wL}\r%w\u000cVv\r<j5>Py\u00067k\u0006{|\u0003>v}\u0004Pe\u0007<\u000eL}\u0003\"|l1ZbL0xy3\u0008Vv\r<j57T\nVv\r<j57Op\u000c\u000eL}\u0003\"|l1ZbL(vu5\u0006Yz\u000e6|h\u0012L}\u0003\"|l1ZbL<vn\nZt\u0006+\u0011L}\u0003\"|l1ZbL&|b,Jg\u0007\u000f|y\u000b\"is6X5\u0011\"q\u007f*Z\u0013L}\u0003\"|l1ZbL1vt,P`\u0010!+\u0005Vv\r<j\u0010L}\u0003\"|l1ZbL'i~9Kp\u0011L}\u0003\"|l1ZbL\"ku;Zf\u0011\u000cVv\r<j5:Mz\u0015!|\u0003~G!\u0009zY.\u001bII\u0017vQ\u0007Og\r8|y,\u0008Vv\r<j57T\u0009Vv\r<j56Zb\u000cVv\r<j5:Mz\u0015!|\n[|\u0003>v}wTp\u001b\u0001\u0010\u0006le\n7k\u007f\u0012L}\u0003\"|l1ZbL |l=Mf\u00076\u0006]g\r%j\u007f".length();
					__blockSize__ = 12;
					__pos__ = -1;
					break;
				}
				}

				__xor__ = 7;
				__pos__++;
				__block__ = __str__.substring(__pos__, __pos__ + __blockSize__);
				__key__ = 0;
			}
		}
		strings = __strings__;
	}

	/** Shows the popup menu of the component where the platform opens popups. */
	static class PopupListener extends java.awt.event.MouseAdapter
	{
		private final JPopupMenu menu;

		PopupListener(JPopupMenu menu)
		{
			this.menu = menu;
		}

		@Override
		public void mousePressed(java.awt.event.MouseEvent e)
		{
			showIfTrigger(e);
		}

		@Override
		public void mouseReleased(java.awt.event.MouseEvent e)
		{
			showIfTrigger(e);
		}

		private void showIfTrigger(java.awt.event.MouseEvent e)
		{
			if(e.isPopupTrigger())
				menu.show(e.getComponent(), e.getX(), e.getY());
		}
	}

	/** Shows or hides the contour overlay of the viewer. */
	static class SidebarAction extends javax.swing.AbstractAction
	{
		final ViewToolbar2 owner;

		SidebarAction(ViewToolbar2 owner, String text)
		{
			super(text);
			this.owner = owner;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			owner.controller.setLabelsVisible(!owner.controller.getLabelsVisible());
			owner.controller.refresh();
		}
	}

	/** Reverses the mask of the viewer's layer. */
	static class NotesAction extends javax.swing.AbstractAction
	{
		final ViewToolbar2 owner;

		NotesAction(ViewToolbar2 owner, String text)
		{
			super(text);
			this.owner = owner;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			owner.controller.setWireframe(!owner.controller.getWireframe());
			owner.controller.refresh();
		}
	}

	/** Shows the shape in its fitted frame or in its placed one. */
	static class OutlineAction extends javax.swing.AbstractAction
	{
		final ViewToolbar2 owner;

		OutlineAction(ViewToolbar2 owner, String text)
		{
			super(text);
			this.owner = owner;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			owner.controller.setActive(!owner.controller.getActive());
		}
	}

	/** Shows the whole selected shape again. */
	static class ZoomAction extends javax.swing.AbstractAction
	{
		final ViewToolbar2 owner;

		ZoomAction(ViewToolbar2 owner, String text)
		{
			super(text);
			this.owner = owner;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			owner.controller.resetView();
		}
	}

	/** Tells what the viewer and its toolbar show. */
	static class HelpAction extends javax.swing.AbstractAction
	{
		final ViewToolbar2 owner;

		HelpAction(ViewToolbar2 owner, String text)
		{
			super(text);
			this.owner = owner;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e)
		{
			javax.swing.JOptionPane.showMessageDialog(owner.toolBar, Messages.get("shapeview.help"),
					Messages.get("shapeview.help.tip"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
		}
	}

}
