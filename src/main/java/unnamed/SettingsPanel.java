package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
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

	// Decodes the string table: each blob is a sequence of length-prefixed chunks
	// (the first chunk's length is given separately), XOR-ed with a per-blob key.
	static
	{
		String[] decoded = new String[74];
		int count = 0;
		String[] blobs = { "", "" };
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
	public ArrayList<Sequence> getSchedules()
	{
		return project.getSequences();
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
			tasks = project.getSceneObjects();
		itemNames = null;
		if(schedule.getChildEntries().size() > 0)
			itemNames = new String[schedule.getChildEntries().size() - 1];
		int i = 0;
		Iterator iter = schedule.getChildEntries().iterator();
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
	
}
