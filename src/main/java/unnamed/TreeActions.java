package unnamed;

import java.awt.Dimension;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Iterator;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXTreeTable;

public class TreeActions {

	private static final String[] STRINGS;

	// Decodes the packed string table: two blocks of length-prefixed parts, each XOR-ed with its own salt
	static {
		String[] decoded = new String[37];
		int count = 0;
		String packed = "2\u0003Ev\u000b\u0019O\u0012F^dB\u0003@\u0004FBg\u0013\u0002M\u000f\u0005T%\u0011WA\u0015\u0003\\q\u0004O\u0012Iv  \u0012Ec\u0001\u001f\u0008\u0015\u000eT\"\u0011\u0012Y\u0014\u0003_a\u0007W\\\u000eFP\"\u0015\u0016Z\u000f\u000f_e\u000b%\u0003]g\u0016\u0012\u0008\u0008\u0012To25\u000eXqB\u0004M\u0010\u0013Tl\u0001\u0012\u0008\u0008\u0015\u0011p\u0007\u0016LL\u0009_n\u001bM\u0008\u0008\u0012\u0011a\u0003\u0019F\u000e\u0012\u0011`\u0007WI\u0015\u0012Pa\n\u0012LO95\u000eXqB\u0004M\u0010\u0013Tl\u0001\u0012\u0008\u0008\u0015\u0011p\u0007\u0016LL\u0009_n\u001bM\u0008\u0008\u0012B\"\u0006\u0012\\\u0000\u000f]qB\u0014I\u000f\u0008^vB\u0015MA\u0003Uk\u0016\u0012LO05\u000eXqB\u0004M\u0010\u0013Tl\u0001\u0012\u0008\u0008\u0015\u0011p\u0007\u0016LL\u0009_n\u001bM\u0008\u0008\u0012\u0011a\u0003\u0019F\u000e\u0012\u0011`\u0007WM\u0005\u000fEg\u0006Y\u0010(\u0012ToB\u001eF\u0007\u0009Co\u0003\u0003A\u000e\u0008\u000b5\u000f\\g\u000e\u001eF\u0004F\u001c\"\u0008\u0012\u0003@w\u0007\u0019K\u0004\u000b3\u0003\\m\u0014\u0012\u0008\u0008\u0012To 5\u000eT\"\u0011\u0012Y\u0014\u0003_a\u0007WK\u0000\u0008_m\u0016WJ\u0004FRm\u000e\u001bI\u0011\u0015TfJ$\u0010Tp\u001bWA\u0015\u0003\\\"\u000c\u0012M\u0005\u0015\u0011cB\u0003I\u0013\u0001TvB\u0016F\u0005FP\"\u000e\u0016Q\u0004\u0014\u0011`\u0007\u0011G\u0013\u0003\u0011v\n\u0012\u0008\u0012\u0003@w\u0007\u0019K\u0004FRc\u000cWJ\u0004FTz\u0012\u0016F\u0005\u0003U,15\u000eXqB\u0004M\u0010\u0013Tl\u0001\u0012\u0008\u0008\u0015\u0011p\u0007\u0016LL\u0009_n\u001bM\u0008\u0008\u0012\u0011a\u0003\u0019F\u000e\u0012\u0011`\u0007WL\u0004\nTv\u0007\u0013\u0006\u0003PH\u0001\"%\u0003]g\u0016\u0012\u0008\u0015\u000eXqB\u001e\\\u0004\u000b\u0011d\u0010\u0018EA\u0012YgB\u0007Z\u000e\u000cTa\u0016H\u0018\u0015\u0014Tg\u0003\u0014\\\u0008\u0009_qL\u0012P\u0011\u0009CvL\u0003A\u0015\nT85\u000eXqB\u0004M\u0010\u0013Tl\u0001\u0012\u0008\u0008\u0015\u0011p\u0007\u0016LL\u0009_n\u001bM\u0008\u0008\u0012B\"\u000b\u0003M\u000c\u0015\u0011a\u0003\u0019F\u000e\u0012\u0011`\u0007WZ\u0004\u000b^t\u0007\u0013\u000675\u000eXqB\u0004M\u0010\u0013Tl\u0001\u0012\u0008\u0008\u0015\u0011p\u0007\u0016LL\u0009_n\u001bM\u0008\u0008\u0012B\"\u000b\u0003M\u000c\u0015\u0011a\u0003\u0019F\u000e\u0012\u0011`\u0007WM\u0005\u000fEg\u0006Y\u0015%\u0003]g\u0016\u0012\u0008\u0015\u000eXqB\u0004M\u0010\u0013Tl\u0001\u0012\u0017\u0006\u0007\u0009]f\u0007\u0005\u00112\u0003@w\u0007\u0019K\u0004FTz\u0012\u0018Z\u0015\u0003U\u0011A\u0011Yk\u000e\u0012\u0008\u0015\u000eT\"\u0016\u001eK\n\u0003C\u001f$\u001eAm\u0010\u0003\u0008\u000e\u0000\u0011v\n\u0012\u0008\u0012\u0003@w\u0007\u0019K\u0004FWc\u000b\u001bM\u0005\\\u0011";
		int packedLength = packed.length();
		char partLength = ' ';
		int pos = -1;
		int salt = 70;
		boolean secondBlock = false;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			int k = 0;
			do {
				int key;
				switch (k % 7) {
				case 0:
					key = 39;
					break;
				case 1:
					key = 32;
					break;
				case 2:
					key = 119;
					break;
				case 3:
					key = 68;
					break;
				case 4:
					key = 36;
					break;
				case 5:
					key = 49;
					break;
				default:
					key = 110;
					break;
				}
				chars[k] = (char) (chars[k] ^ (salt ^ key));
				k++;
			} while (k < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			if (secondBlock) {
				break;
			}
			secondBlock = true;
			packed = "oO\u0010*W]\u000eRH\u0019+\u0005_\u0001\u0006U\u001e \u0005C\nWT\u0013+FU\u0006eD\u00181@B=rI\u0013eVU\u001eSD\u0018&@\u0010\u0006U\u0001\u00171QQ\u000cND\u0012eQ_OG\u0001\u0001$W^\u0006HFLeLDOE@\u0018+JDODDV ]@\u000eHE\u0013!\u000b#tD\u001b*SUORI\u001f6\u0005Y\u001bCLV#W_\u0002\u0006H\u00026\u0005C\nWT\u0013+FUP\u000eoU\u0013(\u0005B\nKH\u0018!@B\u001c\u000foU\u0013(\u0005@\u001dIQ\u00137QY\nU\u000c\u0006H\u0005eVD\u0000VQ\u0013!\u000b\u0008uD\u00070@^\u000cC\u0012tD\u0017!\u0008_\u0001JXV6@A\u001aCO\u0015 \u0008RH\u001b IY\u0001C\u000fbD\u001a QUOUD\u00070@^\u000cC\u0019RS\u0013 DS\u001bON\u00186\u000bU\u0017VN\u00041\u000bR\u001aRU\u0019+\u001frI\u0013eVU\u001eSD\u0018&@\u0010\u000cGO\u0018*Q\u0010\rC\u0001\u0013=UQ\u0001BD\u0012";
			packedLength = packed.length();
			partLength = '\u001b';
			pos = -1;
			salt = 1;
		}
		STRINGS = decoded;
	}

	public static void openInFrame(MainFrame2 window, Attribute node) 
	{
		Project3 controller=window.getController(); 
		window.addSequence(node);
		MainFrame2.Panel canvas = new MainFrame2.Panel(window);
		JScrollPane scrollPane = new JScrollPane(canvas);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		canvas.setScrollPane(scrollPane);
		int height = canvas.computeHeight();
		Dimension size = new Dimension(window.getWidth(), height);
		scrollPane.getVerticalScrollBar().setUnitIncrement(MainFrame2.scrollStep);
		canvas.setPreferredSize(size);
		JFrame frame = new JFrame(STRINGS[8] + node.getName());
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().add(scrollPane, STRINGS[25]);
		frame.setPreferredSize(size);
		frame.pack();
		frame.setVisible(true);
	}

	public static void exportToFile(MainFrame2 window, Attribute node) 
	{
		AppFileChooser fileChooser = new AppFileChooser();
		fileChooser.setDialogTitle(Messages.get(STRINGS[16], new Object[0]));
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.addChoosableFileFilter(MainFrame2.textFileFilter);
		fileChooser.setFileFilter(MainFrame2.textFileFilter);
		fileChooser.setSelectedFile(new File(node.getName()).getAbsoluteFile());
		if (fileChooser.showDialog(window, Messages.get(STRINGS[35], new Object[0])) == JFileChooser.APPROVE_OPTION) {
			String extension = STRINGS[1];
			String filename = fileChooser.getSelectedFile().getAbsolutePath() + extension;
			try (FileOutputStream out = new FileOutputStream(filename)){
				node.export(new DataWriter(out), STRINGS[14], STRINGS[9], null, false, null);
				System.out.println(STRINGS[21]);
			} catch(Exception e1) {
				Log.Logger2.error(STRINGS[23]+Log.stackTrace(e1));
			}
			fileChooser.setVisible(true);
		}
	}

	public static void showCreateDialog(MainFrame2 window, Attribute node) 
	{	
		if (node != null && node.isReadOnly()) {
			new JOptionPane();
			JOptionPane.showMessageDialog(window, STRINGS[6], STRINGS[24], JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			SequenceEditor dlg = new SequenceEditor(STRINGS[31], window, node);
			window.getController().registerTree(dlg);
			dlg.setVisible(true);
			dlg.pack();
		}
	}

	public static void showTreeSelector(MainFrame2 window, Attribute node) 
	{
		Project3 controller = window.getController();
		if (node.isReadOnly()) {
			new JOptionPane();
			JOptionPane.showMessageDialog(window, STRINGS[4], STRINGS[24], JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			NodeData info = new NodeData();
			NodeTreeModel source = new NodeTreeModel(new ViewNode(info, false, false));
			ViewNode root = source.getRoot();
			Node check = null;
			for (int k = 0; k < controller.getWarningNodes().size(); k++) {
				WarningNode warnings = (WarningNode) controller.getWarningNodes().get(k);
				if (warnings.isActive()){
					ViewNode submenu = new ViewNode(warnings, false, false);
					int j=0;
					while (j<warnings.getChildren().size()) {
						Node child = (Node) warnings.getChildren().get(j);
						if (child.isActive()){
							boolean t = child.getAttributes().contains(node);
							if (t) {
								check = child;
							}
							submenu.getChildren().add(new ViewNode(child, t, true));
						}
						j++;
					}
					root.getChildren().add(submenu);
				}
			}
			Node selected = check;
			String title = STRINGS[2];
			JFrame f = null;
			f = window;
			MainWindow2 dialog = new MainWindow2(f, source, title);
			JXTreeTable tree = dialog.getTreeTable();
			tree.addMouseListener(new TreeMouseHandler(tree, node, controller, selected, dialog));
			dialog.setAlwaysOnTop(true);
			dialog.setVisible(true);
		}
	}

	public static void showPropertiesDialog(MainFrame2 window, EditState node) 
	{
		Project3 controller = window.getController();
		if (((Attribute)node.getParent()).isReadOnly()) {
			new JOptionPane();
			JOptionPane.showMessageDialog(window, STRINGS[18], STRINGS[24], JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			ItemDialog dialog = new ItemDialog(STRINGS[29], window, node);
			window.getController().registerTree(dialog);
			controller.registerTree(dialog);
			dialog.setVisible(true);
			dialog.pack();
		}
	}

	public static void showEditDialog(MainFrame2 window, EditState node) 
	{
		Project3 controller = window.getController();
		
		ConfigStore frame = new ConfigStore();
		Object target = node.getTarget();
		if (target instanceof Body) {
			if (controller.getStore().getSelected() == null) return;
			controller.getStore().remove(target);
			controller.getStore().link((Body)target, controller.getStore().getSelected(), null);
			return;
		}
			
		if (target instanceof Folder) {
			frame.put(STRINGS[20], target);
			if (controller.getStore().getSelected() != null) {
				controller.getStore().link((Folder) target, controller.getStore().getSelected());
			}
		}
	}

	public static void confirmRemoveItem(MainFrame2 window, EditState node) 
	{
		Project3 controller = window.getController();
		if (((Attribute)node.getParent()).isReadOnly()) {
			new JOptionPane();
			JOptionPane.showMessageDialog(window, STRINGS[17], STRINGS[32], JOptionPane.INFORMATION_MESSAGE);
		}
		else {
		if (JOptionPane.showConfirmDialog(window, STRINGS[27], STRINGS[10], JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			controller.remove(node);
		}
		}
	}

	public static void confirmDeleteItem(MainFrame2 window, EditState node) 
	{
		Project3 controller = window.getController();	
		if (JOptionPane.showConfirmDialog(window, STRINGS[15], STRINGS[3], JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			controller.delete(node);
		}
	}

	public static void showStateInfoDialog(MainFrame2 window, EditState node) 
	{
		Attribute parent = (Attribute) node.getParent();
		ObjectEditPanel dialog = new ObjectEditPanel(window, node);
		dialog.setVisible(true);
		dialog.pack();
	}

	public static void showStateSettingsDialog(MainFrame2 window, EditState node) 
	{
		SettingsPanel dialog = new SettingsPanel(STRINGS[0], window, node);
		dialog.setVisible(true);
		dialog.pack();
	}

	public static void showStateOptionsDialog(MainFrame2 window, EditState node) 
	{
		ReminderPanel dialog = new ReminderPanel(STRINGS[28], window, node);
		dialog.setVisible(true);
		dialog.pack();
	}

	public static void insertNode(Project3 controller, Attribute node) 
	{
		Attribute child = (Attribute) controller.createNode((ChildEntry) node);
		MainFrame2.getInstance().addSequence(child);
		controller.select(child);	
	}

	public static void confirmDeleteNode(MainFrame2 window, Attribute node) 
	{
		Project3 controller = window.getController();
		if (node.isReadOnly()) {
			new JOptionPane();
			JOptionPane.showMessageDialog(window, STRINGS[13], STRINGS[24],
					JOptionPane.INFORMATION_MESSAGE);
		}
		else {
		if (JOptionPane.showConfirmDialog(window, STRINGS[19]
				, STRINGS[34],	JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			window.removeSequence(node);
			}
		}
	}

	public static void openDetails(MainFrame2 window, Attribute node) 
	{
		Project3 controller = window.getController();	
		if (node.isReadOnly()) {
			new JOptionPane();
			JOptionPane.showMessageDialog(window, STRINGS[5], STRINGS[24], JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			new EntryEditorFrame(controller, node);
		}		
	}
	
	public static void showInfoDialog(MainFrame2 window, Attribute node, boolean dialog) 
	{
		TimerListener animator = window.getTicker();
			
		boolean enabled = animator.isEnabled();
		boolean paused = animator.isEnabled();
		if (!enabled && !paused) {
			new JOptionPane();
			JOptionPane.showMessageDialog(window,
					(dialog ? STRINGS[36] : STRINGS[11]) + STRINGS[22] + STRINGS[30],
					STRINGS[24],
					JOptionPane.INFORMATION_MESSAGE);
			
			return;
		}

		Project3 controller = window.getController();
		if (!dialog) {
			collapseNode(window, node);
			window.refreshTimeline();
			return;
		}

				if (!controller.getUsages(node).isEmpty()) {
					new JOptionPane();
					JOptionPane.showMessageDialog(window,
							STRINGS[26],
							STRINGS[24],
							JOptionPane.INFORMATION_MESSAGE);

					return;
				}
				
				// Every item needs both a target and an owner before the node can be expanded
				Iterator it = node.getItems().iterator();
				while (it.hasNext()) {
					EditState child = (EditState) it.next();
					if (child.getTarget() == null || child.getGroup() == null) {
						new JOptionPane();
						JOptionPane.showMessageDialog(window,
								 STRINGS[12],
								 STRINGS[24],
								JOptionPane.INFORMATION_MESSAGE);
						return;
					}
				}
				expandNode(window, node);
				window.refreshTimeline();
	}

	public static void collapseNode(MainFrame2 window, Attribute node) 
	{
		boolean enable = false;
		node.setExpanded(enable);
		TimerListener animator = window.getTicker();
		animator.notifyChanged(node);
		Iterator it = node.getItems().iterator();
		while (true) {
			if (!it.hasNext()) break;
			EditState element = (EditState) it.next();
			
			element.setVisible(enable);			
		}
		node.refresh();
	}

	public static void scrollToEntry(MainFrame2 mainApplicationWindow, ChildEntry child) 
	{
		mainApplicationWindow.getController();
		MainFrame2.Panel canvas = mainApplicationWindow.getTimeline();
		Calendar cal = canvas.getCalendar();
		Options2 options = canvas.getOptions();
		RenderContext context = (RenderContext) canvas.getRenderContext();
		if (child != null) {
			int pos = child.getY() - MainFrame2.Panel.HEADER_HEIGHT;
			int offset = mainApplicationWindow.getHeight() / 2;
			mainApplicationWindow.getScrollPane().getVerticalScrollBar().setValue(pos - offset);
			cal.setTime(child.getDate().getTime());
			options.type = Period.fromDuration(java.time.Duration.ofMillis((long) child.getSpan()));
			canvas.scrollTo(cal, options.type, -options.period/2);
			int index = (Integer) mainApplicationWindow.getTabIndexes().get(STRINGS[33]);
			mainApplicationWindow.getTabbedPane().setSelectedIndex(index);
			context.selectedNode = child;
		}
	}

	public static void expandNode(MainFrame2 window, Attribute node) 
	{
		boolean enable = true;
		node.setExpanded(enable);
		TimerListener animator = window.getTicker();
		animator.notifyChanged(node);
		Iterator it = node.getItems().iterator();
		while (true) {
			if (!it.hasNext()) break;
			EditState element = (EditState) it.next();
			element.prepare();
			element.setVisible(enable);
		}		
		animator.notifyExpanded(node);
		node.refresh();
	}

	/** The window of an item's properties: the item in an ItemPropertiesPanel, whose edits it takes on OK. */
	static class ItemDialog extends DialogFrame {
		private final EditState item;
		private ItemPropertiesPanel panel;

		ItemDialog(String title, MainFrame2 window, EditState item) {
			super(title, window, (byte) (FLAG_MIDDLE | FLAG_BOTTOM));
			this.item = item;
			buildUi();
		}

		@Override
		protected void initMiddlePanel() {
			panel = new ItemPropertiesPanel(this, item);
			middlePanel.add(panel, "grow");
		}

		@Override
		protected void onOk() {
			panel.applyChanges();
		}
	}
}
