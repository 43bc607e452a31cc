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
		String packed = "";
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
			packed = "";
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
		controller.addNode(node);
		TimelinePanel canvas = new TimelinePanel(window, node);
		JScrollPane scrollPane = new JScrollPane(canvas);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		canvas.setScrollPane(scrollPane);
		int height = canvas.getContentHeight();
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
		fileChooser.addChoosableFileFilter(MainFrame2.imageFileFilter);
		fileChooser.setFileFilter(MainFrame2.imageFileFilter);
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
		if (node.isReadOnly()) {
			new JOptionPane();
			JOptionPane.showMessageDialog(window, STRINGS[6], STRINGS[24], JOptionPane.INFORMATION_MESSAGE);
		}
		else {
			SequenceEditor dlg = new SequenceEditor(STRINGS[31], window, node);
			window.getController().register(dlg);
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
			if (Project2.getInstance() != null) f = Project2.getInstance().getFrame();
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
			window.getController().register(dialog);
			controller.register(dialog);
			dialog.setVisible(true);
			dialog.pack();
		}
	}

	public static void showEditDialog(MainFrame2 window, EditState node) 
	{
		Project3 controller = window.getController();
		
		ConfigStore frame = new ConfigStore();
		ModelObject target = node.getTarget();
		if (target instanceof Body) {
			controller.getStore().remove((Link)target);
			if (controller.getStore().getSelected() == null) return;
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
		StateInfoDialog dialog = new StateInfoDialog(STRINGS[7], window, node);
		dialog.setVisible(true);
		dialog.pack();
	}

	public static void showStateSettingsDialog(MainFrame2 window, EditState node) 
	{
		StateSettingsDialog dialog = new StateSettingsDialog(STRINGS[0], window, node);
		dialog.initialize();
		dialog.setVisible(true);
		dialog.pack();
	}

	public static void showStateOptionsDialog(MainFrame2 window, EditState node) 
	{
		StateOptionsDialog dialog = new StateOptionsDialog(STRINGS[28], window, node);
		dialog.setVisible(true);
		dialog.pack();
	}

	public static void insertNode(Project3 controller, Attribute node) 
	{
		Attribute child = (Attribute) controller.createNode((ChildEntry) node);
		controller.insert(child, false);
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
			controller.delete(node);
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
					if (child.getTarget() == null || child.getOwner() == null) {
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
		TimelinePanel canvas = mainApplicationWindow.getTimeline();
		Calendar cal = canvas.getCalendar();
		Options options = canvas.getOptions();
		RenderContext context = (RenderContext) canvas.getRenderContext();
		if (child != null) {
			int pos = child.getY() - TimelineMetrics.GAP;
			int offset = mainApplicationWindow.getHeight() / 2;
			mainApplicationWindow.getScrollPane().getVerticalScrollBar().setValue(pos - offset);
			cal.setTime(child.getDate().getTime());
			options.getType = Period.fromDuration(DurationFormat.toDuration((long) child.getSpan()));
			canvas.scrollTo(cal, options.getType, -options.period/2);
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

}
