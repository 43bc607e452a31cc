package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class MainWindow3 extends JFrame implements StatusListener, KeyHandler, ImageSetListener, LifecycleListener {

	private static MainWindow3 instance;

	public static final double HALF_RATIO = 0.5;
	public static final String defaultLabel;

	MainWindow4 app = null;
	public RecordController controller;
	ComponentInfo actions;

	private CameraView3D scanPanel;

	public static MainWindow3 getInstance() {
		return instance;
	}

	private Body selection;
	private Body secondarySelection;
	private String path;

	public Body getSelection() {
		return selection;
	}

	public Body getSecondarySelection() {
		return secondarySelection;
	}

	public MainWindow4 getApp() {
		return app;
	}

	ProgressBar progressTracker;
	public static final int NONE = 0;
	boolean keyCaptureEnabled;
	long lastTimestamp;
	private ConfigStore settings;
	private JRadioButton radioFirst;
	private JRadioButton radioSecond;
	private JRadioButton radioThird;
	private boolean showFirst;
	private boolean showSecond;
	private boolean showThird;

	public String getPath() {
		return path;
	}

	public boolean getShowFirst() {
		return showFirst;
	}

	public boolean getShowSecond() {
		return showSecond;
	}

	public boolean getShowThird() {
		return showThird;
	}

	public void setShowFirst(final boolean visible) {
		showFirst = visible;
	}

	public void setShowSecond(final boolean visible) {
		showSecond = visible;
	}

	public void setShowThird(final boolean visible) {
		showThird = visible;
	}

	private static int mode;

	/**
	 * Builds the main window layout and views.
	 */
	public MainWindow3(final MainWindow4 app, final ConfigStore config, final String path, final ConfigStore settings) {

		super();
		final int currentMode = getMode();
		actions = new ComponentInfo();
		progressTracker = new ProgressBar();
		this.path = "";
		keyCaptureEnabled = false;
		this.settings = new ConfigStore();
		radioFirst = null;
		radioSecond = null;
		radioThird = null;
		showFirst = true;
		showSecond = true;
		showThird = true;

		final Database database = Environment2.getCampaign().getDatabase();
		Log.Logger2.info(stringTable[13]);

		instance = this;
		this.setAlwaysOnTop(false);
		this.app = app;
		this.path = path;
		this.settings = settings;

		this.addWindowFocusListener(new FocusWatcher(this));

		final URL url = ResourceLocator.getBasedUrl(stringTable[9]);

		this.setIconImage(Toolkit.getDefaultToolkit().getImage(url));

		controller = new RecordController(this.app, this);
		this.app.attachController(controller);
		Environment2.current().register(controller);
		controller.attachView(this);
		controller.attachDatabase(database);

		final Bundle bundle = controller.getBundle();

		// Collects the launch arguments for logging.
		final String[] args = LaunchOptions.getArgs();
		String argString = "";
		if (args != null) {
			if (currentMode != NONE) {
				Trace.mark("");
			}
			for (final String arg : args) {
				argString += arg + "\n";
			}
		}

		Log.Logger2.info(stringTable[23] + argString);

		final boolean expand = LaunchOptions.isDebug();
		final int endDelay = LaunchOptions.getLevel();
		final ConfigStore expandAttr = StringTableParser.parseProperties(args);
		final ConfigStore compactAttr = StringTableParser.parseCounts(args);
		final ArrayList result = LaunchOptions.getList();
		final ConfigStore optionLinks = LaunchOptions.getSettings();
		final TreeModel model = new TreeModel(bundle, args);

		model.addTreeModelListener(new TreeListener());

		final ModelTreeTable table = new ModelTreeTable(controller, model, this.settings, expand, endDelay, expandAttr, compactAttr, result, optionLinks);

		controller.setTable(table);
		table.addMouseListener(new java.awt.event.MouseAdapter() { // a body double-clicked: its points in the point list
			@Override
			public void mouseClicked(java.awt.event.MouseEvent e) {
				if (e.getClickCount() == 2 && selection != null)
					new ListDialog(selection, MainWindow3.this).setVisible(true);
			}
		});
		Environment2.current().register(table);
		table.setRecords(this.app.getRecords());
		table.setAutoCreateRowSorter(true);

		String[] names = this.app.getNames();
		final String profile = LaunchOptions.getProfile();

		if (profile != null) {
			names = profile.split(",");
		}

		final FilterPanel likeTxtPanel = new FilterPanel(this.app, names);

		likeTxtPanel.addFilterListener(table);

		final JPanel black3 = new JPanel(new BorderLayout());

		black3.add(likeTxtPanel, stringTable[16]);
		black3.add(new JScrollPane(table), stringTable[21]);

		final JToolBar toolbar = createToolBar();

		this.getContentPane().add(stringTable[18], toolbar);

		if (LaunchOptions.enabled) {
			initScanPanel();
			final JSplitPane rightPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, black3, scanPanel);
			rightPane.setOneTouchExpandable(true);
			rightPane.setDividerLocation(0.6);
			rightPane.setResizeWeight(.25d);
			this.getContentPane().add(stringTable[0], rightPane);
			if (currentMode != NONE) {
				this.getContentPane().add(stringTable[0], black3);
			}
		} else {
			this.getContentPane().add(stringTable[0], black3);
		}

		this.setTitle(Messages.get(stringTable[4], new Object[0]));

		this.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		pack();
		this.setSize(1300, 800);
		this.setLocationRelativeTo(app.getRootComponent());

	}

	private void initScanPanel() {

		scanPanel = new ManualInsertOperation(this, app, OperationMode.MANUAL, true, null);
		scanPanel.enableProperty(stringTable[20]);
		scanPanel.setCompact(false);
		scanPanel.setQualityAvailable(Quality.SCAN, false, true);
		scanPanel.setQualityAvailable(Quality.UHD, false, true);
		scanPanel.setQualityAvailable(Quality.SCANUHD, false, true);

		scanPanel.setAnimating(false);
		scanPanel.setSmooth(false);
		scanPanel.setShadows(true);
		scanPanel.setGridVisible(false);
		scanPanel.setMinimumSize(new Dimension(20, 20));

		scanPanel.setHeading(stringTable[24]);
		scanPanel.setIconName(stringTable[6]);
		scanPanel.setViewEnabled(true);

		app.addListener(scanPanel);

		scanPanel.setProjection(ProjectionType.PERSPECTIVE);
		scanPanel.setWireframe(false);
		app.addListener(scanPanel.getCanvas().getNavigationBehavior());
		app.addView(scanPanel);
	}

	public void applyFilter(final Geometry3 filter) {

		if (scanPanel != null) {
			scanPanel.applyFilter(filter);
		}
	}

	public void showWindow(final boolean visible) {

		final Campaign campaign = Environment2.getCampaign();

		if (visible && scanPanel != null) {
			scanPanel.setViewEnabled(visible);
			scanPanel.setCampaign(campaign);
		}
		this.setVisible(visible);
	}

	private JToolBar createToolBar() {

		final JToolBar toolbar = new JToolBar(JToolBar.HORIZONTAL);

		toolbar.setFloatable(false);

		final String tooltip = stringTable[25];
		Messages messages = null;
		final int length = 26;

		JToolBar group = new JToolBar();
		group.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));

		final Messages realmMessages = Messages.DEFAULT;
		final String labelPrefix = stringTable[2];
		final String labelSuffix = stringTable[17];
		final JRadioButton primaryButton = ButtonFactory.createRadioButton(realmMessages, labelPrefix, labelSuffix, labelSuffix, labelSuffix, tooltip, null, new ShowFirstAction(this, ""), messages, length);

		group.add(primaryButton);
		radioFirst = primaryButton;
		radioFirst.setSelected(getShowFirst());

		final String secondLabel = stringTable[1];
		final JRadioButton secondaryButton = ButtonFactory.createRadioButton(realmMessages, secondLabel, secondLabel, secondLabel, secondLabel, tooltip, null, new ShowSecondAction(this, ""), messages, length);

		group.add(secondaryButton);
		radioSecond = secondaryButton;
		radioSecond.setSelected(getShowSecond());

		final String thirdLabel = stringTable[14];
		final String thirdShortKey = stringTable[7];
		final String thirdLongKey = stringTable[22];
		final String thirdFallbackKey = stringTable[10];
		final JRadioButton thirdButton = ButtonFactory.createRadioButton(realmMessages, thirdLabel, thirdShortKey, thirdLongKey, thirdFallbackKey, tooltip, null, new ShowThirdAction(this, ""), messages, length);

		group.add(thirdButton);
		radioThird = thirdButton;
		radioThird.setSelected(getShowThird());

		toolbar.add(group);
		toolbar.addSeparator();

		group = new JToolBar();
		group.setBorder(BorderFactory.createCompoundBorder(new EtchedBorder(), new EmptyBorder(0, 1, 0, 1)));

		final ResetViewAction actionKey = new ResetViewAction(this, "");

		group.add(ButtonFactory.createButton(null, ButtonFactory.createList(new String[] { stringTable[5] }), tooltip, null, actionKey, messages, length));
		toolbar.add(group);
		toolbar.addSeparator();

		toolbar.invalidate();

		return toolbar;
	}

	@Override
	public void onProgress(final LogEvent e) {

		final ConfigStore data = e.getData();
		final int filter = getMenuOffset();

		@SuppressWarnings("unused")
		final ItemSource src = (ItemSource) data.get(stringTable[8]);
		@SuppressWarnings("unused")
		final int count = (Integer) data.get(stringTable[19]);
		final int type = (Integer) data.get(stringTable[26]);
		@SuppressWarnings("unused")
		final int total = (Integer) data.get(stringTable[12]);
		final double procent = (Double) data.get(stringTable[3]);

		if (progressTracker != null) {
			if (type == 3) {

				SwingUtilities.invokeLater(new HideProgressTask(this));
				if (filter != NONE) {
					data.put(stringTable[15], Double.valueOf(procent));
					return;
				}
			}

			SwingUtilities.invokeLater(new ResetProgressTask(this));
			SwingUtilities.invokeLater(new SetProgressTask(this, (int) (procent * 100D)));
		}
		data.put(stringTable[15], Double.valueOf(procent));
	}

	@Override
	public void setVisible(final boolean visible) {
		final int filter = getMenuOffset();

		if (visible) {
			MainWindow4.getRegistry().register(this);
			if (filter == NONE) {
				MainWindow4.getRegistry().unregister(this);
			}
		} else {
			MainWindow4.getRegistry().unregister(this);
		}
		super.setVisible(visible);
	}

	@Override
	public boolean handleKey(final KeyEvent e) {

		if (keyCaptureEnabled) {
			switch (e.getKeyCode()) {
			case KeyEvent.VK_HOME:
			case KeyEvent.VK_END:
			case KeyEvent.VK_UP:
			case KeyEvent.VK_DOWN:
			case KeyEvent.VK_LEFT:
			case KeyEvent.VK_RIGHT:
				return true;
			}
		}
		return false;
	}

	/**
	 * Stores the selected body, if selectable, together with its linked body
	 * and refreshes the view.
	 * 
	 * @param body
	 *            the newly selected body, may be null.
	 */
	public void setSelection(final Body body) {

		this.selection = body != null && body.isSelectable() ? body : null;

		secondarySelection = selection != null ? selection.getLinkedBody() : null;

		refreshSelection(true);
	}

	/**
	 * Shows the current selection in the scan panel.
	 * 
	 * @param refresh
	 *            also refresh the view state if true.
	 */
	public void refreshSelection(final boolean refresh) {

		if (scanPanel == null) {

			return;
		}
		final Set<Body> selection = new HashSet<Body>();

		if (this.selection != null) {
			if (showFirst) {
				selection.add(this.selection);
			}
			if (showThird && secondarySelection != null) {
				selection.add(secondarySelection);
			}

		}
		final Campaign campaign = this.selection != null ? this.selection.getCampaign() : Environment2.getCampaign();

		scanPanel.applyOperation(selection, campaign, false);
		if (refresh) {

			scanPanel.setRefreshNeeded(true);
		}
	}

	@Override
	public void onSelectionEvent(StateEvent event) {

		ViewEventType type = event.getType();
		switch (type) {
		case SELECTION_CHANGED:
			setSelection(StringUtils.toBody(event.getPayload()));
			break;
		default:
			break;
		}
	}

	@Override
	public void onOpened(LifecycleEvent event) {
	}

	@Override
	public void onClosed(LifecycleEvent event) {
	}

	@Override
	public void onStarted(LifecycleEvent event) {
	}

	@Override
	public void onStopped(LifecycleEvent event) {
	}

	@Override
	public void onReset(LifecycleEvent event) {
	}

	public static void setMode(int mode) {
		MainWindow3.mode = mode;
	}

	public static int getMode() {
		return MainWindow3.mode;
	}

	public static int getMenuOffset() {

		return getMode() == NONE ? 60 : NONE;
	}

	private static final String[] stringTable;

	// Decodes the string table from two length-prefixed blocks.
	static {
		final String[] table = new String[27];
		int count = 0;
		String packed = "\u001c\u0002\u000923$\u000e6\u0004\u0008(%yC1\u0001\u0008h&8M\u000c6\u0004\u0008(%yE4I\u0017(1\u0007/\u0002\u0015%38^\r-\u0002\u0004)$2Yq\u0013\u000e2:3\r6\u0004\u0008(%yD:\u0010I681\u000e6\u0004\u0008(%yE/\u0002\u0009h&8M\u00116\u0004\u0008(%y]>\u0015\u0009/81\u0004/\u0009\u0000\u0006,\u0008\u0012453\u00086\u0004\u0008(x&D8\u000e6\u0004\u0008(%yB:\u000b\u0017h&8M";
		int packedLength = packed.length();
		int chunkLength = 6;
		setMode(0);
		int position = -1;
		int key = 89;
		boolean secondPart = false;
		while (true) {
			position++;
			table[count++] = unmask(packed.substring(position, position + chunkLength), key);
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			packed = "\u0018\u0017\u0011<1'\u001f9\u0017\u0006\u0005>\u001d\u00062/\u0018\u0005\u0002\u0017=*-Xj\u0006\u001a6c1Z)\u001d\u00007c7^(\u001e\u0017\u0010#\u0011\u001d=0lY%\u001e\u001661mO$\u0015\u0008:\u0000\u001d41&L9\u0005\u0004\u001d\u0000'+\u0010#\u0011\u001d=0l\\+\u001c\u00116/mO$\u0015\u0005\u0004\u001d\u0000'+\u0005)\u001d\u0007=7\u0007'\u0017\u0013 61Z\u0006\u0009\u0017\u001c'&1\u0010#\u0011\u001d=0l]8\u001d\u0005 &mO$\u0015\u0012\u0006\u0013\u0007= +\u001f+\u0000\u0015&.&Q>\u0001Hs\u000c\u0019\u0011\u0013=c3M/\u0004\u001b64\u0007>\u001d\u001d?!\"M\u0004>\u000b\u00026";
			packedLength = packed.length();
			chunkLength = 10;
			position = -1;
			key = 76;
			secondPart = true;
		}
		stringTable = table;
		defaultLabel = table[11];
	}

	private static String unmask(final String chunk, final int key) {
		final char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			final int mask;
			switch (index % 7) {
			case 0:
				mask = 6;
				break;
			case 1:
				mask = 62;
				break;
			case 2:
				mask = 62;
				break;
			case 3:
				mask = 31;
				break;
			case 4:
				mask = 15;
				break;
			case 5:
				mask = 15;
				break;
			default:
				mask = 115;
				break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}
}
