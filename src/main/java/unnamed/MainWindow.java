package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FilenameUtils;

public class MainWindow extends JFrame implements StatusListener, KeyHandler {

	private static final String[] strings = decodeStrings();

	public static final String defaultTitle = strings[61];
	public static final int NONE_MODE = 0;
	private final static Predicate<AbstractShape> scanFilter = gu -> strings[107].equals(gu.getType())
			|| strings[74].equals(gu.getType());
	private final static Predicate<AbstractShape> typeMatchFilter = gu -> strings[99].equals(gu.getKind());
	private final static Predicate<AbstractShape> typeAFilter = gu -> strings[107].equals(gu.getType());
	private final static Predicate<AbstractShape> typeBFilter = gu -> strings[10].equals(gu.getType());
	private final static Predicate<AbstractShape> typeCFilter = gu -> strings[111].equals(gu.getType());
	private final static Predicate<AbstractShape> excludeTypeFilter = gu -> strings[99].equals(gu.getType())
			&& !strings[50].equals(gu.getProperty(strings[101]));
	private final static Predicate<AbstractShape> typeFilterI = gu -> strings[99].equals(gu.getType())
			&& strings[73].equals(gu.getProperty(strings[101]));
	private final static Predicate<AbstractShape> typeFilterJ = gu -> strings[99].equals(gu.getType())
			&& strings[14].equals(gu.getProperty(strings[101]));
	private final static Predicate<AbstractShape> typeFilterK = gu -> strings[44].equals(gu.getType())
			&& !strings[16].equals(gu.getProperty(strings[70]));

	static final FileFilter elementsFilter = new FileNameExtensionFilter(strings[126], strings[94]);
	static final FileFilter modelFilter = new FileNameExtensionFilter(strings[85], strings[93]);

	private final static String[] defaultColumns = { strings[106], strings[79], strings[127], strings[67],
			strings[43], strings[4], strings[69], strings[31], strings[72] };

	private static MainWindow instance = null;

	public static MainWindow getInstance() {
		return instance;
	}

	// Context
	MainWindow4 context;

	public MainWindow4 getContext() {
		return context;
	}

	// Current window component and views:
	Viewer3D sceneView;

	public AbstractShape getSelectedObject() {
		return sceneView != null ? sceneView.getSelected() : null;
	}

	private ConfigStore settings = null;

	public ConfigStore getSettings() {
		return properties;
	}

	private String sourceName = "";

	public String getSourceName() {
		return sourceName;
	}

	private CameraView3D view3d;
	private ItemSource task = null;
	ComponentInfo log = new ComponentInfo();
	ProgressBar progress = new ProgressBar();
	InfoPanel treeView = null;

	// Properties
	private ConfigStore properties = new ConfigStore();

	// Navigation Handler
	boolean navigationKeysBlocked = false;

	// Export Options Dialog
	private OptionsDialog exportPrompt;
	JRadioButton pinButton = null;
	long lastTime;

	// Last directory used for each project:
	private Map<Project2, Path> lastDirectories = new HashMap<>();

	public MainWindow(MainWindow4 context, ConfigStore settings0, String filename,
			ConfigStore properties0) {
		Database database = Environment2.getCampaign().getDatabase();
		// Keep the current instance of the main window
		instance = this;
		this.properties = properties0;

		setAlwaysOnTop(false);
		this.context = context;
		this.sourceName = filename;
		this.settings = settings0;

		addWindowFocusListener(new FocusWatcher(this));

		int state = ViewToolbar2.getState();

		URL iconUrl = ResourceLocator.getBasedUrl(strings[33]);
		setIconImage(Toolkit.getDefaultToolkit().getImage(iconUrl));

		// =================================================================//
		// TABS
		// =================================================================//
		List<Predicate<AbstractShape>> tabs = new ArrayList<>();
		tabs.add(typeAFilter);
		tabs.add(typeBFilter);
		tabs.add(typeFilterK);
		tabs.add(typeFilterJ);
		tabs.add(typeCFilter);
		//
		String[] layerNames = new String[] { strings[91], strings[110], strings[37], strings[1], strings[102] };
		List<String> titles = new ArrayList<>();
		titles.add(Messages.get(strings[117]));
		titles.add(Messages.get(strings[55]));
		titles.add(Messages.get(strings[66]));
		titles.add(Messages.get(strings[20]));
		titles.add(Messages.get(strings[113]));
		List<String> toolTips = new ArrayList<>();
		toolTips.add(Messages.get(strings[7]));
		toolTips.add(Messages.get(strings[34]));
		toolTips.add(Messages.get(strings[11]));
		toolTips.add(Messages.get(strings[123]));
		toolTips.add(Messages.get(strings[60]));

		JTabbedPane tabbedPane = new JTabbedPane();
		if (state != 0) {
			Log.Logger2.trace("");
		}
		for (int i = 0; i < tabs.size(); i++) {
			Predicate<AbstractShape> filter = tabs.get(i);
			String layerCode = layerNames[i];
			LayerView p = new LayerView(this.context, this, filter);
			this.context.addListener(p);

			p.setDatabase(database);
			Bundle b2 = p.getBundle();
			// =================================================================//
			String[] ft = SceneSettings.getTagsByKey(layerCode);
			boolean ftEnabled = SceneSettings.isEnabledByKey(layerCode);
			int digits2 = SceneSettings.getDigitsByKey(layerCode);
			ConfigStore defaultType = StringTableParser.parseProperties(ft);
			ConfigStore typeLimits = StringTableParser.parseCounts(ft);

			ArrayList<ConfigStore> products = SceneSettings.getListByKey(layerCode);
			ConfigStore propertyData = SceneSettings.getObjectByKey(layerCode);

			TreeModel tableModel = new TreeModel(b2, ft);
			tableModel.addTreeModelListener(new TreeListener());
			ModelTreeTable table = new ModelTreeTable(p, tableModel,
					SceneSettings.rootConfig, ftEnabled, digits2, defaultType, typeLimits, products,
					propertyData);

			p.setTable(table);
			this.context.addListener(table);

			// Set Sorter
			table.setAutoCreateRowSorter(true);

			// Columns: default ones unless customized for this layer
			String[] templateItems = defaultColumns;
			String customTemplate = SceneSettings.getRawByKey(layerCode);
			if (customTemplate != null) {
				templateItems = customTemplate.split("\\|"); //$NON-NLS-1$
			}

			FilterPanel filterPanel = new FilterPanel(this.context, templateItems);
			filterPanel.setTable(table);

			JPanel tabContent = new JPanel(new BorderLayout());
			tabContent.add(filterPanel, strings[105]);
			tabContent.add(new JScrollPane(table), strings[15]);

			SceneSettings.layers.add(p);

			// Add this tab to the parent:
			tabbedPane.addTab(titles.get(i), null, tabContent, toolTips.get(i));

		}
		SceneSettings.markCacheDirty();

		// SCENE VIEW
		sceneView = new Viewer3D(this, context, true);
		sceneView.setMinimumSize(new Dimension(20, 20));
		this.context.addView(sceneView);
		this.context.addListener(sceneView.getCamera());

		this.context.addListener(sceneView);
		this.context.addListener(sceneView);

		// Register the scene view
		TaskRegistry.registerView(sceneView);

		// =================================================================//
		// TREE VIEW
		// =================================================================//
		treeView = new InfoPanel(null, this, sceneView);

		// VIEW 2D
		// =================================================================//
		view3d = new GroupInsertOperation(this, this.context, OperationMode.MANUAL, true, null);
		view3d.enableProperty(strings[41]);
		view3d.setGridVisible(false);
		view3d.setQualityAvailable(Quality.SCAN, false, true);
		view3d.setQualityAvailable(Quality.UHD, false, true);
		view3d.setQualityAvailable(Quality.SCANUHD, false, true);
		view3d.getCanvas().setShowAxes(false);

		view3d.getCanvas().setShowLabels(false);
		view3d.getCanvas().getNavigationBehavior().setTranslateEnable(true);

		view3d.getCanvas().setMouseZoom(false);
		view3d.setMinimumSize(new Dimension(20, 20));
		view3d.setHeading(strings[22]);
		view3d.setTitle(strings[84], false);

		this.context.addView(view3d);
		view3d.getCamera().setProjection(ProjectionType.ORTHOGRAPHIC);
		view3d.getCamera().setMouseRotation(false);

		// Add as listener
		this.context.addListener(view3d.getCamera());
		this.context.addListener(view3d);

		// =================================================================//
		JTabbedPane innerPane = new JTabbedPane();
		innerPane.addTab(Messages.get(strings[9]), null, view3d, Messages.get(strings[32]));
		innerPane.addTab(Messages.get(strings[87]), null, new JScrollPane(treeView),
				Messages.get(strings[76]));
		innerPane.setSelectedIndex(1);

		JSplitPane leftSplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT, innerPane, sceneView);
		leftSplit.setDividerLocation(0.3d);
		leftSplit.setOneTouchExpandable(true);
		leftSplit.setResizeWeight(0.25d);

		JPanel controls = new JPanel(new FlowLayout(FlowLayout.CENTER));

		// =================================================================//
		// Toolbar
		JToolBar toolbar = createToolBar();
		JPanel contentPane = new JPanel(new BorderLayout(8, 8));
		contentPane.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));

		contentPane.add(leftSplit, strings[125]);
		contentPane.add(controls, strings[58]);

		JSplitPane mainSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, tabbedPane, contentPane);

		mainSplit.setOneTouchExpandable(true);
		mainSplit.setDividerLocation(0.6d);
		mainSplit.setResizeWeight(0.25d);

		getContentPane().add(strings[120], toolbar);
		getContentPane().add(strings[125], mainSplit);

		setTitle(Messages.get(strings[57]));
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		pack();
		int w = 1300;
		int h = 800;
		setSize(w, h);
		setLocationRelativeTo(context.getFrame());
	}

	final AbstractShape getActiveObject() {
		// Current active object.
		return sceneView != null ? sceneView.getSelected() : null;
	}

	public void setShown(boolean isShown) {
		Campaign wip = Environment2.getCampaign();

		view3d.setInteractive(isShown);
		if (isShown) {
			view3d.setCampaign(wip);
		}
		setVisible(isShown);
		if (sceneView != null) {
			sceneView.setActive(isShown);
		}
	}

	private JToolBar createToolBar() {
		Database database = Environment2.getCampaign().getDatabase();

		JToolBar toolBar = new JToolBar(JToolBar.HORIZONTAL);
		toolBar.setFloatable(false);
		String iconStyle = strings[24];
		int buttonSize = 32;
		String toolTip = null;
		Messages pinDescription = new Messages(strings[42]);
		PinAction pinAction = new PinAction(this, "");
		pinButton = ButtonFactory.createRadioButton(null,
				ButtonFactory.createList(strings[21], strings[121]), buttonSize,
				toolTip, pinAction, pinDescription, iconStyle);
		pinButton.setSelected(isAlwaysOnTop());
		toolBar.add(pinButton);
		toolBar.addSeparator(new Dimension(buttonSize, buttonSize));
		// =========================================================================//
		Messages exportDescription = new Messages(strings[81]);
		ExportAction exportAction = new ExportAction(this, "", database);
		toolBar.add(ButtonFactory.createButton(null,
				ButtonFactory.createList(strings[92]), iconStyle,
				toolTip, exportAction, exportDescription, buttonSize));
		toolBar.add(new JToolBar.Separator());
		// =========================================================================//
		Messages importDescription = new Messages(strings[49]);
		ImportAction importAction = new ImportAction(this, "");
		toolBar.add(ButtonFactory.createButton(null,
				ButtonFactory.createList(strings[30]), iconStyle,
				toolTip, importAction, importDescription, buttonSize));
		toolBar.add(new JToolBar.Separator());
		// =========================================================================//
		Messages explodeDescription = new Messages(strings[96]);
		ExplodeAction explodeAction = new ExplodeAction(this, "");
		toolBar.add(ButtonFactory.createButton(null,
				ButtonFactory.createList(strings[27]), iconStyle,
				toolTip, explodeAction, explodeDescription, buttonSize));
		toolBar.add(new JToolBar.Separator());
		// =========================================================================//
		Messages layoutDescription = new Messages(strings[71]);
		LayoutAction layoutAction = new LayoutAction(this, "");
		toolBar.add(ButtonFactory.createButton(null,
				ButtonFactory.createList(strings[36]), iconStyle,
				toolTip, layoutAction, layoutDescription, buttonSize));
		toolBar.add(new JToolBar.Separator());
		// =========================================================================//
		Messages importExportDescription = new Messages(strings[59]);
		ImportExportAction importExportAction = new ImportExportAction(this, "");
		toolBar.add(ButtonFactory.createButton(null,
				ButtonFactory.createList(strings[82]), iconStyle,
				toolTip, importExportAction, importExportDescription, buttonSize));
		toolBar.add(new JToolBar.Separator());
		// =========================================================================//
		JLabel label = new JLabel(""); //$NON-NLS-1$
		label.setBorder(new EmptyBorder(0, 20, 0, 10));
		label.setMinimumSize(new Dimension(200, 30));
		toolBar.add(label);
		toolBar.add(progress);
		progress.setVisible(false);
		String prompt = Messages.get(strings[52]);
		toolBar.setToolTipText(prompt);
		new FileDropHandler(toolBar, (FileDropHandler.Listener) files -> {
			importFiles(files);
		});
		return toolBar;
	}

	final void exportData() {
		int flag = ViewToolbar2.computeCode();
		Campaign wip = Environment2.getCampaign();

		if (exportPrompt == null) {
			exportPrompt = new OptionsDialog(this);
		}
		int opt = exportPrompt.showDialog(this);
		if (opt == JOptionPane.CANCEL_OPTION) {
			return;
		}
		// Which option selected?
		List<String> checked = new ArrayList<>();

		if (exportPrompt.isCheckBoxSelected(strings[119])) {
			checked.add(strings[107]);
		}
		if (exportPrompt.isCheckBoxSelected(strings[99])) {
			checked.add(strings[99]);
		}
		if (exportPrompt.isCheckBoxSelected(strings[88])) {
			checked.add(strings[111]);
		}

		if (StringUtils.isEmpty(checked)) {
			return;
		}

		// Ask for where to save data:
		Path secondaryPath = getDirectory(wip);
		File exportFile = secondaryPath.resolve(wip.getName()).toFile();

		// Prepare to prompt file chooser
		AppFileChooser saveDialog = new AppFileChooser(secondaryPath.toFile());

		saveDialog.setDialogTitle(Messages.get(strings[2]));
		saveDialog.setMultiSelectionEnabled(false);
		saveDialog.setAcceptAllFileFilterUsed(false);
		saveDialog.setFileSelectionMode(JFileChooser.FILES_ONLY);
		String resultMessage = "";
		exportBlock: {
			if (exportPrompt.isFirstOptionSelected()) {
				// 1. Combine the filters of the selected items:
				Predicate<AbstractShape> filter = null;
				for (String node : checked) {
					int stage;
					if (node.equals(strings[107])) {
						stage = 0;
					} else if (node.equals(strings[99])) {
						stage = 1;
					} else if (node.equals(strings[111])) {
						stage = 2;
					} else {
						continue;
					}
					if (stage == 0) {
						filter = filter == null ? scanFilter : filter.or(scanFilter);
						if (flag != 0) {
							continue;
						}
					}
					if (stage <= 1) {
						filter = filter == null ? typeMatchFilter : filter.or(typeMatchFilter);
						if (flag != 0) {
							continue;
						}
					}
					filter = filter == null ? typeCFilter : filter.or(typeCFilter);
				}
				if (filter == null) {
					return;
				}
				// Prepare file chooser
				saveDialog.setDialogTitle(Messages.get(strings[56]));
				saveDialog.setDialogType(JFileChooser.OPEN_DIALOG);
				int returnVal = saveDialog.showSaveDialog(this);
				if (returnVal != JFileChooser.APPROVE_OPTION) {
					return;
				}
				// Save the new selected:
				exportFile = saveDialog.getSelectedFile();
				lastDirectories.put(wip, exportFile.toPath().getParent());
				List<AbstractShape> selectedObjectsList = collectMatching(filter, false, null);
				if (StringUtils.isEmpty(selectedObjectsList)) {
					JOptionPane.showMessageDialog(this, Messages.get(strings[48]));
					return;
				}
				// Add date/time to file:
				String finalFile = exportFile.getAbsolutePath();
				Date date = new Date();
				String dateStr = new SimpleDateFormat(strings[26]).format(date);
				String fileExtension = FilenameUtils.getExtension(finalFile);
				String finalFileStrip = FilenameUtils.removeExtension(finalFile);
				String datedFile = finalFileStrip + "_" + dateStr + "." + fileExtension;
				if (!DebugFlags2.isWritable(datedFile)) {
					// Inform user instead
					JOptionPane.showMessageDialog(this,
							strings[25] + datedFile + strings[38] + strings[17] + strings[3]);
					return;
				}
				// Launch exportation process
				resultMessage = ShapeExporter.exportWorkbook(selectedObjectsList, finalFile, datedFile);
				if (resultMessage == null) {
					break exportBlock;
				}
				JOptionPane.showMessageDialog(this, resultMessage);
				if (flag != 0) {
					break exportBlock;
				}
			}
			// Prepare file chooser
			saveDialog.setDialogType(JFileChooser.SAVE_DIALOG);
			saveDialog.setSelectedFile(exportFile);

			int returnVal = saveDialog.showSaveDialog(this);
			if (returnVal != JFileChooser.APPROVE_OPTION) {
				return;
			}
			// Save the new selected:
			exportFile = saveDialog.getSelectedFile();
			lastDirectories.put(wip, exportFile.toPath().getParent());
			String finalFile = saveDialog.getSelectedFile().getAbsolutePath();
			String suffix = strings[5];
			if (finalFile.endsWith(suffix)) {
				finalFile = finalFile.substring(0, finalFile.length() - suffix.length());
			}
			// Save one file for each selected option:
			for (String currentType : checked) {
				String[] columns = null;
				String separator = strings[51];
				Predicate<AbstractShape> prc = null;
				String finalFile2;
				if (currentType.equals(strings[99])) {
					finalFile2 = finalFile + strings[68] + suffix;
					columns = SceneSettings.tertiaryTokens;
					prc = typeMatchFilter;
				} else if (currentType.equals(strings[111])) {
					finalFile2 = finalFile + strings[29] + suffix;
					columns = SceneSettings.primaryTokens;
					prc = typeCFilter;
				} else if (currentType.equals(strings[107])) {
					finalFile2 = finalFile + strings[118] + suffix;
					columns = SceneSettings.primaryTokens;
					prc = scanFilter;
				} else {
					finalFile2 = "";
				}
				if (!finalFile2.equals("")
						&& !ShapeExporter.exportTable(collectMatching(prc, false, null), columns, finalFile2, separator)) {
					JOptionPane.showMessageDialog(this, Messages.get(strings[45]));
					return;
				}
			}
		}
		if (exportFile != null && StringUtils.isBlank(resultMessage)) {
			Log.Logger2.info(strings[23] + exportFile);
			Path finalPath = exportFile.toPath().getParent();
			String messageStr = Messages.get(strings[100]) + finalPath + "\n" + Messages.get(strings[98]);
			int opt0 = JOptionPane.showConfirmDialog(this, messageStr, strings[35], JOptionPane.YES_NO_OPTION);
			if (opt0 != JOptionPane.YES_OPTION) {
				return;
			}
			// Show in explorer
			DesktopOpener.open(finalPath.toFile());
			if (flag != 0) {
				return;
			}
		}
		Log.Logger2.fatal(strings[112]);
	}

	private List<AbstractShape> collectMatching(Predicate<AbstractShape> prc, boolean visibility,
			IntAccumulator intg) {
		List<AbstractShape> selected = new ArrayList<>();
		if (intg != null) {
			intg.set(0);
		}
		forEachObject((AbstractShape gu) -> {
			int flag2 = ViewToolbar2.getState();
			if (prc != null && prc.test(gu)) {
				if (!visibility || gu.isVisible()) {
					selected.add(gu);
					if (flag2 == 0) {
						return;
					}
				}
				if (intg != null) {
					intg.increment();
				}
			}
		});
		return selected;
	}

	/*
	 * For each shape of every layer.
	 * 
	 * @param consumer
	 */
	private void forEachObject(Consumer<AbstractShape> consumer) {
		int flag1 = ViewToolbar2.computeCode();
		Iterator<?> iterator = SceneSettings.layers.iterator();
		boolean skipCheck = flag1 == 0;
		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			LayerView tab = (LayerView) iterator.next();
			if (tab == null && flag1 != 0) {
				continue;
			}
			tab.forEach(consumer);
		}
	}

	private void importFiles(final File[] fileList) {
		int flag0 = ViewToolbar2.getState();
		if (fileList.length > 0) {
			int imported = 0;
			String messageStr = Messages.get(strings[86]);
			String title = Messages.get(strings[6]);
			int opt0 = JOptionPane.showConfirmDialog(MainWindow.instance, messageStr, title,
					JOptionPane.YES_NO_OPTION);
			if (opt0 == JOptionPane.OK_OPTION) {
				// Load each file at a time
				Database database = Environment2.getCampaign().getDatabase();
				for (File file : fileList) {
					String s1 = FilenameUtils.getExtension(file.getAbsolutePath()).toLowerCase();
					if (s1.equals(strings[53])) {
						importFile(database, file);
						imported++;
					}
				}
			}
		}
	}

	// Directory to use for each project.
	private Path getDirectory(Project2 overlay) {
		AppContext appContext = AppContext.getInstance();
		Path path = lastDirectories.computeIfAbsent(overlay, key -> resolveDirectory(overlay, appContext));
		File p0 = path.toFile();
		if (!p0.exists() && !p0.mkdirs()) {
			Log.Logger2.warn(strings[18] + path + strings[108]);
		}
		return path;
	}

	private Path resolveDirectory(Project2 overlay, AppContext mainApp) {
		// Go to default path of this overlay:
		File file = mainApp.getWorkspacePath().resolve(overlay.getName()).toFile();
		if (!file.exists() && !file.mkdirs()) {
			// Fallback if the folder cannot be created
			String errorMessage = strings[62] + file.getAbsolutePath();
			Log.Logger2.error(errorMessage);
			String message = strings[90] + file.getAbsolutePath();
			JOptionPane.showMessageDialog(getInstance(), message, strings[39],
					JOptionPane.WARNING_MESSAGE);
			return mainApp.getWorkspacePath();
		}
		return file.toPath();
	}

	private void importFile(Database database, File inputFile) {
		Log.Logger2.info(strings[78] + inputFile.getName());
		ComponentInfo status = new ComponentInfo();
		String path = inputFile.getName().trim();
		String extension = path.substring(path.lastIndexOf(".") + 1).toLowerCase(); //$NON-NLS-1$
		if (!extension.equals(strings[53]) && !extension.equals(strings[64])) {
			return;
		}
		Category2 category = Category2.DacElements;
		PropertyMap props = Props.buildProperties(category);
		Folder element = database.createElement(category.getKey(), category.getLabel(), 0L, props);
		ImportOptions sourceDoc4 = element.getImportOptions();
		XmlLoader xml = new XmlLoader(context, status);
		xml.load(inputFile.getAbsolutePath(), sourceDoc4, null);
		TextViewDialog tvd2 = new TextViewDialog(Messages.get(strings[97]),
				Messages.get(strings[0]), status.getText(), this);
		tvd2.saveToFile(strings[54]);
		tvd2.setVisible(true);
	}

	private void promptScale() {
		String[] prompts = new String[2];
		prompts[0] = Messages.get(strings[40]);
		prompts[1] = Messages.get(strings[77]);

		// Default values
		Integer[] values = new Integer[] { SceneSettings.gridPadX, SceneSettings.gridPadY };
		Integer[] minimumUnits = new Integer[] { 0, 0 };
		Integer[] maximumUnits = new Integer[] { 100, 100 };
		// If cancelled, keep the old values:
		IntegerListDialog listInt = new IntegerListDialog(Messages.get(strings[12]), true, "", this);
		Integer[] repl = listInt.askIntegers(prompts, values, minimumUnits,
				maximumUnits);
		if (repl != null) {
			SceneSettings.gridPadX = repl[0];
			SceneSettings.gridPadY = repl[1];
		}
	}

	public void refreshIfVisible(AbstractShape currentSelectedObject) {
		// Null safe.
		if (currentSelectedObject == null) {
			return;
		}
		if (currentSelectedObject.isVisible()) {
			refreshObject(currentSelectedObject);
		}
	}

	public void refreshIfDirty(AbstractShape object) {
		// Null safe.
		if (object == null) {
			return;
		}
		if (object.isModified()) {
			refreshObject(object);
		}
	}

	public void refreshObject(AbstractShape object) {
		if (object != null) {
			object.invalidate();
			object.setModified(false);

			// Fire shape recalculate to affect parent and others
			object.notifyChange(ChangeType.RECALCULATE_SHAPE, false);
		}

		// Refresh the scene only when it shows this object
		if (sceneView != null && sceneView.getSelected() == object) {
			sceneView.refreshView();
		}
		// but always update the info
		if (treeView != null) {
			treeView.refresh();
		}
	}

	public void updateSelection(List<AbstractShape> selectedObjectList,
			List<ConfigStore> gatherActionSettings) {
		int flag = ViewToolbar2.getState();
		if (log != null) {
			log.clear();
			log.add(strings[47], strings[109] + new Date().toString());
		}
		// 1. Apply the settings of the selected objects
		int index = 0;
		Iterator<AbstractShape> iterator = selectedObjectList.iterator();
		boolean skipCheck = flag != 0;
		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			AbstractShape object = iterator.next();
			ConfigStore configFile = gatherActionSettings.get(index);
			ConfigStore sourceDoc3 = (ConfigStore) configFile.get(strings[116]);
			boolean selected2 = configFile.getBoolean(strings[75], false);
			// Update only if selected
			if (selected2) {
				object.applySettings(sourceDoc3, selected2);
			}
			index++;
		}
		// 2. Start the task for the objects.
		if (task != null) {
			task.cancel();
		}
		task = TaskRegistry.createTask(selectedObjectList, gatherActionSettings,
				sourceName, properties, log);

		if (task != null) {
			task.addStatusListener(this);
			Messages tp = new Messages(strings[89]);
			progress.setMessage(tp.toString());
			task.start();
		}
	}

	public void beginRender(List<AbstractShape> listOfFilteredObjects) {
		lastTime = System.currentTimeMillis();
		collectVisible(listOfFilteredObjects, false, false);
	}

	public void runBatch(List<AbstractShape> selectedObjectList, boolean processOnlySelected,
			boolean hideHidden) {
		int flag1 = ViewToolbar2.computeCode();
		progress.setVisible(true);
		progress.setMessage(strings[122]);
		progress.setIndeterminate(true);
		Log.Logger2.info(strings[46]);
		int count = 0;
		Iterator<AbstractShape> iterator = selectedObjectList.iterator();
		boolean skipCheck = flag1 == 0;
		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			AbstractShape s = iterator.next();
			// Skip selected ones if requested, and hidden ones
			boolean tf0 = s.isSelected();
			if (processOnlySelected && tf0) {
				continue;
			}
			boolean tf1 = !hideHidden || (s instanceof ShapeGroup && flag1 != 0) || s.isVisible();
			if (!tf1 || !s.isModified()) {
				continue;
			}
			count++;
			refreshObject(s);
		}
		// Refresh table
		treeView.refresh();

		// Finalize and remove freeze
		Log.Logger2.info(strings[124]);
		progress.setVisible(false);
		progress.setMessage(""); //$NON-NLS-1$
		JOptionPane.showMessageDialog(this, new Messages(strings[104], Integer.valueOf(count)),
				Messages.get(strings[95]), JOptionPane.INFORMATION_MESSAGE);
	}

	public void collectVisible(List<AbstractShape> products, boolean processOnlySelected,
			boolean hideHidden) {
		int flag0 = ViewToolbar2.computeCode();
		List<AbstractShape> newSelectedObjectList = new ArrayList<>();
		List<ConfigStore> properties2 = new ArrayList<>();
		Iterator<AbstractShape> iterator = products.iterator();
		boolean skipCheck = flag0 == 0;
		while (skipCheck || iterator.hasNext()) {
			skipCheck = false;
			AbstractShape shapeElement = iterator.next();
			// Skip selected ones if requested, and hidden ones
			boolean currentSelected = shapeElement.isSelected();
			if (processOnlySelected && currentSelected) {
				continue;
			}
			boolean currentVisible = !hideHidden
					|| (shapeElement instanceof ShapeGroup && flag0 != 0)
					|| shapeElement.isVisible();
			if (!currentVisible) {
				continue;
			}
			newSelectedObjectList.add(shapeElement);
			ConfigStore store = new ConfigStore();

			store.put(strings[83], false);
			store.put(strings[65], false);
			if (shapeElement.getAttr(PAIR_NAME) != null) {
				for (int i = 0; i < 2; i++) {
					store.put(strings[114] + i, true);
				}
				if (flag0 == 0) {
					store.put(strings[115], true);
				}
			} else {
				store.put(strings[115], true);
			}
			store.put(strings[80], shapeElement.getType().equals(strings[107]));

			properties2.add(store);
		}

		updateSelection(newSelectedObjectList, properties2);
	}

	@Override
	public void onProgress(LogEvent evt) {
		ConfigStore properties = evt.getProperties();
		ItemSource source = (ItemSource) properties.get(strings[28]);
		int flag0 = ViewToolbar2.computeCode();
		int totalTasks = (Integer) properties.get(strings[13]);
		int state = (Integer) properties.get(strings[19]);
		int completedTasks = (Integer) properties.get(strings[8]);
		double progress2 = (Double) properties.get(strings[63]);

		if (progress != null) {
			if (state == 3) {
				SwingUtilities.invokeLater(new ProgressFinishTask(this));
				// Finished
				SwingUtilities.invokeLater(new ProgressHideTask(this));
				if (flag0 != 0) {
					properties.put(strings[103], Double.valueOf(progress2));
					return;
				}
			}

			SwingUtilities.invokeLater(new ProgressShowTask(this));
			SwingUtilities.invokeLater(new ProgressUpdateTask(this, (int) (100.0 * progress2)));
		}

		properties.put(strings[103], Double.valueOf(progress2));
	}

	// Register the window in the context while visible.
	@Override
	public void setVisible(boolean isVisible) {
		int flag0 = ViewToolbar2.computeCode();

		if (isVisible) {
			MainWindow4.getWindows().add(this);
			if (flag0 == 0) {
				MainWindow4.getWindows().remove(this);
			}
		} else {
			MainWindow4.getWindows().remove(this);
		}
		super.setVisible(isVisible);
	}

	@Override
	public boolean handleKey(KeyEvent e) {
		if (navigationKeysBlocked) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_END:
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_RIGHT:
			case KeyEvent.VK_DOWN:
				return true;
			default:
				return false;
			}
		}
		return false;
	}

	public void refreshViews() {
		AbstractShape activeSelectedObject = getActiveObject();
		Set<Body> selected = new HashSet<>();
		if (activeSelectedObject != null) {
			selected.add(activeSelectedObject);
		}
		Campaign parentWIP = (activeSelectedObject != null) ? activeSelectedObject.getCampaign()
				: Environment2.getCampaign();
		view3d.applyOperation(selected, parentWIP, false);
		view3d.getCamera().refresh();
		if (sceneView != null) {
			sceneView.applyOperation(selected, parentWIP, false);
		}
	}

	public void lookAt(AbstractShape currObject) {
		// Focus both views on the given object
		view3d.getCamera().focusOn(currObject, null, true, CameraMove.LOOKAT);
		if (sceneView != null) {
			sceneView.getCamera().focusOn(currObject, null,
					true, CameraMove.LOOKAT);
		}
	}

	/** The attribute naming the other shape of a pair (SceneSettings reads it too). */
	static final String PAIR_NAME = "pairName";

	/** The shapes of one layer tab: those of the open project that pass the tab's filter, as the rows of its table. */
	static class LayerView implements ShapeGroup {
		final MainWindow4 context;
		final MainWindow owner;
		final Predicate<AbstractShape> filter;
		private Database database;
		private ModelTreeTable table;
		private final Bundle bundle = new Bundle();

		LayerView(MainWindow4 context, MainWindow owner, Predicate<AbstractShape> filter) {
			this.context = context;
			this.owner = owner;
			this.filter = filter;
		}

		void setDatabase(Database database) {
			this.database = database;
			reload();
		}

		/** The root of the rows: a node per shape holding its properties (and its name). */
		Bundle getBundle() {
			return bundle;
		}

		void setTable(ModelTreeTable table) {
			this.table = table;
		}

		/** Fills the rows again from the project's shapes. */
		void reload() {
			bundle.removeAllChildren();
			forEach(shape -> {
				ConfigStore row = shape.createProperties();
				row.put(ShapeExporter.NAME_COLUMN, shape.getName());
				bundle.add(new javax.swing.tree.DefaultMutableTreeNode(row, false));
			});
			if (table != null && table.getTreeTableModel() instanceof TreeModel) {
				((TreeModel) table.getTreeTableModel()).reload();
			}
		}

		@Override
		public List<AbstractShape> getShapes() {
			List<AbstractShape> shapes = new ArrayList<>();
			forEach(shapes::add);
			return shapes;
		}

		/** Hands each shape of the project that passes the filter to the consumer. */
		void forEach(Consumer<AbstractShape> consumer) {
			Campaign campaign = Environment2.getCampaign();
			if (campaign == null) {
				return;
			}
			for (AbstractShape shape : campaign.getShapes()) {
				if (filter == null || filter.test(shape)) {
					consumer.accept(shape);
				}
			}
		}
	}

	/** Keeps the window on top of the others while its pin button is pressed. */
	static class PinAction implements java.awt.event.ActionListener {
		final MainWindow owner;

		PinAction(MainWindow owner, String name) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			owner.setAlwaysOnTop(owner.pinButton != null && owner.pinButton.isSelected());
		}
	}

	/** Exports the shapes (exportData). */
	static class ExportAction implements java.awt.event.ActionListener {
		final MainWindow owner;
		final Database database;

		ExportAction(MainWindow owner, String name, Database database) {
			this.owner = owner;
			this.database = database;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			owner.exportData();
		}
	}

	/** Imports XML element files chosen by the user (importFiles). */
	static class ImportAction implements java.awt.event.ActionListener {
		final MainWindow owner;

		ImportAction(MainWindow owner, String name) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			AppFileChooser chooser = new AppFileChooser();
			chooser.setMultiSelectionEnabled(true);
			chooser.setFileFilter(elementsFilter);
			if (chooser.showOpenDialog(owner) == JFileChooser.APPROVE_OPTION) {
				owner.importFiles(chooser.getSelectedFiles());
			}
		}
	}

	/** Refreshes the modified shapes of every layer (runBatch). */
	static class ExplodeAction implements java.awt.event.ActionListener {
		final MainWindow owner;

		ExplodeAction(MainWindow owner, String name) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			owner.runBatch(owner.collectMatching(s -> true, false, null), false, true);
		}
	}

	/** Asks for the grid padding of the layout (promptScale). */
	static class LayoutAction implements java.awt.event.ActionListener {
		final MainWindow owner;

		LayoutAction(MainWindow owner, String name) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			owner.promptScale();
		}
	}

	/** Processes the visible shapes of every layer in the background (beginRender). */
	static class ImportExportAction implements java.awt.event.ActionListener {
		final MainWindow owner;

		ImportExportAction(MainWindow owner, String name) {
			this.owner = owner;
		}

		@Override
		public void actionPerformed(java.awt.event.ActionEvent e) {
			List<AbstractShape> all = new ArrayList<>();
			owner.forEachObject(all::add);
			owner.beginRender(all);
		}
	}

	/** The task ended: the progress bar is full and stops running. */
	static class ProgressFinishTask implements Runnable {
		final MainWindow owner;

		ProgressFinishTask(MainWindow owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.progress.setIndeterminate(false);
			owner.progress.setValue(100);
		}
	}

	static class ProgressHideTask implements Runnable {
		final MainWindow owner;

		ProgressHideTask(MainWindow owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.progress.setVisible(false);
		}
	}

	static class ProgressShowTask implements Runnable {
		final MainWindow owner;

		ProgressShowTask(MainWindow owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			owner.progress.setIndeterminate(false);
			owner.progress.setVisible(true);
		}
	}

	static class ProgressUpdateTask implements Runnable {
		final MainWindow owner;
		final int percent;

		ProgressUpdateTask(MainWindow owner, int percent) {
			this.owner = owner;
			this.percent = percent;
		}

		@Override
		public void run() {
			owner.progress.setValue(percent);
		}
	}

	// Decodes the string table used by this window.
	private static String[] decodeStrings() {
		String[] tempArray = new String[128];
		int count = decodeBlock("Q#\u0016\u0008,</K&\u0007\u0017;;/D\"\u0019\u0011:'dF\u0018\u0012\u001d\u001d'df.\u0003\u0019 #r\u0008V.\u0005\u000c .s[\u0018Q#\u0016\u0008,</G3\u0007\u0017;;/A#\u0018\u0017:*GK'\u0012\u0012\u0002*\u0019\u001ci*yR$\u0005\u000ci.fC\"\u0019V\u0018L*\u001a\u001dt,dL?\u0012\nr)hG'\u0013E**oV.\u0005\u0004\u000c?\u000f\u000c\u0013Q#\u0016\u0008,</K&\u0007\u0017;;/V\"\u0003\u0014,\u0016Q#\u0016\u0008,</V*\u0015V:?iG9\u0012\u000bg;hR\u0009A$\u001a\u0008%*uG/\rQ#\u0016\u0008,</T\"\u0012\u000f{+\u000bs>\u0016\u001c\u001a:sD*\u0014\u001d\u0014Q#\u0016\u0008,</V*\u0015V>.mN8Y\u000c ?\u0018Q#\u0016\u0008,</E9\u001e\u001c\u0019.eF\"\u0019\u001fg;hV'\u0012\u0005V$\u0003\u0019%\u0004Q\"\u0013\u001d\u0006a.\u0019\u000c,=\u0006J\"\u0013\u001c,!%\u0002\u0008\u001b\u0017:*!K?W\u0011'ouJ.W\u0008; fP*\u001aX='`Vk\u0002\u000b,<!K?\u0019a*\u0019\u0016&;!A9\u0012\u0019=*!V#\u0012X/ mF.\u0005X\u0005Q?\u0016\u000c,\u0011Q#\u0016\u0008,</V*\u0015V9.oG'\u0004\rK(\u0018\u0016:`qP$\u001d\u001d*;\u0002\u0010\u000f\u000cg3\u0007\u0017;;dFk\u0003\u0017i\u0007V$\u0018\u0014+.s\u0009v#\u0012X/&mGk\u000f[2\u000e\u0001\u0004\u0002eF\u0014?0$\"rQ\u0009K(\u0018\u0016:`oG<\u0006Q$\u0002\n**\n}(\u000e\u0014 !eG9\u0004\nK(\u0018\u0016:`nR.\u0019\u0016L*\u001a\u001dt!nV.\u0004C/&dN/J\u0016&;dQ\u0011Q#\u0016\u0008,</T\"\u0012\u000f{+/V\"\u0007\u0008K(\u0018\u0016g?oE\u0014Q#\u0016\u0008,</V*\u0015V8:`F8Y\u000c ?\u0006g3\u0007\u0017;;\u000cK(\u0018\u0016:`cP$\u0000\u000b,\u0009Q.\u0014\u0017'+`P2\u0013\u0002(\u0016\u0016' u\u0002)\u0012X>=hV?\u0012\u0016g\u0006d$\u001b\u001c,=\u0014Q#\u0016\u0008,</E9\u001e\u001c\u0019.eF\"\u0019\u001fg7\u000cM9\u0003\u0010&(sC;\u001f\u0011*\u000eQ#\u0016\u0008,</R\"\u0019V=&q5L*\u001a\u001dt'dK,\u001f\u000cr)hG'\u0013E!*hE#\u0003C=6qGv9-\u0004\rDpp\u0018\u0008,=`V$\u0005E\u000e\u001dDc\u001f2*\u000br$\u001b\u0001. ou*\u001b\u0014\u0014Q#\u0016\u0008,</G3\u0007\u0017;;/D*\u001e\u0014,+\u001ep.\u0011\n,<iK%\u0010X='d\u0002&\u0018\u001c )hG/W\u000b!.qG8\u0007P.\u0011\n,<i\u0015Q#\u0016\u0008,</G3\u0007\u0017;;/L$\u0003\u0010 !f\u0011Q#\u0016\u0008,</K&\u0007\u0017;;/V\"\u0007\u0004@*\u0004\u001d\u0001\u0019\u0012Q#\u0016\u0008,</K&\u0007\u0017;;/F9\u0018\u0008\u0003Z&\u001b\u0006K&\u0007\u0017;;\u0010Q#\u0016\u0008,</V*\u0015V8:`F8\u001cQ#\u0016\u0008,</G3\u0007\u0017;;/A#\u0018\u0017:*VM9\u001c\u001a& j\u000cQ#\u0016\u0008,</V\"\u0003\u0014,\u0005q$\u0002\u000c!\u0016Q#\u0016\u0008,</E9\u001e\u001c\u0019.eF\"\u0019\u001fg;hR\u0018Q#\u0016\u0008,</V*\u0015V*6mK%\u0013\u001d;</V\"\u0007\u0006q#\u0016\u0008,<\u0019a*\u0019\u0016&;!A9\u0012\u0019=*!V#\u0012X/ mF.\u0005X\u0008R9\u0018\u001f;*rQ\u0003F*\u0014\u0005D$\u0005\u001b,\u0010Q#\u0016\u0008,</V*\u0015V>.mN83L*\u001a\u001dt8hF?\u001fC/&dN/J\u000f +uJp\u0003\u00019*<l\u001e::\u000c\u001d:M;\u0012\n(;nPv0*\u000c\u000eUg\u0019\u0007};\u0016\u0016,#r L*\u001a\u001dt&eG%\u0003\u0011/&dPp\u0011\u0011,#e\u001f\"\u0013\u001d';hD\"\u0012\n\u0005Q?\u0016\u000c,\u0011Q#\u0016\u0008,</N*\u000e\u0017<;/V\"\u0007\"L*\u001a\u001dt+dQ(\u0005\u00119;hM%L\u001e *mFv\u0013\u001d:,sK;\u0003\u0011&!\u0005A$\u0001\u001d;\u000fg'\u001b\u00119<nK/8\u001a#*bV\u0008Q.\u001b\u001d*;dF\u000fQ#\u0016\u0008,</K%\u0011\u0017g;hR\u0014Q#\u0016\u0008,</E9\u001e\u001c\u0019.eF\"\u0019\u001fg6\nk&\u0007\u0017;;hL,W\u0014L*\u001a\u001dt$hL/L\u001e *mFv\u001c\u0011'+\u0004Q(\u0016\u0016\u0011Q#\u0016\u0008,</G3\u0007\u0017;;/V\"\u0007\nK(\u0018\u0016:`hL-\u0018\u0005P.\u0004\u001d=\u000cM9\u0003\u0010&(sC;\u001f\u0011*\u0018g3\u0014\u001d%ovM9\u001c\u001a& jQk_Rg7mQ3^", 35, 116, tempArray, 0);
		decodeBlock(")[npTDW3^\u007foCCW9\\afXE\u0014\u000b)[npTDW3]io\u0008\u0019Jci_S\u001c(\u0016)[npTDW(VirTD\u0011tAzn_^\u0017=\u001e\u000e[j WX\u0015>V} RV\u00174\\{ SRY9AjaER\u001d`\u0013\u0007*AfmPE\u0000\u000c3P`nB\u0018\u001f5_keC\u0004\"_|x\u0003\"^c\u0014)[npTDW(VirTD\u0011tGft]R\u0012)[npTDW?K\u007fl^S\u001ctGfp\u0011)[npTDW3^\u007foCCW6\\h\u0018)[npTDW?K\u007foCCW5CjnwX\u0015>V}\n\nRae]d\u0011;Cj\u0012)[npTDW?K\u007foCCW>\\ae\u0009*Rae]c\u0000*V\u0007*AfmPE\u0000\u000c6R|taE\u0016=AjsB\u0013)[npTDW(VirTD\u0011tW`nT\u0005\u0014\\}tY\u00144Rbe\u000cY\u00187V4fXR\u0015>\u000eaa\\R\u000b\u0009CgeCR*2R\u007fe\u0012zPnn_X\rzQj RE\u001c;Gjd\u0009\u0009GnrER\u001d`\u0013\u0009)Vlo_S\u0018(J\u0008\u0019Jci_S\u001c(\u000f\u001fK\u007foCCY<ZaiB_\u001c>\u0014)[npTDW.Rm.RN\u00153]keCD\u0004)Zke\u0005;C\u007flH\u0008)V{tXY\u001e)\u0012)[npTDW.Rm.BG\u0011?Ajs\u0008\u0005@\u007fhTE\u001c)\u000b\u0009CgeCR*2R\u007fe\u0005\u0014\\}tY\u00083P`nB\u0018\u00161\r\u0008VirTD\u00113]h.\u001f\u0019\u0015)[npTDW.Rm.AV\u0017?_|.E^\u0009\u0010\u0008VirTD\u0011zUfnXD\u0011?W\u0006\u0019VatTE\u0014\u0002~C T[\u001c7VatB\u0017Qp\u001dwm]\u001e\u00164Rbe\u000c[\u0018#V};W^\u001c6W2lPN\u001c(", 21, 12, tempArray, count);
		return tempArray;
	}

	// Each entry is preceded by its length, except the first one of a block.
	private static int decodeBlock(String block, int firstLength, int key, String[] table, int count) {
		int length = firstLength;
		int position = -1;
		while (true) {
			position++;
			char[] chars = block.substring(position, position + length).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ maskAt(index)));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			position += length;
			if (position >= block.length()) {
				return count;
			}
			length = block.charAt(position);
		}
	}

	private static int maskAt(int index) {
		switch (index % 7) {
		case 0:
			return 86;
		case 1:
			return 63;
		case 2:
			return 3;
		case 3:
			return 12;
		case 4:
			return 61;
		case 5:
			return 59;
		default:
			return 117;
		}
	}
}
