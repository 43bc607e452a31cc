package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class SettingsPanel extends TaskManagerFrame implements KeyHandler, MouseListener {
	private static final String[] strings;
	HashMap<String, EditState> itemsByName = new HashMap<String, EditState>();
	private HashMap<String, Group3> groupsByName = new HashMap<String, Group3>();
	TransformPanel2 primaryNode = null;
	TransformPanel2 secondaryNode = null;
	private ArrayList<SceneObject> tasks;
	JComboBox itemCombo;
	JComboBox choiceCombo = null;
	private JTextField filterField;
	private JComboBox historyCombo;
	private JComboBox regionCombo;
	JTextField nameField2;
	private String[] itemNames;
	JComboBox pageCombo;
	JComboBox subPageCombo;
	HashMap<String, Column2> pageMap = new HashMap<String, Column2>();
	HashMap<String, Column2> subPageMap = new HashMap<String, Column2>();
	JComboBox sourceCombo;
	JComboBox targetCombo;
	FormFields dataModel;
	FormFields leftModel;
	FormFields rightModel;
	FormFields headerModel;
	FormFields footerModel;
	FormFields toolbarModel;
	JButton removeButton = null;
	JComboBox modeCombo = null;
	TransformPanel2 primaryEntry = null;
	TransformPanel2 secondaryEntry = null;
	private TaskManagerFrame parentPanel = null;
	JTextField commentField = null;
	JCheckBox enableCheck;
	JButton addButton;
	JButton deleteButton;
	JLabel infoLabel;
	JLabel statusLabel;
	JCheckBox verifyCheck;
	JRadioButton exactRadio = null;
	JPanel leftPanel;
	private JCheckBox filterCheck;
	JPanel rightPanel;
	TaskManagerFrame detailDialog;
	JCheckBox autoCheck;
	/** The schedule the task belongs to (an empty one when it has none). */
	private final Attribute schedule = task != null && task.getAttribute() != null ? task.getAttribute() : new Attribute();

	// Decodes the string table: each blob is a sequence of length-prefixed chunks
	// (the first chunk's length is given separately), XOR-ed with a per-blob key.
	static
	{
		String[] decoded = new String[74];
		int count = 0;
		String[] blobs = { "\u0013b4<\u0018*q3#$u\u0011.\u0009\u0017y$s\u0011*q?o\u00102h\u007fQ1d|/u)<4\u0003?;a\u00085i<p\\{%g\u00085i<p\\y%b\u0001{\u0005\u0019{>y\u000e\u00085i<p\\{%g\u0004\u0018m=y\u00085i<p\\z%d\u00085i<p\\{%f\u0007\u0002cpl\u001d,`\u00085i<p\\z%f\u0007\u0010c<p\u0013<?\u0006\u0006c9r\u00088\u0004\u001ae>w\u00085i<p\\y%e\u0008\u0013t$y\u0012/`2\n\rQ\u000b{\u000e$r\u000bW\r\u00085i<p\\z%g\u0006\u0019n:y\u001f?\u00085i<p\\{%g\u0009\u0012i6}\u0009'q%6\u0003\u0017h4\u00085i<p\\{%d\u000c\u0001d?p\u0019kj4f5\u007f\u0008\u0009\u0010~?q\\;d1i",
			"\u0014H\u001dQ}[\u0004F\u0001\u0016O2\u001d\\\u0004<D\u001fY\u00072I\u0018IsD\n\u000c;D\u001fV8\u000e\u0004\u0007L\u0016Xg\u00059L\u001cXg\u000e\u0014H\u001dQ}[\u0004G\u0001\u0016O2\u001d\\\u0009$L\u001cX}\u000eE\u0003H\u0006\u0013H\u0005\\4\u0006\n,J\u0003R*7\u007f*v,\r\u0014H\u001dQ}Z\u0004G\u0001\u0016O2\u001d\u000c%H\u001cT3\u000eA\u0005^_\u0013s\u0008\u0014H\u001dQ}X\u0004G\u000f3H\u0017\\(\u0006PWB\u0001I4\u0005J\u0004\u000b:B\u0007X}\u0006M\u0019F\u0014Y\u00078]\u0005T2\u0004W\u0010\u0013I^p\u0010E]\u000eT\u0008\u001d\u0015\"\u001e\u001a@\u0008\u0014H\u001dQ}Z\u0004C\u0008\u0014H\u001dQ}[\u0004G\u000f$Y\u0010O)J@\u0016Y\u0014\u0012)\u0003I\u0012\u00028f\n;D\u001fV}\u001aE\u0010H\u0002\u0008\u0014H\u001dQ}Z\u0004G\u0008\u0014H\u001dQ}Z\u0004D\u0008,p*`\u00067\u007f*\n3H\u0017\\(\u0006PY\u0003_\u0006\u0018O\u001bX>\u001e\u00063H\u0005\\4\u0006\u00064L\u001f^8\u0006\u000c;D\u001fV8\u000e\u0004\u0003L\u0002Vg\u0008\u0014H\u001dQ}X\u0004F\u0008,p*Z/\u0005S*\u0008\u0014H\u001dQ}Z\u0004E\u0005'L\u0016Xg\u000b3H\u0002^/\u0003T\u0003D\u001eS\u0002,p\r3H\u0005\\4\u0006\u0004\u0007B\u0018S)\u0019\u0008\u0014H\u001dQ}[\u0004E\u0008\u0014H\u001dQ}Z\u0004G\u0008\u0014H\u001dQ}[\u0004C\u0004;D\u001fV\u0006'B\u0018S)\u0019\u0008\u0014H\u001dQ}Z\u0004D\u0006%H\u001cR+\u000f\u0002,p\u0004#L\u0002V\u0008\u0014H\u001dQ}[\u0004D\n;D\u001fV}\u001aE\u0010H\u0002" };
		int[] firstLengths = { 13, 14 };
		int[] keys = { 77, 108 };
		for(int pass = 0; pass < blobs.length; pass++)
		{
			String blob = blobs[pass];
			int length = blob.length();
			int chunkLength = firstLengths[pass];
			int pos = 0;
			while(true)
			{
				char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
				int index = 0;
				do
				{
					int mask;
					switch(index % 7)
					{
					case 0:
						mask = 27;
						break;
					case 1:
						mask = 65;
						break;
					case 2:
						mask = 29;
						break;
					case 3:
						mask = 81;
						break;
					case 4:
						mask = 49;
						break;
					case 5:
						mask = 6;
						break;
					default:
						mask = 72;
						break;
					}
					chars[index] = (char)(chars[index] ^ (keys[pass] ^ mask));
					index++;
				}
				while(index < chars.length);
				decoded[count++] = new String(chars).intern();
				pos += chunkLength;
				if(pos >= length)
					break;
				chunkLength = blob.charAt(pos);
				pos++;
			}
		}
		strings = decoded;
	}

	public static void main(String[] args) 
    {
		EventQueue.invokeLater(new StartupTask());
	}
	
	@Override
	public HashMap<String, EditState> getTasksByName()
	{
		return itemsByName;
	}
	
	public HashMap<String, Group3> getGroupsByName()
	{
		return groupsByName;
	}
	
	@Override
	public ArrayList<Attribute> getSchedules()
	{
		return context.getSequences();
	}
	
	public SettingsPanel(String title, MainFrame2 parent, EditState state) 
	{
		super(title, parent, state);
		taskPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[71], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		optionsPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[66], TitledBorder.CENTER, TitledBorder.TOP, null, null));
        
		build();
	}
	
	private void showDefaultDialog()
	{
		showSettingsDialog(true, true, true, true, true, true);
	}
	
	final void showSettingsDialog(boolean includeName, boolean includeSchedule, boolean includeObjectProperties, 
								  boolean includeCurve, boolean includeObject, boolean includeAnything)
	{
		TaskManagerFrame frame = new OptionsPanel(this, strings[39], context, task, includeName, includeSchedule, 
												  includeObjectProperties, includeCurve, includeObject, includeAnything);
		frame.optionsPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[41], TitledBorder.CENTER, TitledBorder.TOP, null, null));
		frame.groupPanel.remove(frame.listPanel);
		frame.build();
		frame.setVisible(true);
		
	}
	
	@Override
	protected void buildOptionsPanel()
	{
		leftPanel = new JPanel();
		leftPanel.setLayout(new MigLayout("", strings[57], strings[50]));
		optionsPanel.add(leftPanel, strings[36]);
		filterCheck = new JCheckBox(strings[17]);
		optionsPanel.add(filterCheck, strings[7]);
		rightPanel = new OptionsPanel2(this);
		filterCheck.addActionListener(new CheckListener(this));
		rightPanel.setLayout(new MigLayout("", strings[18], strings[70]));
        populateNameCombos();
        buildExtendedControls(true);
        addOpenButton();
	}
	
	private void addOpenButton()
	{
		JButton open = new JButton(strings[37]);
		open.addActionListener(new OpenButtonListener(this));
		optionsPanel.add(open, strings[49]);
	}
	
	private void populateNameCombos()
	{
		String[] args = TaskManagerFrame.getLaunchArgs();
		tasks = null;
		if(project != null)
			tasks = project.getItems();
		itemNames = null;
		if(schedule.getItems().size() > 0)
			itemNames = new String[schedule.getItems().size() - (schedule.getItems().contains(task) ? 1 : 0)];
		int i = 0;
		Iterator iter = schedule.getItems().iterator();
		// with launch arguments present, the first entry is read without a hasNext() check
		boolean skipCheck = args != null;
		while(skipCheck || iter.hasNext())
		{
			skipCheck = false;
			EditState entry = (EditState)iter.next();
			if(entry != task)
			{
				entry.getSceneObject();
				itemNames[i] = entry.getName();
				itemsByName.put(entry.getName(), entry);
				i++;
			}
		}
		// with launch arguments present, the combos stay empty
		if(itemNames != null && itemNames.length > 0 && args == null)
			choiceCombo = new JComboBox(itemNames);
		else
			choiceCombo = new JComboBox();
		JLabel nameLabel = new JLabel(strings[31]);
		leftPanel.add(nameLabel, strings[10]);
		nameField2 = new JTextField();
		nameField2.setText("");
		nameField2.setColumns(10);
		leftPanel.add(nameField2, strings[32]);
		JLabel label1 = new JLabel(strings[55]);
		leftPanel.add(label1, strings[3]);
		if(itemNames != null && itemNames.length > 0 && args == null)
			itemCombo = new JComboBox(itemNames);
		else
			itemCombo = new JComboBox();
		itemCombo.addActionListener(new ComboListener(this));
		leftPanel.add(itemCombo, strings[27]);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new MigLayout("", strings[18], strings[70]));
		JLabel checkLabel = new JLabel(strings[13]);
		leftPanel.add(checkLabel, strings[58]);
		autoCheck = new JCheckBox(strings[1], true);
		leftPanel.add(autoCheck, strings[9]);
		autoCheck.addActionListener(new CheckBoxRowListener(this, buttonPanel));
		JButton rightButton = new JButton(strings[33]);
		rightButton.addActionListener(new FirstButtonListener(this));
		buttonPanel.add(rightButton, strings[44]);
		JButton leftButton = new JButton(strings[40]);
		leftButton.addActionListener(new SecondButtonListener(this));
		buttonPanel.add(leftButton, strings[64]);
	}
	
	private void buildExtendedControls(boolean enable)
	{
		String[] args = TaskManagerFrame.getLaunchArgs();
		verifyCheck = new JCheckBox(strings[47]);
		if(Feature.MY4D_EXTENDED.isEnabled())
		{
			JLabel destLabel = new JLabel(strings[22]);
			destLabel.setEnabled(enable);
			rightPanel.add(destLabel, strings[48]);
			JButton defaultButton = new JButton(strings[51]);
			defaultButton.addActionListener((ActionEvent e) -> showDefaultDialog());
			defaultButton.setEnabled(enable);
			rightPanel.add(defaultButton, strings[44]);
			JRadioButton firstRadio = new JRadioButton(strings[25]);
			firstRadio.setMnemonic(KeyEvent.VK_B);
			firstRadio.setActionCommand(strings[52]);
			firstRadio.setSelected(true);
			firstRadio.addActionListener(new RadioListener(this));
			firstRadio.setEnabled(enable);
			rightPanel.add(firstRadio, strings[21]);
			this.exactRadio = new JRadioButton(strings[53]);
			this.exactRadio.setMnemonic(KeyEvent.VK_C);
			this.exactRadio.setActionCommand(strings[34]);
			this.exactRadio.addActionListener(new RadioListener2(this));
			this.exactRadio.setEnabled(enable);
			rightPanel.add(this.exactRadio, strings[19]);
			ButtonGroup group = new ButtonGroup();
			group.add(firstRadio);
			group.add(this.exactRadio);
			String[] details = new String[1];
			details[0] = strings[67];
			if(details != null && details.length > 0 && args == null)
				modeCombo = new JComboBox(details);
			else
				modeCombo = new JComboBox();
			modeCombo.setEnabled(false);
			modeCombo.addActionListener(new ComboListener2(this));
			rightPanel.add(modeCombo, strings[56]);
			detailDialog = new DetailDialog(this, strings[62], context, task);
			detailDialog.optionsPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), strings[14], TitledBorder.CENTER, TitledBorder.TOP, null, null));
			detailDialog.groupPanel.remove(detailDialog.listPanel);
			detailDialog.build();
			detailDialog.setVisible(false);
			removeButton = new JButton(strings[29]);
			removeButton.setEnabled(false);
			removeButton.addActionListener(new EnableListener(this));
			rightPanel.add(removeButton, strings[24]);
			verifyCheck = new JCheckBox(strings[73]);
			verifyCheck.addActionListener(new CheckListener2(this));
			verifyCheck.setEnabled(enable);
			rightPanel.add(verifyCheck, strings[63]);
			infoLabel = new JLabel(strings[59]);
			infoLabel.setVisible(false);
			infoLabel.setEnabled(false);
			infoLabel.setEnabled(enable);
			rightPanel.add(infoLabel, strings[68]);
			SceneObject sceneObject = task.getSceneObject();
			Body body = FormHelper.extractBody(sceneObject);
			List pages = body == null ? null : body.getColumns();
			String pageArray[] = null;
			if(pages != null)
			{
				pageArray = new String[pages.size()];
				int i = 0;
				boolean skipCheck = args != null;
				while(skipCheck || i < pages.size())
				{
					skipCheck = false;
					Column2 page = (Column2)pages.get(i);
					pageArray[i] = page.getName();
					pageMap.put(page.getName(), page);
					i++;
				}
			}
			if(pageArray != null && pageArray.length > 0 && args == null)
				pageCombo = new JComboBox(pageArray);
			else
				pageCombo = new JComboBox();
			pageCombo.setVisible(false);
			pageCombo.setEnabled(false);
			pageCombo.setEnabled(enable);
        
			rightPanel.add(pageCombo, strings[72]);
			addButton = new JButton(strings[23]);
			addButton.addActionListener(new AddListener(this));
			addButton.setVisible(false);
			addButton.setEnabled(false);
			addButton.setEnabled(enable);
			rightPanel.add(addButton, strings[16]);
			statusLabel = new JLabel(strings[30]);
			statusLabel.setVisible(false);
			statusLabel.setEnabled(false);
			statusLabel.setEnabled(enable);
			rightPanel.add(statusLabel, strings[43]);
			String selSubPage = (String)itemCombo.getSelectedItem();
			EditState selTask = itemsByName.get(selSubPage);
			SceneObject selObject = null;
			if(selTask != null)
				selObject = selTask.getSceneObject();
			Body selBody = null;
			if(selObject != null)
				selBody = FormHelper.extractBody(selObject);
			pages = selBody == null ? null : selBody.getColumns();
			String subPageArray[] = null;
			if(pages != null)
			{
				subPageArray = new String[pages.size()];
				int i = 0;
				boolean skipCheck = args != null;
				while(skipCheck || i < pages.size())
				{
					skipCheck = false;
					Column2 page = (Column2)pages.get(i);
					subPageArray[i] = page.getName();
					subPageMap.put(page.getName(), page);
					i++;
				}
			}
			if(subPageArray != null && subPageArray.length > 0 && args == null)
				subPageCombo = new JComboBox(subPageArray);
			else
				subPageCombo = new JComboBox();
			subPageCombo.setVisible(false);
			subPageCombo.setEnabled(false);
			subPageCombo.setEnabled(enable);
			rightPanel.add(subPageCombo, strings[65]);
			deleteButton = new JButton(strings[69]);
			deleteButton.setVisible(false);
			deleteButton.setEnabled(false);
			deleteButton.addActionListener(new DeleteListener(this));
			deleteButton.setEnabled(enable);
			rightPanel.add(deleteButton, strings[4]);
		}

	}
	
	@Override
	protected Object[] getColumnNames() 
	{
		return (new Object[] 
			{ 
			    strings[8], strings[60], strings[6], strings[28], strings[26], strings[11], strings[20], strings[45], strings[0] 
			});
	}

	@Override
	protected void populateTable()
	{
		String[] args = TaskManagerFrame.getLaunchArgs();
		if(task.getRows().size() > 0)
		{
			Iterator iter = task.getRows().iterator();
			boolean skipCheck = args != null;
			while(skipCheck || iter.hasNext())
			{
				skipCheck = false;
				Row2 row = (Row2)iter.next();
				Object objects[];					
				(objects = new Object[9])[0] = row.getName();
				objects[1] = row.getDescription();
				objects[2] = row.getOwner() != null ? row.getOwner().getName() : "";
				objects[3] = strings[15];
				objects[4] = strings[5];
				objects[5] = strings[5];
				objects[6] = FormHelper.extractBody(row.getSceneObject());
				objects[7] = DateFormatter.format(new Date(row.getStartTime()), strings[2]);
				objects[8] = DateFormatter.format(new Date(row.getEndTime()), strings[42]);
				tableModel.addRow(objects);
			}

		}
	}

	@Override
	protected void addTableListeners()
	{
		table.addMouseListener(new MouseHandler(this));
	}

	@Override
	protected void buildActionButtons()
	{
		JButton okButton = new JButton(strings[46]);
		okButton.addActionListener(new MainButtonListener(this));
		buttonPanel.setLayout(new MigLayout("", strings[35], strings[61]));
		buttonPanel.add(okButton, strings[12]);
		JButton cancelButton = new JButton(strings[54]);
		cancelButton.addActionListener(new MainButtonListener2(this));
		buttonPanel.add(cancelButton, strings[38]);
	}
	

	/** The task chosen in the linked-task combo, or null. */
	EditState getLinkedTask()
	{
		return itemCombo == null ? null : itemsByName.get((String)itemCombo.getSelectedItem());
	}

	/** Escape closes the window. */
	@Override
	public boolean handleKey(KeyEvent e)
	{
		if(e.getKeyCode() != KeyEvent.VK_ESCAPE)
			return false;
		dispose();
		return true;
	}

	/** A click in the rows table: the remove button works while a row is selected. */
	@Override
	public void mouseClicked(MouseEvent e)
	{
		if(deleteButton != null)
			deleteButton.setEnabled(table.getSelectedRow() >= 0);
	}

	@Override
	public void mousePressed(MouseEvent e)
	{
	}

	@Override
	public void mouseReleased(MouseEvent e)
	{
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
	}

	@Override
	public void mouseExited(MouseEvent e)
	{
	}

	/** Opens a task window on an empty task (the window's own start). */
	static class StartupTask implements Runnable
	{
		@Override
		public void run()
		{
			new SettingsPanel(Messages.get("settingspanel.title"), null, new EditState()).setVisible(true);
		}
	}

	/** The panel of the extended link controls, shown while the extended box is on. */
	static class OptionsPanel2 extends JPanel
	{
		final SettingsPanel owner;

		OptionsPanel2(SettingsPanel owner)
		{
			this.owner = owner;
		}
	}

	/** The extended box: shows or hides the extended controls. */
	static class CheckListener implements ActionListener
	{
		private final SettingsPanel owner;

		CheckListener(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			owner.optionsPanel.remove(owner.rightPanel);
			if(owner.filterCheck.isSelected())
				owner.optionsPanel.add(owner.rightPanel, "cell 0 2,grow");
			owner.optionsPanel.revalidate();
			owner.pack();
		}
	}

	/** The reminders button: opens the task's reminders. */
	static class OpenButtonListener implements ActionListener
	{
		private final SettingsPanel owner;

		OpenButtonListener(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			new ReminderPanel(Messages.get("reminders.title"), owner.context, owner.task).setVisible(true);
		}
	}

	/** A new linked task: the linked pages are those of its object's body. */
	static class ComboListener implements ActionListener
	{
		private final SettingsPanel owner;

		ComboListener(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			if(owner.subPageCombo == null)
				return;
			owner.subPageCombo.removeAllItems();
			owner.subPageMap.clear();
			EditState linked = owner.getLinkedTask();
			Body body = linked == null ? null : FormHelper.extractBody(linked.getSceneObject());
			if(body != null)
				for(Column2 page : body.getColumns())
				{
					owner.subPageMap.put(page.getName(), page);
					owner.subPageCombo.addItem(page.getName());
				}
		}
	}

	/** The automatic box: off, the buttons that set the dates by hand show. */
	static class CheckBoxRowListener implements ActionListener
	{
		private final SettingsPanel owner;
		private final JPanel buttons;

		CheckBoxRowListener(SettingsPanel owner, JPanel buttons)
		{
			this.owner = owner;
			this.buttons = buttons;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			owner.leftPanel.remove(buttons);
			if(!owner.autoCheck.isSelected())
				owner.leftPanel.add(buttons, "cell 1 3");
			owner.leftPanel.revalidate();
			owner.pack();
		}
	}

	/** Same date: the task takes the linked task's date. */
	static class FirstButtonListener implements ActionListener
	{
		private final SettingsPanel owner;

		FirstButtonListener(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			EditState linked = owner.getLinkedTask();
			if(linked != null)
				owner.task.getCalendar().setTimeInMillis(linked.getCalendar().getTimeInMillis());
		}
	}

	/** Move linked: the linked task takes the task's date. */
	static class SecondButtonListener implements ActionListener
	{
		private final SettingsPanel owner;

		SecondButtonListener(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			EditState linked = owner.getLinkedTask();
			if(linked != null)
				linked.getCalendar().setTimeInMillis(owner.task.getCalendar().getTimeInMillis());
		}
	}

	/** Whole object: no detail to choose or edit. */
	static class RadioListener implements ActionListener
	{
		private final SettingsPanel owner;

		RadioListener(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			owner.modeCombo.setEnabled(false);
			owner.removeButton.setEnabled(false);
		}
	}

	/** Detail: the detail is chosen and edited. */
	static class RadioListener2 implements ActionListener
	{
		private final SettingsPanel owner;

		RadioListener2(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			owner.modeCombo.setEnabled(true);
			owner.removeButton.setEnabled(owner.modeCombo.getSelectedItem() != null);
		}
	}

	/** A detail chosen: it can be edited. */
	static class ComboListener2 implements ActionListener
	{
		private final SettingsPanel owner;

		ComboListener2(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			if(owner.removeButton != null)
				owner.removeButton.setEnabled(owner.exactRadio.isSelected() && owner.modeCombo.getSelectedItem() != null);
		}
	}

	/** The edit button: shows the detail window. */
	static class EnableListener implements ActionListener
	{
		private final SettingsPanel owner;

		EnableListener(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			owner.detailDialog.setVisible(true);
		}
	}

	/** The detail window: the start and end points of the task, from its object's and the linked task's places. */
	static class DetailDialog extends TaskManagerFrame
	{
		private final SettingsPanel owner;

		DetailDialog(SettingsPanel owner, String title, MainFrame2 context, EditState task)
		{
			super(title, context, task);
			this.owner = owner;
		}

		@Override
		protected void buildOptionsPanel()
		{
			java.util.concurrent.atomic.AtomicInteger rows = new java.util.concurrent.atomic.AtomicInteger(0);
			EditState linked = owner.getLinkedTask();
			owner.primaryEntry = FormHelper.addPointRow(optionsPanel, Messages.get("settingspanel.start"), Messages.get("settingspanel.move"), task.getSource().getMatrix(), rows);
			owner.secondaryEntry = FormHelper.addPointRow(optionsPanel, Messages.get("settingspanel.end"), Messages.get("settingspanel.move"), (linked != null ? linked : task).getSource().getMatrix(), rows);
			owner.primaryEntry.bindListeners();
			owner.secondaryEntry.bindListeners();
			owner.commentField = new JTextField();
			optionsPanel.add(new JLabel(Messages.get("settingspanel.comment")), "cell 0 " + rows.get());
			optionsPanel.add(owner.commentField, "cell 1 " + rows.get() + ",spanx,growx");
		}

		@Override
		protected void buildTable()
		{
		}
	}

	/** The link pages box: shows or hides the page controls. */
	static class CheckListener2 implements ActionListener
	{
		private final SettingsPanel owner;

		CheckListener2(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			boolean on = owner.verifyCheck.isSelected();
			owner.infoLabel.setVisible(on);
			owner.pageCombo.setVisible(on);
			owner.addButton.setVisible(on);
			owner.statusLabel.setVisible(on);
			owner.subPageCombo.setVisible(on);
			owner.deleteButton.setVisible(on);
			owner.pack();
		}
	}

	/** Add: a row linking the task's page to the linked task's page. */
	static class AddListener implements ActionListener
	{
		private final SettingsPanel owner;

		AddListener(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			EditState linked = owner.getLinkedTask();
			if(linked == null)
				return;
			String name = owner.nameField2.getText().isEmpty() ? linked.getName() : owner.nameField2.getText();
			String description = owner.pageCombo.getSelectedItem() + " - " + owner.subPageCombo.getSelectedItem();
			owner.task.getRows().add(new Row2(name, description, linked, linked.getSceneObject(),
					owner.task.getCalendar().getTimeInMillis(), linked.getCalendar().getTimeInMillis()));
			owner.tableModel.setRowCount(0);
			owner.populateTable();
		}
	}

	/** Remove: the selected row goes from the task and the table. */
	static class DeleteListener implements ActionListener
	{
		private final SettingsPanel owner;

		DeleteListener(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			int row = owner.table.getSelectedRow();
			if(row < 0 || row >= owner.task.getRows().size())
				return;
			owner.task.getRows().remove(row);
			owner.tableModel.removeRow(row);
		}
	}

	/** Hands the table's clicks to the window. */
	static class MouseHandler extends MouseAdapter
	{
		private final SettingsPanel owner;

		MouseHandler(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void mouseClicked(MouseEvent e)
		{
			owner.mouseClicked(e);
		}
	}

	/** OK: an automatic task takes the linked task's date; the project is shown again and the window closes. */
	static class MainButtonListener implements ActionListener
	{
		private final SettingsPanel owner;

		MainButtonListener(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			EditState linked = owner.getLinkedTask();
			if(owner.autoCheck.isSelected() && linked != null)
				owner.task.getCalendar().setTimeInMillis(linked.getCalendar().getTimeInMillis());
			if(owner.project != null)
				owner.project.refresh();
			owner.dispose();
		}
	}

	/** Cancel: the window closes. */
	static class MainButtonListener2 implements ActionListener
	{
		private final SettingsPanel owner;

		MainButtonListener2(SettingsPanel owner)
		{
			this.owner = owner;
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			owner.dispose();
		}
	}
}
