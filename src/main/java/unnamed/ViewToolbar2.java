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
							ButtonFactory.createIconSet(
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
							ButtonFactory.createIconSet(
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
							ButtonFactory.createIconSet(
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
							ButtonFactory.createIconSet(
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
						new GridAction(this, ""),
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
						new RulerAction(this, ""),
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
						new StatusAction(this, ""),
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
							new PrintAction(this, ""),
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
							new SaveAction(this, ""),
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
							new ExportAction(this, ""),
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
					if(txt.contains(""))
					{
						txt = txt.substring(0, txt.indexOf(""));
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
		Node selectedNode = controller.getSelected();
					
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
		Sandbox.Vector3 v = selectedNode.getOrientation();
		boolean is2D = false;
		if(Math.abs(v.y) == 1)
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
		boolean persistentFlag = selectedNode.isPersistent();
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
			String title = selectedNode.getTitle();
				
			// titles with this prefix are shown under a replacement title
			String displayTitle = selectedNode.getTitle();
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
			Node node = controller.getSelected();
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
		String __str__ = "";
		int __length__ = "".length();
		setState(0);
		int __blockSize__ = 18;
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
					__str__ = "";
					__length__ = "".length();
					__blockSize__ = 42;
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

}
