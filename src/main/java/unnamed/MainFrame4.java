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
import javax.swing.SwingUtilities;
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
		
		String data = "4A4\u001b\u001ac%u[w\u001d\u001aoq|Mw\u0000\u0015(%`Z2\u0011Z&4[?\u001b\u0003!%cA#\u001cT&qg\u0008>\u0017\u001b!%uF3T\u001d;v4[>\u000e\u0011a9vZi\u0009}K8\u001aZ.wqI\u0001K%UZ%\u001b\u0003onqQ$T\u0019 sq\u0008#\u001c\u0006 ps@w\u0000\u001c*%`I0\u0007Zsgf\u0016\u000e}K8\u001a\u0007`mqD'Z\u0004!b\u000c(@#\u0019\u0018q9vG3\rJ\u0010fM'\u001b\u0006;Ga\\#\u001b\u001a\u0001dyM\u0014@I0\u0007T c4\\?\u0011T,dyX6\u001d\u0013!9C@2\u001aT&q4M9\u0010\u0007c%`@2T\u0006*u{Z#T\u0018&v`[w\u0000\u001c*%rA;\u0011\u0007or}\\?T\u001d<vaM$ZH-w*!4a#T\u001d<%pZ6\u0003\u001aodg\u00086T\u0010&vw\u00088\u0012T=dpA\"\u0007T\u00113\u0008>\u0007T!j`\u00086T\u001a:hvM%\u0006pM#\u0015\u001d#\u00061\u0006e\u0012T\"\u0006NG8\u0019No\u0003w[!\u000cNG8\u0019T9dx]2TS\u0011`I0\u001d\u0019?jf\\y\u0006\u0001!k}F0\u000e`I0\u001d\u0019?jf\\y\u0012\u001d#`\u0013(@eJ .b4A:\u0004\u001b=q(\u0007?FJ\u000b}K8\u001aZ=`dG%\u0000\u0012]E'\u001b\u0006;%`I0T\u0011!qfA2\u0007\u001dQ[4\u0015\u0004*%wD8\u0007\u0011<%`@2T\u0006*u{Z#ZH-w*2\\G:\u0011T.kp\u0008\u0012\u001a\u0010ob{\u0008#\u001bT;mq\u00081\u001d\u0006<q4I9\u0010T;mq\u0008;\u0015\u0007;%`I0ZH-w*\u000e`I0\u001d\u0019?jf\\y\u0000\u0015<n\u000fpA6\u0018\u001b(*g@8\u0003Z?ks.U\u00080\u0006\u001b:u4O6\u0000\u001c*wg\u0008#\u0015\u0013<%`@6\u0000T-`xG9\u0013T;jsM#\u001c\u0011=+(J%J\u0013(@dJ7.qqO8\u0006\u001d*v(\u0007?GJ\u0006WM9\u0000\u0011=\u0004(@%J\u001bU\u0008'\u001b\u001d!q4\\6\u0013T\"dfC$T\u001b!`4['\u001b\u0000a\r(@dJ?*|g\u0014x\u001cGq\u000e}K8\u001a\u0007`jdM9Z\u0004!b\u000eZG#T\u001d\"u{Z#\u0011\u0010u%A]E'\u001b\u0006;v4\\?\u0011T;ds[w\u001b\u0012od4N8\u0018\u0010*w4G1T\u0007,dz[w\u001d\u001a;j4\\?\u0011T uqFw\u0017\u0015\"uuA0\u001aZsgf\u0016\u001cZGw\u0010\u0011<ffA'\u0000\u001d k4N8\u0006T;mq\u0008>\u0017\u001b!%\u0015FM'\u0018\u0015,`4M/\u001d\u0007;lzOw\u0000\u0015(v\u0010`I0\u001d\u0019?jf\\y\u0006\u0011?jf\\\u0006]E'\u001b\u0006;!QF#\u0011\u0006ojdM9\u0007T;mq\u0008$\u0011\u0018*f`M3T\u0000.b:\u00145\u0006J\u000f(@dJ$ lz\\$H['6*\u000e`I0\u001d\u0019?jf\\y\u0010\u001b!`\u00164M:\u0004\u00006%qF#\u0006\u001d*v4[<\u001d\u0004?`p\u000e}K8\u001a\u0007`lzN8Z\u0004!b\n}K8\u001aZ?j}F#\u000f`I0\u001d\u0019?jf\\y\u0000\u001d;iq\u000e}K8\u001a\u0007`jdM9Z\u0004!b\u001c]E'\u001b\u0006;`p\u0008#\u001c\u0011oquOw\u0011\u001a;w}M$T\u001b)%\u0005ZG%\u0000\u001c\u00113\u0008>\u0007T!j`\u00086T\u001a:hvM%\n4D8\u001a\u0013odzLw\u0008(\u0007>JH`u*\u0009}K8\u001aZ#lzM\n}K8\u001aZ(w{]'\u0010`I0\u001d\u0019?jf\\y\u0012\u001b#aqZ=@A4\u001fT;mq\u00085\u001b\u000coq{\u0008%\u0011\u0004#dwMw\u0000\u001c*%`I0\u0007T.ifM6\u0010\rolz\u0008#\u001c\u0011ofuE'\u0015\u001d(k:\u00145\u0006J\u0005ZG%\u0000\u001c\u0014ZGw\u0000\u0015(%qF#\u0006\u001d*v4A9TQ<\u00061\u0006e\u0012T\"/]\\$T\u0011!ag\u00086\u0006\u0011ohu\\4\u001c\u0011+%`Gw\u0000\u001c*%zM6\u0006\u0011<q4X8\u001d\u001a;v:\u00145\u0006J";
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
				data = "\u00192XdyD8\u001e#\\de~\u001b\u00062\u000e\u001f6Obf@\u0015\u0019#\u0006cn\\\n\u0010\u000f>IgdWU\u0018?G|e\u001e\n\u00050\u000f\u001f6Obf@\u0015\u0019#\u0006deD\u0015\u001b\u0006W'\u00167b\u000e\u0007WxJdoID\u001eK2F\u007fyY\u001f\u0018wKd~\\\u001eK9G\u007f+R\u001fK>E{dB\u000e\u000e3\u0005EkJy5\u0001K\u0004W5Z5\u000e\u00024Gex\u001f\u0013\u00051G%{^\u001d\u000e*wDbeUZ\u001f6O+bCZ\u000b??ZnxX\u0015\u00073\u0012+\u0010\u00024Gex\u001f\u001c\u0004;Lny\u001e\n\u00050\u000b\u0006>[xb^\u001dE$^l\u0005\u001f6Jgn\u0005\u00068Lng\u000f\u000f>IgdWU\u0018?G|%@\u0014\u000c\u0007\u001f8GgiQ\u00082??M+|Y\u0014\u000f8_+xD\u001b\u0012$\u0008de\u0010\u000e\u0004'\u0008|cY\u0016\u000ewA\u007fx\u0010\n\u00029\u0008bx\u0010\u001e\u0004 F%7R\u0008U\u0010\u00024Gex\u001f\u001c\u0004;Lny\u001e\n\u00050\u0006(2F\u007fnB\nK Aon\u001eF\u0009%\u0016\u0014\u00056En6~\u001b\u00062\u0013mbU\u0016\u000fjFjfU\u0010\u000f>IgdWU\u0018?G|e\u001e\n\u00050\u000e\u00024Gex\u001f\u0012\u000e;X%{^\u001d\u001c%8\\+b]\n\u0004%\\no\nZN$\u0008jeTZN3\u0008fdB\u001f\u001dW5\u0016[dY\u0014\u001fk\u0007i5\u001cZ\u0018?G|e\u0010\r\u0002#@+\u007fX\u001fK\u0003\u001f/\\\u0006(?GdxU\u0015K6Zd~^\u001eK>\\x+C\n\u0004#\u00067iBD\u000fW?\u001b5LB\u0015\u001e'[7$XIU\u0007\u00032Iob^\u001d\u000e\u00024Gex\u001f\u0013\u00051G%{^\u001d\u0005\u001b6Fng0.6Kc+D\u001b\u000cwNjg\\\u0009K>F\u007fd\u0010\u0015\u00052\u0008dm\u0010\u000e\u00032\u0008hjD\u001f\u000c8ZbnCZ\u00092Dd|\u001c<??M+yU\n\u0004%\\+gY\u0009\u001f$\u0008\u007fcUZ\r>Dnx\u0010\r\u00038[n+D\u001b\u000c$\u0008hdE\u0016\u000fwFd\u007f\u0010\u0018\u000ewZnjTTW5Z5\u001bW5\u0016_jWFD5\u0016'+C\u0012\u0004 F+|Y\u000e\u0003w\\cn\u00106??M+q_\u0015\u0006w[n\u007fCZ\u00038_+mQ\u0008K#@n+F\u0013\u000e \u0008hg_\u0009\u000e$\u0008be\u0010\u0015\u0005wI+\u007fQ\u001dEkJy5\u0005K>KdeP(?GdxUZ\u001f?M+m_\u0016\u000f2Z+|Y\u000e\u0003w\\cn\u0010\u001c\u0004;Lny\u0010\u0018\u001e#\\de\u000bZ\u001f?M+b]\n\u0004%\\+yE\u0014\u0018wAe+D\u0012\u000ewJjh[\u001d\u00198]eo\u001eF\u0009%\u0016\u0011\u001f6Obf@\u0015\u0019#\u0006cnQ\u001e\u00029O\u0011??ZnxX\u0015\u00073\u0008}j\\\u000f\u000ew\u000f\u000e\u00024Gex\u001f\u0013\u00051G%{^\u001d\u0002Gw2??M+\u007fX\u0008\u000e$@dgTZ\u00182\\x+X\u0015\u001cwEjeIZ\u001b8Ae\u007fCZ\u00066Cn+QZ\u001f6O%7R\u0008U\u0015(?GdxUZ\u001f?M+\u007fQ\u001dK1GgoU\u0008\u0007Wx@\u007ff\\D)?6Ox+[\u001f\u000e'\u0008\u007fcU\u0013\u0019wOydE\nK6Fo+D\u0012\u000e>Z+hQ\u000e\u000e0Gyr\u001e\u0004W5Z5\u001e?6O+n^\u000e\u0019.\u0008mb\\\u001f\u0018w\u0000!%D\u0002\u001f{\u0008!%S\u0009\u001d~**9\u0008jyU\u001bK#Il+S\u0015\u001d2Zx+QZ\u0018&]jyUZ\u001c>\\c+C\u0013\u000f2[+dVZ";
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
		final Campaign campaign = Environment2.getCampaign();
		
		final Database db = campaign.getDatabase();
		campaign.loadTags();
		campaign.loadGroups();
		final JFrame parent = main.getFrame();
		
		frame = new WindowVisibilityGuard(this);
		owner = (AppContext2) main;
		
		frame.addWindowFocusListener(new FocusWatcher(this));
		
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
		
		ConfigStore stringHeader = StringTableParser.parseProperties(headerRow);
		ConfigStore countHeader2 = StringTableParser.parseCounts(headerRow);
		ArrayList sevenHeader = TagSettings.getEntries();
		ConfigStore rootHeader = TagSettings.getSection();
		
		TreeModel treeModel = new TreeModel(root, headerRow);
		treeModel.addTreeModelListener(new TreeListener());
		
		ModelTreeTable editMode = new ModelTreeTable(model, treeModel, TagSettings.store, boolHeader, countHeader, stringHeader, countHeader2, sevenHeader, rootHeader);
		
		Environment2.getInstance().register(editMode);
		AppContext3.getInstance().register(editMode);
		
		editMode.applySettings(owner.getSettings());
		editMode.setAutoCreateRowSorter(true);
		editMode.setHorizontalScrollEnabled(true);
		editMode.expandAll();
		
		String[] tags = defaultTags;
		
		String source = TagSettings.getSource();
		if (source != null) tags = source.split(",");
		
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
		
		model.setListener((TreeNodeModel.Listener) null);
		
		toolBar = createToolBar();
		
		if (controller.getResult() == null) {
			for (final Component c2 : toolBar.getComponents()) {
				if (strings[7].equals(c2.getName())) {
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
			final Campaign campaign = Environment2.getCampaign();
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
				
				options.getOwner().notifyChange(ChangeType.STRUCTURE_MODIFIED, options, false);
				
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
			Campaign campaign = Environment2.getCampaign();
			
			campaign.loadTags();
			campaign.loadGroups();
			
			lastDirectory = selectedFile;
			
			ImportOptions options = createImportOptions(campaign);
			MainFrame3 mainUI = (MainFrame3) owner.getMainFrame();
			
			final TaskRow task = new TaskRow(mainUI.getNotifier());
			task.setTitle(Messages.get(strings[24], new Object[0]));
			
			Consumer<Float> reporter = (progress) -> {
				task.setProgress(progress);
				task.setDescription(Messages.get(strings[17], new Object[0]));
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
						task.setDescription(Messages.get(strings[41], new Object[0]));
						mainUI.removeTask(task);
						
						return Boolean.valueOf(true);
					}, SwingUtilities::invokeLater);
			}
		}
	}
	
	private ImportOptions createImportOptions(Campaign campaign) {
		Category2 category = Category2.TagElements;
		
		PropertyMap properties = Props.buildProperties(category);
		Database db = campaign.getDatabase();
		
		return db.createElement(category.getKey(), category.getLabel(), 0L, properties).getImportOptions();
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
