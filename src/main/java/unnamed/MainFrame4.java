package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JToolBar;
import javax.swing.SpinnerNumberModel;
import javax.swing.filechooser.FileNameExtensionFilter;

public class MainFrame4 implements KeyHandler, Supplier<JFrame>
{
	private AppContext2 owner = null;
	boolean navigationEnabled = false;
	JRadioButton modeButton = null;
	private static MainFrame4 instance;
	JFrame frame;
	private Controller controller;
	private JToolBar toolBar;
	private boolean boxSelected;
	private static int mode = 0;
	
	private static final String[] strings;
	private static File lastDirectory;
	static boolean alwaysOnTop;
	static Dimension windowSize;
	private static final String[] defaultTags;
	static {
		String[] decoded = new String[112];
		int count = 0;
		
		String data = "";
		int dataLength = data.length();
		char segmentLength = '\u001a';
		int pos = -1;
		int key = 107;
		int state = -1;
		pos++;
		String segment = data.substring(pos, pos + segmentLength);
		decode:
		while (true) {
			// each segment is xor-decoded with the segment key and a 7-entry table
			char[] chars = segment.toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 127;
					break;
				case 1:
					mask = 67;
					break;
				case 2:
					mask = 60;
					break;
				case 3:
					mask = 31;
					break;
				case 4:
					mask = 31;
					break;
				case 5:
					mask = 36;
					break;
				default:
					mask = 110;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			String value = new String(chars).intern();
			
			switch (state) {
			case 0:
				decoded[count++] = value;
				if ((pos += segmentLength) < dataLength) {
					segmentLength = data.charAt(pos);
					break;
				}
				break decode;
			default:
				decoded[count++] = value;
				if ((pos += segmentLength) < dataLength) {
					segmentLength = data.charAt(pos);
					key = 107;
					pos++;
					segment = data.substring(pos, pos + segmentLength);
					state = -1;
					continue decode;
				}
				data = "";
				dataLength = data.length();
				segmentLength = '\u0010';
				pos = -1;
				break;
			}
			key = 20;
			pos++;
			segment = data.substring(pos, pos + segmentLength);
			state = 0;
		}
		strings = decoded;
		lastDirectory = null;
		alwaysOnTop = false;
		windowSize = new Dimension(1000, 800);
		defaultTags = new String[] { strings[83] };
	}
	
	public AppContext2 getOwner() { return owner; }
	
	public static void open(MainWindow4 main)
	{
		if (instance == null) instance = new MainFrame4(main);
		
		instance.show();
	}
	
	private MainFrame4(MainWindow4 main)
	{
		final Campaign campaign = Environment2.currentCampaign();
		
		final Database db = campaign.getDatabase();
		campaign.loadTags();
		campaign.loadGroups();
		final JFrame parent = main.getFrame();
		
		frame = new WindowVisibilityGuard(this);
		owner = (AppContext2) main;
		
		frame.addWindowFocusListener(new FocusListener(this));
		
		controller = new Controller(owner, campaign);
		
		URL url = ResourceLocator.getBasedUrl(strings[74]);
		
		ArrayList icons = new ArrayList();
		icons.add(SvgImageRenderer.renderUrlSquare(url, 10));
		icons.add(SvgImageRenderer.renderUrlSquare(url, 12));
		icons.add(SvgImageRenderer.renderUrlSquare(url, 14));
		icons.add(SvgImageRenderer.renderUrlSquare(url, 16));
		icons.add(SvgImageRenderer.renderUrlSquare(url, 18));
		icons.add(SvgImageRenderer.renderUrlSquare(url, 20));
		frame.setIconImages((List)icons);
		
		String heading = Messages.get(strings[101], new Object[0]);
		String detail = strings[8];
		
		TreeNodeModel model = db.getNodeModel();
		model.setActive(true);
		
		NodeRoot root = model.getRoot();

		String[] headerRow = TagSettings.getLabels();
		
		boolean boolHeader = TagSettings.isActive();
		int countHeader = TagSettings.getCount();
		TagSettings.getLabel();
		
		PropertyMap stringHeader = StringTableParser.parseProperties(headerRow);
		PropertyMap countHeader2 = StringTableParser.parseCounts(headerRow);
		ArrayList sevenHeader = TagSettings.getEntries();
		PropertyMap rootHeader = TagSettings.getSection();
		
		TreeModel treeModel = new TreeModel(root, headerRow);
		treeModel.addTreeModelListener(new TreeListener());
		
		TreeView editMode = new TreeView(model, treeModel, TagSettings.store, boolHeader, countHeader, stringHeader, countHeader2, sevenHeader, rootHeader);
		
		Environment2.getInstance().register(editMode);
		AppContext3.getInstance().register(editMode);
		
		editMode.applySettings(owner.getViewSettings());
		editMode.setAutoCreateRowSorter(true);
		editMode.setHorizontalScrollEnabled(true);
		editMode.expandAll();
		
		String[] tags = defaultTags;
		
		String source = TagSettings.getSource();
		if (source != null) tags = source.split("");
		
		final FilterPanel filterPanel = new FilterPanel(owner, tags);
		filterPanel.addFilterListener(editMode);
		
		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(filterPanel, strings[56]);
		panel.add(new JScrollPane(editMode), strings[81]);
		
		final PropertyMap settings = new PropertyMap();
		settings.put(strings[76], model);
		settings.put(strings[75], editMode);
		settings.put(strings[94], panel);
		settings.put((Object) strings[92], (Object) heading);
		settings.put((Object) strings[12], (Object) detail);
		
		TagSettings.extra = settings;
		
		model.setListener((Listener) null);
		
		JToolBar toolBar = createToolBar();
		
		if (controller.getResult() == null) {
			for (final Component c2 : toolBar.getComponents()) {
				if (c2.getName() == strings[60]) {
					c2.setEnabled(false);
				}
			}
		}
		
		frame.getContentPane().add(strings[56], toolBar);
		frame.getContentPane().add(strings[28], panel);
		
		frame.setTitle(Messages.get(strings[45], new Object[0]));
		frame.setDefaultCloseOperation(2);
		
		frame.pack();
		
		frame.setSize(windowSize);
		frame.setLocationRelativeTo(parent);
		
		frame.setAlwaysOnTop(alwaysOnTop);
		
		frame.toFront();
	}
	
	final void refreshToolBar()
	{
		if (toolBar != null) frame.getContentPane().remove(toolBar);
		
		toolBar = createToolBar();
		
		frame.getContentPane().add(strings[48], toolBar);
	}
	
	public void show() {
		frame.setVisible(true);
		frame.revalidate();
		frame.repaint();
	}
	
	private JToolBar createToolBar()
	{
		JToolBar toolbar = new JToolBar(0);
		toolbar.setFloatable(false);
		
		final String actionCommand = strings[78];
		final String disableCommand = null;
		
		String iconName;
		int iconSize = AppContext.getIconSize();
		if (iconSize <= 0) iconSize = 32;
		
		iconName = strings[25];
		
		Messages aotTooltipMessage = new Messages(strings[63]);
		
		modeButton = ButtonFactory.createRadioButton(Messages.DEFAULT, iconName, strings[62], strings[84], strings[77], actionCommand, disableCommand, new ToolAction(this, ""), aotTooltipMessage, iconSize);
		
		modeButton.setSelected(alwaysOnTop);
		toolbar.add(modeButton);
		
		toolbar.add(createSeparator());
		
		iconName = strings[80];
		Messages chooseDirTooltipMessage = new Messages(strings[54]);
		
		toolbar.add(ButtonFactory.createButton(null, iconName, strings[32], strings[46], strings[73], actionCommand, disableCommand, ButtonFactory.action(this::chooseDirectory), chooseDirTooltipMessage, iconSize));
		
		if (DebugFlags.isDebug())
		{
			Messages importFileTooltipMessage = new Messages(strings[18]);
			
			toolbar.add(ButtonFactory.createButton(null, iconName, strings[32], strings[46], strings[73], actionCommand, disableCommand, ButtonFactory.action(this::importFile), importFileTooltipMessage, iconSize));
		}
		
		toolbar.add(createSeparator());
		
		iconName = strings[93];
		Messages reportTooltipMessage = new Messages(strings[37]);
		
		JButton reportButton = ButtonFactory.createButton(null, iconName, strings[43], strings[103], strings[70], actionCommand, disableCommand, ButtonFactory.action(() -> { ReportFrame reportFrame = new ReportFrame(this.frame, this.controller);
		reportFrame.show(); }), reportTooltipMessage, iconSize);
		
		reportButton.setName(strings[7]);
		
		if (controller.getResult() == null) {
			reportButton.setEnabled(false);
		}
		
		toolbar.add(reportButton);
		
		boxSelected = false;
		JCheckBox boxish = new JCheckBox(strings[36]);
		boxish.addActionListener((given) -> {
			boxSelected = boxish.isSelected();
			});
		
		toolbar.add(boxish);
		
		toolbar.add(Box.createHorizontalGlue());
		
		double value = Globals.getThreshold();
		SpinnerNumberModel thresholdModel = new SpinnerNumberModel(value, 1.0D, 10.0D, 1.0D);
		thresholdModel.addChangeListener((given) -> applyThreshold(thresholdModel.getValue().toString()));
		
		toolbar.add(new JLabel(strings[72]));
		
		JSpinner thresholdSpinner = new JSpinner(thresholdModel);
		thresholdSpinner.setMaximumSize(new Dimension(150, 25));
		
		toolbar.add(thresholdSpinner);
		
		value = Globals.getZoom();
		SpinnerNumberModel zoomModel = new SpinnerNumberModel(value, 1.0D, 20.0D, 1.0D);
		zoomModel.addChangeListener((given) -> applyZoom(zoomModel.getValue().toString()));
		
		toolbar.add(new JLabel(strings[14]));
		
		JSpinner zoomSpinner = new JSpinner(zoomModel);
		zoomSpinner.setMaximumSize(new Dimension(150, 25));
		
		toolbar.add(zoomSpinner);
		
		iconName = strings[5];
		Messages placeholderTooltipMessage = new Messages(strings[61]);
		
		JButton placeholderButton = ButtonFactory.createButton(Messages.DEFAULT, iconName, strings[85], strings[85], strings[85], actionCommand, disableCommand, null, placeholderTooltipMessage, iconSize);
		
		toolbar.add(placeholderButton);
		
		return toolbar;
	}
	
	private void applyZoom(String str) {
		try {
			double newZoom = Double.parseDouble(str);
			
			Globals.setZoom(newZoom);
		}
		catch (NumberFormatException ex) {
			Log.Logger2.error(strings[16] + str + strings[11]);
		}
	}
	
	private void applyThreshold(String str) {
		try {
			double newThreshold = Double.parseDouble(str);
			
			Globals.setThreshold(newThreshold);
		}
		catch (NumberFormatException ex) {
			Log.Logger2.error(strings[102] + str + strings[49]);
		}
	}
	
	private JToolBar.Separator createSeparator() {
		return new JToolBar.Separator(new Dimension(30, 10));
	}
	
	@Override
	public boolean handleKey(KeyEvent keyEvent)
	{
		if (!navigationEnabled) {
			return false;
		}
		int keyCode = keyEvent.getKeyCode();
		switch (keyCode)
		{
		case 37: 
		case 38: 
		case 39: 
		case 40: 
		case 35: 
		case 36: 
			return true;
		}
		return false;
	}
	
	@Override
	public boolean isNavigationLocked() {
		return !navigationEnabled;
	}
	
	@Override
	public JFrame get() {
		return frame;
	}
	
	private void importFile()
	{
		AppFileChooser chooser = new AppFileChooser(lastDirectory);
		chooser.setDialogTitle(strings[21]);
		chooser.setFileSelectionMode(0);
		chooser.setAcceptAllFileFilterUsed(false);
		
		chooser.addChoosableFileFilter(new FileNameExtensionFilter(strings[110], strings[88], strings[15]));
		
		if (chooser.showDialog(frame, strings[38]) == 0)
		{
			final Campaign campaign = Environment2.currentCampaign();
			final File selectedFile = chooser.getSelectedFile();
			
			if ((selectedFile == null) || (!selectedFile.isFile()) || (!selectedFile.exists())) {
				return;
			}
			
			List entries = Entry4.readAll(selectedFile.toPath());
			if (!StringUtils.isEmpty((Collection) entries))
			{
				final Map partitioned = new HashMap();
				
				final ImportOptions options = createImportOptions(campaign);
				List skippedSamples = new ArrayList();
				int skippedCount = 0;
				
				for (Iterator iterator = entries.iterator(); iterator.hasNext();)
				{
					Entry4 entry = (Entry4) iterator.next();
					if (entry == null)
					{
						skippedCount++;
						continue;
					}
					if (!controller.addEntry(entry, campaign, partitioned))
					{
						skippedSamples.add(entry.getName());
					}
				}
				
				Category[] arrayOfCategory;
				int categoryCount = (arrayOfCategory = Category.values()).length; for (int categoryIndex = 0; categoryIndex < categoryCount; categoryIndex++) { Category category = arrayOfCategory[categoryIndex];
				
					List categoryEntries = (List) partitioned.get(category);
					controller.importCategory(category, options, categoryEntries);
				}
				
				if (skippedCount > 0) {
					Log.Logger2.warn(String.valueOf(skippedCount) + strings[42]);
				}
				int skippedSum = skippedSamples.size();
				
				if (skippedSum > 0)
				{
					Log.Logger2.warn(String.valueOf(skippedSum) + strings[66]);
					
					String sample = (String) skippedSamples.stream().limit(5L).collect(Collectors.joining(strings[104]));
					
					if (skippedSum > 5) { Log.Logger2.warn(StringUtils.format(strings[86], new Object[] { sample, Integer.valueOf(skippedSum - 5) }));
					}
					else Log.Logger2.warn(strings[33] + sample + "");
				}
				Log.Logger2.info(strings[47] + selectedFile.toString());
				
				options.getModel().fireChange(ChangeType.STRUCTURE_MODIFIED, options, false, null);
				
				return;
			}
			
			Log.Logger2.error(StringUtils.format(strings[57], new Object[] { selectedFile }));
		}
	}
	
	private void chooseDirectory()
	{
		AppFileChooser chooser = new AppFileChooser(lastDirectory);
		chooser.setDialogTitle(strings[106]);
		chooser.setFileSelectionMode(1);
		chooser.setAcceptAllFileFilterUsed(false);
		
		if (chooser.showDialog(frame, strings[89]) == 0)
		{
			File selectedFile = chooser.getSelectedFile();
			if ((selectedFile == null) || (!selectedFile.isDirectory())) {
				return;
			}
			Campaign campaign = Environment2.currentCampaign();
			
			campaign.loadTags();
			campaign.loadGroups();
			
			lastDirectory = selectedFile;
			
			ImportOptions options = createImportOptions(campaign);
			MainFrame3 mainUI = (MainFrame3) owner.getMainFrame();
			
			final TaskRow task = new TaskRow(mainUI);
			task.setTitle(Messages.get(strings[24], new Object[0]));
			
			Consumer<Float> reporter = (progress) -> {
				task.setProgress(progress);
				task.setStatus(Messages.get(strings[17], new Object[0]));
				};
			
			if (controller != null) {
				mainUI.addTask(task);
				task.start();
				
				CompletableFuture.runAsync(() -> controller.importDirectory(selectedFile, options, boxSelected, reporter))
				.thenApplyAsync((dummy) -> {
					ReportFrame reportFrame = new ReportFrame(frame, controller);
					reportFrame.show();
					
					controller.getResult().apply(controller.getTags(), controller.getGroups(), controller.getElements());
					
					Component[] components;
					int size = (components = toolBar.getComponents()).length; for (int i = 0; i < size; i++) { Component c = components[i];
					
							// separators and other unnamed components return a null name
							if (strings[7].equals(c.getName())) {
								if (!c.isEnabled()) c.setEnabled(true);
							}
						}
						task.setStatus(Messages.get(strings[41], new Object[0]));
						mainUI.removeTask(task);
						
						return Boolean.valueOf(true);
					});
			}
		}
	}
	
	private ImportOptions createImportOptions(Campaign campaign) {
		Category2 category = Category2.TagElements;
		
		PropertyMap properties = Props.buildProperties(category);
		Database db = campaign.getDatabase();
		
		return db.createElement(category.getKey(), category.getLabel(), 0L, properties).toImportOptions();
	}
	
	public String buildAboutText()
	{
		String inner = strings[108];
		String lineEnd = strings[109];
		String sectionBreak = new StringBuilder(String.valueOf(lineEnd)).append(strings[29]).toString();
		
		String message = strings[6];
		message = new StringBuilder(String.valueOf(message)).append(strings[19]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[34]).toString();
		
		int flag = getFlag();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[100]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[9]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[105]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[98]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[55]).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[64]).append(inner).append(strings[51]).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[27]).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[95]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[1]).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(sectionBreak).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[40]).toString();
		
		String longSideStr = String.format(strings[58], new Object[] { Double.valueOf(TagSettings.getLongSide()) });
		String halfSideStr = String.format(strings[13], new Object[] { Double.valueOf(TagSettings.getHalfSide()) });
		
		String description = getIconDescription(strings[44]);
		
		message = new StringBuilder(String.valueOf(message)).append(strings[87]).append(description).append(strings[99]).append(lineEnd).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[30]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[10]).append(halfSideStr).append(strings[90]).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(sectionBreak).toString();
		
		description = getIconDescription(strings[52]);
		
		message = new StringBuilder(String.valueOf(message)).append(strings[97]).append(description).append(strings[0]).append(lineEnd).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[71]).append(longSideStr).append(strings[50]).append(halfSideStr).append(strings[82]).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[59]).toString();
		message = new StringBuilder(String.valueOf(message)).append(sectionBreak).toString();
		
		description = getIconDescription(strings[2]);
		
		message = new StringBuilder(String.valueOf(message)).append(strings[97]).append(description).append(strings[0]).append(lineEnd).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[111]).append(longSideStr).append(strings[67]).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(sectionBreak).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[31]).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[69]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[4]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[23]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[39]).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(sectionBreak).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[91]).toString();
		
		description = getIconDescription(strings[53]);
		
		message = new StringBuilder(String.valueOf(message)).append(strings[97]).append(description).append(strings[0]).append(lineEnd).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[26]).toString();
		message = new StringBuilder(String.valueOf(message)).append(sectionBreak).toString();
		
		description = getIconDescription(strings[20]);
		
		message = new StringBuilder(String.valueOf(message)).append(strings[97]).append(description).append(strings[0]).append(lineEnd).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[96]).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(sectionBreak).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[69]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[69]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[4]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[23]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[22]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[69]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[79]).toString();
		message = new StringBuilder(String.valueOf(message)).append(sectionBreak).toString();
		
		message = new StringBuilder(String.valueOf(message)).append(strings[65]).toString();
		message = new StringBuilder(String.valueOf(message)).append(strings[107]).toString();
		
		if (flag == 0) Config.report("");
		
		return message;
	}
	
	private String getIconDescription(String key)
	{
		int flag = getFlag();
		
		String path = (String) TagSettings.store.get(key);
		
		ImageIcon icon = IconLoader.loadIconFromName("", path, 32);
		String description = icon.getDescription();
		
		if (description != null) {
		String target = strings[3];
		String replacement = strings[68];
		
		String result = description.replace(target, replacement);
		if (flag != 0) return result;
		
		}
		
		Log.Logger2.error(new StringBuilder(strings[35]).append(key).toString());
		
		return "";
	}
	
	public static void setMode(int mode)
	{
		MainFrame4.mode = mode;
	}
	
	public static int getMode() { return mode; }
	
	public static int getFlag() {
		int value = getMode();
		if (value != 0) return 0;
		return 55;
	}
}
