package unnamed;

import annotations.NonNull;
import annotations.Nullable;

import Sandbox.Transform;
import Sandbox.Vector3;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.stage.FileChooser;

import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import net.miginfocom.swing.MigLayout;

public class ImportFilesDialog extends AbstractFileChooserDialog implements KeyHandler {
	private static final boolean debugMode = false;
	public static final DefaultFileType defaultFileType;
	private static final long serialVersionUID = 1L;
	private static boolean allowValidation;
	@Nullable public ExportProgressDialog progressDialog = null;
	@Nullable BatchRunner importWorker = null;
	private JButton okButton;
	private JButton cancelButton;
	private JTextField pathField;
	private JLabel fileCountLabel;
	private JCheckBox copyCheckBox;
	private JCheckBox validateCheckBox;
	private JCheckBox reuseCheckBox;
	@Nullable private JCheckBox rememberCheckBox;
	private JComboBox<LengthUnit> unitComboBox;
	private JComboBox<ListItem> typeComboBox;
	private JCheckBox lockedCheckBox;
	private AppEnvironment context2;
	private AppContext2 controller;

	private JPanel unitPanel = null;
	private JPanel optionsPanel = null;
	private static Entry2 sharedState;
	ActionListener escapeListener = event -> dispose();
	private boolean hasValidFiles = false;
	private Vector3 firstPoint;
	private Vector3 secondPoint;
	@Nullable protected static File selectedFile;
	@Nullable protected static FileChooser.ExtensionFilter extensionFilter;
	private List<EntryPath> importedItems;
	private static final String[] strings;
	
	public static void show(CommandWindow parent, AppContext2 controller, AppEnvironment context) {
		ImportFilesDialog dialog = new ImportFilesDialog(parent, controller, context);
		dialog.showDialog(true, true);
	}
	
	@Override
	public boolean handleKey(KeyEvent e) {
		return true;
	}
	
	public ImportFilesDialog(Window owner, AppContext2 controller, AppEnvironment context) {
		super(owner, controller);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
		setIconImage(Toolkit.getDefaultToolkit().getImage(ResourceLocator.getBasedUrl(strings[12])));
		setTitle(Messages.get(strings[59]));
		this.context2 = context;
		this.controller = controller;
		firstPoint = new Vector3(0, 0, 0);
		secondPoint = new Vector3(0, 0, 0);
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(escapeListener, escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		getContentPane().setLayout(new MigLayout(strings[49], strings[35], strings[5]));
		buildUi();
		MainWindow4.getRegistry().register(this);
	}
	
	public void buildUi() {
		initPathPanel();
		initUnitPanel();
		initOptionsPanel();
		initButtons();
		pack();
	}

	protected Set<Dialect> detectFileTypes() {
		Set<Dialect> detected = new HashSet<>();
		for (File file : getSelectedFiles()) {
			for (Dialect dialect : Dialect.values()) {
				if (dialect.accepts(file)) {
					detected.add(dialect);
				}
			}
		}
		return detected;
	}
	
	private void initPathPanel() {
		if (fileCountLabel != null) {return;}
		JPanel pathPanel = new JPanel();
		pathPanel.setBorder(null);
		getContentPane().add(pathPanel, strings[70]);
		pathPanel.setLayout(new MigLayout("", strings[65], strings[37]));
		fileCountLabel = new JLabel();
		pathPanel.add(fileCountLabel, strings[20]);
		pathField = new JTextField();
		pathField.addKeyListener(new KeyHandler2(this::updateOkButton));
		pathPanel.add(pathField, strings[46]);
		pathField.setEditable(false);
		JButton openButton = new JButton();
		openButton.addActionListener(event -> {
			showAt(this, false);
		});
		openButton.setIcon(IconLoader.loadIconFromName(strings[9], strings[40], 16));
		openButton.setMaximumSize(new Dimension(30, 30));
		openButton.setFocusPainted(false);
		pathPanel.add(openButton, strings[3]);
		pathPanel.revalidate();
	}
	
	private void initUnitPanel() {
		if (unitPanel != null) {return;}
		unitPanel = new JPanel();
		getContentPane().add(unitPanel, strings[34]);
		unitPanel.setLayout(new MigLayout("", strings[8], strings[53]));
		JLabel unitLabel = new JLabel(Messages.get(strings[55]));
		unitPanel.add(unitLabel, strings[25]);
		unitComboBox = new JComboBox<>();
		unitComboBox.setModel(new DefaultComboBoxModel<>(LengthUnit.values()));
		unitComboBox.setSelectedItem(LengthUnit.METRE);
		unitPanel.add(unitComboBox, strings[76]);
		JLabel typeLabel = new JLabel(Messages.get(strings[64]));
		unitPanel.add(typeLabel, strings[58]);
		typeLabel.setToolTipText(Messages.get(strings[62]));
		updateTypeCombo(null);
		unitPanel.add(typeComboBox, strings[1]);
	}

	/**
	 * @param singleType {@code TRUE} to offer only the default file type.
	 */
	private void updateTypeCombo(Boolean singleType) {
		ListItem[] result = new ListItem[] {defaultFileType};
		if (!Boolean.TRUE.equals(singleType)) {
			result = new ListItem[0];
		}
		if (typeComboBox == null) {
			typeComboBox = singleType == null ? new JComboBox<>() : createTypeCombo(result);
		} else {
			fillTypeCombo(typeComboBox, result);
		}
		typeComboBox.setSelectedItem(result.length == 0 ? Environment2.getInstance().getDefaultFileType() : result[0]);
	}

	protected boolean isOnlyType(Dialect type) {
		Set<Dialect> detected = detectFileTypes();
		if (detected.size() == 1 && detected.contains(type)) {
			return true;
		}
		return false;
	}
	
	private void editPoints() {
		JFrame parent = MainWindow4.getInstance().getFrame();
		Campaign campaignEnv = Environment2.getCampaign();
		ImportExportDialog dialog = new ImportExportDialog(parent, null,
				campaignEnv, ImportMode.IMPORT);
		dialog.setRelative(firstPoint);
		dialog.setAbsolute(secondPoint);
		dialog.setFromType((ListItem) typeComboBox.getSelectedItem());
		dialog.setFromUnit((LengthUnit) unitComboBox.getSelectedItem());
		dialog.setVisible(true);
		if (dialog.getState() == 2) {return;}
		firstPoint = dialog.readRelative();
		secondPoint = dialog.readAbsolute();
		typeComboBox.setSelectedItem(dialog.getFromType());
		unitComboBox.setSelectedItem(dialog.getFromUnit());
	}

	public Vector3 getFirstPoint() {
		return firstPoint;
	}

	public Vector3 getSecondPoint() {
		return secondPoint;
	}

	public static JComboBox<ListItem> createEmptyTypeCombo() {
		return createTypeCombo(new ListItem[0]);
	}
	
	public static JComboBox<ListItem> createTypeCombo(ListItem[] types) {
		JComboBox<ListItem> typeCombo = new JComboBox<>();
		fillTypeCombo(typeCombo, types);
		return typeCombo;
	}

	public static ListItem[] resolveTypes(ListItem[] types) {
		ListItem[] resultTypes = Environment2.getItems(true);
		// Note: using null means don't filter.
		if (types == null) {
			return resultTypes;
		}
		return StringUtils.intersect(types, resultTypes);
	}

	public static void fillTypeCombo(JComboBox<ListItem> typeCombo, ListItem[] types) {
		typeCombo.setRenderer(new HighlightingRenderer());
		typeCombo.setModel(new DefaultComboBoxModel<>(resolveTypes(types)));
	}
	
	private void initOptionsPanel() {
		if (optionsPanel == null) {
			optionsPanel = new JPanel();
		} else {
			optionsPanel.removeAll();
		}
		getContentPane().add(optionsPanel, strings[19]);
		optionsPanel.setLayout(new MigLayout(strings[13], strings[21], ""));
		copyCheckBox = new JCheckBox(Messages.get(strings[47]));
		optionsPanel.add(copyCheckBox);
		lockedCheckBox = new JCheckBox(Messages.get(strings[29]));
		lockedCheckBox.setSelected(true);
		lockedCheckBox.setEnabled(false);
		optionsPanel.add(lockedCheckBox);
		validateCheckBox = new JCheckBox(Messages.get(strings[4]));
		optionsPanel.add(validateCheckBox);
		validateCheckBox.setSelected(true);
		validateCheckBox.setEnabled(allowValidation);
		reuseCheckBox = new JCheckBox(Messages.get(strings[54]));
		reuseCheckBox.setSelected(true);
		optionsPanel.add(reuseCheckBox);
		rememberCheckBox = new JCheckBox((Icon) null, Walker.getInstance().isRemember());
		rememberCheckBox.setText(Messages.get(strings[43]));
		rememberCheckBox.setToolTipText(Messages.get(strings[44]));
		optionsPanel.add(rememberCheckBox);
	}
	
	private void initButtons() {
		if (cancelButton != null) {return;}
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBorder(null);
		getContentPane().add(buttonPanel, strings[16]);
		buttonPanel.setLayout(new MigLayout("", strings[50], strings[15]));
		cancelButton = new JButton(Messages.get(strings[42]));
		cancelButton.setIcon(IconLoader.loadIconFromName(strings[74], strings[0], 12));
		buttonPanel.add(cancelButton, strings[60]);
		cancelButton.addActionListener(event -> {
			dispose();
		});
		cancelButton.setActionCommand(strings[72]);
		okButton = new JButton(Messages.get(strings[23]));
		okButton.setIcon(IconLoader.loadIconFromName(strings[66], strings[7], 16));
		buttonPanel.add(okButton, strings[33]);
		okButton.addActionListener(event -> {
			startImport();
		});
		okButton.setActionCommand(strings[61]);
		getRootPane().setDefaultButton(okButton);
	}
	
	/**
	 * Enables or disables the OK button based on whether the file choosen by user exists or not.
	 */
	final void updateOkButton() {
		boolean selectionExists = false;
		String text = pathField.getText().trim();
		String[] parts = text.trim().split(";");
		if (parts != null && parts.length > 0) {
			text = parts[0];
		}
		selectionExists = new File(text).exists();
		okButton.setEnabled(selectionExists);
	}
	
	/**
	 * Clears the path field if requested and lets the user choose files before showing the dialog.
	 */
	public void showDialog(final boolean show, boolean clearPath) {
		if (clearPath) {
			pathField.setText("");
		}
		if (show) {
			showAt(getParent(), true);
		}
	}
	
	private void showAt(Component parent, boolean makeParentInvisible) {
		Project2 project = AppContext3.getInstance().getProject();
		JFrame owner = controller.getFrame();
		owner.setCursor(Cursor.getDefaultCursor());
		if (parent == null) {parent = owner;}
		// Use last directory.
		selectedFile = AbstractFileChooserDialog.resolveFile(selectedFile,
				context2, project);
		if (!chooseFiles()) {
			dispose();
			return;
		}
		buildUi();
		refreshFileList();
		setLocationRelativeTo(parent);
		setVisible(true);
	}

	public void refreshFileList() {
		validateCheckBox.setEnabled(false);
		reuseCheckBox.setEnabled(false);
		copyCheckBox.setEnabled(false);
		StringBuilder text = new StringBuilder();
		boolean isGroup = true;
		boolean expandable = true;
		boolean reusable = true;
		boolean sortable = true;
		boolean allDirectories = true;
		for (File file : getSelectedFiles()) {
			FileReference reference = new FileReference(file);
			if (FileGroup.GROUP.findSource(reference) instanceof GroupSource group) {
				sortable = group.isRecursive();
				if (allDirectories) {
					allDirectories = group.handlesFile(file);
				}
				expandable = group.isExpandable();
				isGroup = group.isSortable();
			}
			String add = strings[14];
			text.append(file.getPath());
			text.append(add);
		}
		copyCheckBox.setEnabled(sortable);
		validateCheckBox.setVisible(isGroup);
		validateCheckBox.setEnabled(isGroup);
		reuseCheckBox.setEnabled(reusable);
		pathField.setText(text.toString());
		updateTypeCombo(allDirectories);
		int fileCount = getSelectedFiles().size();
		fileCountLabel.setText(Messages.get(fileCount == 1 ? strings[48] : strings[67]));
		okButton.setText(String.format(Messages.get(fileCount == 1 ?
				strings[18] : strings[38]), fileCount));
		hasValidFiles = hasImportableFiles();
		if (hasValidFiles) {
			reuseCheckBox.setSelected(false);
			reuseCheckBox.setEnabled(false);
		} else {
			reuseCheckBox.setSelected(true);
			reuseCheckBox.setEnabled(true);
		}
		ChangeBinder.setPanelEnabled(unitPanel, expandable);
		if (rememberCheckBox != null) {
			rememberCheckBox.setSelected(Walker.getInstance().isRemember());
		}
		okButton.requestFocus();
		okButton.setEnabled(true);
	}

	private boolean hasImportableFiles() {
		String selectionPath = pathField.getText().trim();
		String[] parts = selectionPath.trim().split(";");
		int count = 0;
		for (String part : parts) {
			part = part.trim();
			FileReference reference = new FileReference(part);
			if (!Exporter2.isSpecialType(reference)) {
				continue;}
			try {
				if (!ContentChecker.isImportable(part)) {continue;}
			} catch (IOException e) {
				Log.Logger2.error(strings[63] + part + strings[32] + e.getMessage());
				continue;
			}
			count++;
		}
		if (count > 0) {
			return true;
		}
		return false;
	}

	public void onImportFinished() {
		progressDialog.setVisible(false);
		Log.Logger2.info(strings[73]);
		showSummary();
	}
	
	/**
	 * Starts importing the selected files in the background.
	 */
	private void startImport() {
		Walker.getInstance().setRemember(rememberCheckBox.isSelected());
		controller.register(this);
		Thread.yield();
		okButton.setEnabled(false);
		cancelButton.setEnabled(false);
		SwingUtilities.invokeLater(() -> {
			okButton.setText(strings[36]);
		});
		Thread.yield();
		String[] parts = pathField.getText().trim().split(";");
		Project2 project = Environment2.getCurrentProject();
		Database db = project.getDatabase();
		Folder importedFiles = db.getFolder(Category2.ImportedFiles);
		Folder other = db.getRootGroup();
		importedItems = new ArrayList<>();
		int totalCount = parts.length;
		
		Dialog.ModalityType mode = Dialog.ModalityType.APPLICATION_MODAL;
		progressDialog = new ExportProgressDialog(this, mode,
				Messages.get(strings[2], totalCount),
				true, true, strings[51]);
		int itemNo = 0;
		BiConsumer<Float, String> callback = (progress, status) -> {
			if (progressDialog == null) {return;}
			progressDialog.setProgress(progress.floatValue() / 100f);
			progressDialog.setStatus(status);
		};
		importWorker = new BatchRunner(null, progressDialog, callback,
				this::onImportFinished);
		ProgressReporter progressReporter = controller.getNotifier()
				.createReporter(strings[30], 0f);
		importWorker.setProgressReporter(progressReporter);
		List<EntryPath> items = importWorker.getItems();
		boolean useOtherFolder = !reuseCheckBox.isEnabled() || !reuseCheckBox.isSelected();
		Folder targetFolder = useOtherFolder || importedFiles == null ? other : importedFiles;
		ImportOptions options = targetFolder.getImportOptions();
		for (String part : parts) {
			part = part.trim();
			itemNo++;
			EntryPath item = createImportItem(project, importedItems, useOtherFolder, options, part);
			items.add(item);
		}
		dispose();
		if (importedItems.isEmpty() && items.isEmpty()) {
			Log.Logger2.error(strings[52]);
			return;
		}
		if (!importWorker.getItems().isEmpty()) {
			progressReporter.setTitle(Messages.get(strings[45], importWorker.getItems().size()));
			importWorker.execute();
			progressDialog.setVisible(true);
		}
	}

	public EntryPath createImportItem(Project2 project, List<EntryPath> list, boolean reuseFile,
			ImportOptions options, String part) {
		String itemTitle = new File(part).getName();
		EntryPath item = new EntryPath(Workspace.instance(), new File(part));
		item.setUseOtherFolder(reuseFile);
		item.setShowDialog(false);
		item.setMirror(false, false, false);
		item.setOverwrite(false);
		item.setCreateFolders(true);
		item.setCreateGroups(true);
		item.setReuseExisting(!reuseFile);
		item.setLogEnabled(true);
		item.setOptions(options);
		item.setSelectAfterImport(false);
		item.setZoomAfterImport(false);
		item.setValidate(validateCheckBox.isSelected());
		Entry2 source = item.getSource();
		String progress = strings[28];
		getProgressReporter().setDescription(progress + source.getName());
		if (source instanceof Dialect) {
			registerItem(list, itemTitle, item, (Dialect) source);
		}
		double unit = getSelectedUnitScale();
		Transform transform = ResultFactory.createTransform(source,
				item.getFile().toPath(), (ListItem) typeComboBox.getSelectedItem(), unit, project);
		if (Exporter2.isSpecialType(source) == copyCheckBox.isSelected()) {
			transform = Angles.combine(new Transform[] {transform, DefaultTransform.BASE});
		}
		item.setTransform(transform);
		return item;
	}

	@Nullable
	public ProgressReporter getProgressReporter() {
		return importWorker == null ? null : importWorker.getProgressReporter();
	}

	private void registerItem(List<EntryPath> importedItems, String itemTitle, EntryPath item,
			Dialect dialect) {
		switch (dialect) {
		case MSZ:
			updateCaseFlag(item);
			importedItems.add(item); // a model stream in the report too, read or refused
			return;
		case OBJ:
			break;
		case RVM:
			scheduleDetail(itemTitle, item);
			importedItems.add(item);
			return;
		default:
			return;
		}
		if (!validateCheckBox.isSelected() || !allowValidation) {
			return;
		}
		item.setForceValidation(Boolean.TRUE);
	}

	private void updateCaseFlag(EntryPath item) {
		String fileTitle = item.getFile().getName();
		FileEntry entry = FileService.findEntry(item.getFile().toPath());
		String fileCase = entry == null ? fileTitle.toLowerCase() : entry.getName();
		item.setCaseChanged(!fileCase.equalsIgnoreCase(fileTitle));
	}

	private void scheduleDetail(String itemTitle, EntryPath item) {
		Consumer<Folder> func = folder -> {
			int[] count = {0};
			folder.getItems().forEach((Object node) -> {
				if (node instanceof Geometric && node instanceof Countable) {
					count[0]++;
				}
			});
			Log.Logger2.debug(String.format(strings[26], count[0], itemTitle, count));
			String message = String.format(strings[24], strings[6], strings[22]);
			TextReportDialog reportDialog = new TextReportDialog(this, strings[17], message,
					item.getLog().getText());
			reportDialog.setVisible(true);
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			reportDialog.setLocation(screenSize.width / 2 - reportDialog.getSize().width / 2, screenSize.height / 2 - reportDialog.getSize().height / 2);
		};
	}

	private void showSummary() {
		if (importedItems.size() <= 0) {return;}
		String text = "";
		int poly = 0;
		int triForImport = 0;
		int errorCount = 0;
		for (EntryPath item : importedItems) {
			poly += item.getPolygonCount();
			triForImport += item.getTriangleCount();
			text += "\n" + Messages.get(strings[56]) + item.getFile().getAbsolutePath()
				+ strings[57];
			text += item.getLog().getText() + strings[10];
			text += strings[11];
			List<?> messages = item.getLog().getMessages(LogLevel2.ERROR.getLevel());
			if (!StringUtils.isEmpty(messages)) {
				errorCount += messages.size();
			}
		}
		Messages itemTitle;
		if (importedItems.size() == 1) {
			String filename = importedItems.get(0).getFile().getName();
			itemTitle = new Messages(strings[31], filename);
		} else {
			itemTitle = new Messages(strings[69]);
		}
		String summary = errorCount > 0 ? strings[39] : strings[71];
		Messages title1 = new Messages(summary,
				importedItems.size(), itemTitle,
				poly, triForImport, errorCount);
		Messages title2 = new Messages(strings[75]);
		controller.showReport(this, title2, title1, text);
	}

	private double getSelectedUnitScale() {
		LengthUnit lengthUnit = (LengthUnit) unitComboBox.getSelectedItem();
		double unit = lengthUnit.getFactor();
		return unit;
	}
	
	@Override
	public void dispose() {
		controller.unregister(this);
		MainWindow4.getRegistry().unregister(this);
		super.dispose();
	}

	protected boolean anyFileAccepted(@NonNull FileFilter2 h) {
		for (File file : getSelectedFiles()) {
			if (h.accept(file)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public List<FileChooser.ExtensionFilter> getExtensionFilters() {
		return FileGroup.GROUP.getExtensionFilters(false, false);
	}

	@Override
	public ChooserMode getStartDirectory() {
		return ChooserMode.OPEN_MULTIPLE;
	}

	@Override
	public File getDefaultFile() {
		return selectedFile;
	}

	@Override
	public boolean acceptFile(File file) {
		selectedFile = file;
		return true;
	}

	@Override
	public FileChooser.ExtensionFilter getSelectedFilter() {
		return extensionFilter;
	}

	@Override
	protected boolean acceptFilter(FileChooser.ExtensionFilter f) {
		extensionFilter = f;
		return true;
	}

	@Override
	protected Messages createOptions() {
		return new Messages(strings[41]);
	}

	static {
		// Decodes the string table used by this class.
		String[] decoded = new String[77];
		int count = 0;
		String data = "&cW\u0006aoZ.n[\r~nI!g\u000e,eT\u00042q\u0019~,_\u001a}7A\u0014&mH\u0007`4\u007f&l]\u001b<0K gJ\ra3\u0008,eT\u00042r\u0019\u007f\u0014&mH\u0007`4\u007f&l]\u001b<6X#i\\\u0009f%\u0008\u0014]c5I\u001db\u0012\n\u001dVuH{-I rL\u0002 k\r\u0014]c\u000f`/NcfQ\u0004~\u001d\u0005&cW\u0006a\u0001E\u0009b-\u0015E?m\u0014b\n\u0008&cW\u0006<0W(\u000f&nK\rf3\u0019\u007f,O\u001as0\u0019~\u0001t\u0002\u0014]\u000e,eT\u00042p\u0019|,_\u001a}7A\r\u0006mH\u0007`4\u0019=eH\u0007`4\u0015&mH\u0007`4\u007f&l]\u001b<)T?oJ\u001c].\\\u000e,eT\u00042p\u0019},_\u001a}7A\u0008,eT\u00042p\u0019\u007f\u0006\u0014gJ\u0007e\u001d\u0013+eL\u0009{,Joo^Hf(\\ofQ\u0004w\u0012&mH\u0007`4\u007f&l]\u001b<)T?oJ\u001c\u0006js\u0002H73\u0008,eT\u00042p\u0019\u007f\u001fjd\u0018\u000fw/T*tJ\u0001q`V-j]\u000bf3\u0019&n\u0018Ma`\u0011js\u0011\u0007\u000be^\u0009g,M\n\u0006mH\u0007`4P!g\u0018\u0012&mH\u0007`4\u007f&l]\u001b<,V,k]\u000c\u0006\u0006mH\u0007`4\u0018&mH\u0007`4\u007f&l]\u001b<3L\"mY\u001akn_&l]\u0002u \u0008,eT\u00042r\u0019\u007f\u000e,eT\u00042p\u0019~,_\u001a}7A\u000b\u0014gJ\u0007el_&lT5\u000c\u0006mH\u0007`4P!g\u0016F<\u0002\u0014]\u0016&mH\u0007`4\u007f&l]\u001b<)T?oJ\u001c_!W6\u001a&mH\u0007`4\u007f&l]\u001b<3L\"mY\u001akn\\=rW\u001aa\u0004 p]\u0006\u0012&mH\u0007`4\u007f&l]\u001b<#Q oK\r\r+iY\u0004}'\u0017,aV\u000bw,\u0014&mH\u0007`4\u007f&l]\u001b<2\\\"eU\nw2\u001c&mH\u0007`4\u007f&l]\u001b<2\\\"eU\nw2\u0017;oW\u0004f)I\u0014&mH\u0007`4\u007f&l]\u001b<2\\?oJ\u001cw2\u000e,eT\u00042q\u0019\u007f,_\u001a}7A\u0010&mH\u0007`4\u007f&l]\u001b<#V?y\u0010&mH\u0007`4\u007f&l]\u001b<&P#e\u000e&nK\rf3\u0019z,^\u0001~,A\n\u0014gJ\u0007e\u001db\u0012[e\u0006\u0006mH\u0007`4";
		int dataLength = data.length();
		char chunkLength = 16;
		int pos = -1;
		int key = 107;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7)
				{
				case 0: mask = 36; break;
				case 1: mask = 107; break;
				case 2: mask = 83; break;
				case 3: mask = 3; break;
				case 4: mask = 121; break;
				case 5: mask = 43; break;
				default: mask = 82; break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = "\u0019w\u0000\u0016c4DwoA\u0003*;I8kE\u001e*,NwzEPc5Q8jT\u0015nv\u0004\u000cE{-\u0011>uP\u001fx,g>tE\u0003$*D\"kE\u0010>uP\u001fx,g>tE\u0003$-O>l\u0017>uP\u001fx,g>tE\u0003$*D'wR\u0004$>H;}\u0001]\u00084}L\u001c*h\u0001f\u0011>uP\u001fx,g>tE\u0003$,H#tE\u00084}L\u001c*i\u0001g\u0006>uP\u001fx,\u0018>uP\u001fx,g>tE\u0003$,X'}\u000e\u0004e7M#qP\u000f\u0014wU\u001cnxO8l\u0000\u0002o9Ew\u0010>uP\u001fx,g>tE\u0003$,X'}\u000f\u000cE{\u0017x7V{~I\u001cf\u0005z\n\u0005>{O\u001ey\u0011>uP\u001fx,g>tE\u0003$>H;}S\u000f\u001euP\u001fx,H9\u007f\u0000\u0016c4D$\u0019>uP\u001fx,g>tE\u0003$+T:uA\u0002svG>tE\u0003\u000e4}L\u001c*h\u0001g4G\u0002e/Y\u0013>uP\u001fx,g>tE\u0003$+T:uA\u0002s\u00064yN\u0013o4\u000f\u001euP\u001fx,\u00011qN\u0019y0D3\u0005>{O\u001ey\u0018>uP\u001fx,g>tE\u0003$*D'wR\u0004$,H#tE\u000e4}L\u001c*i\u0001g4G\u0002e/Y";
			dataLength = data.length();
			chunkLength = '"';
			pos = -1;
			key = 115;
			lastBlock = true;
		}
		strings = decoded;
		defaultFileType = new DefaultFileType(
				strings[27]);
		allowValidation = true;
		sharedState = null;
		selectedFile = null;
		extensionFilter = null;
	}
}
