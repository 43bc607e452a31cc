package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class MainFrame2 extends JFrame implements ModelEventHandler {

	public static int scrollStep;

	public static final FileFilter fileFilter;
	public static final FileFilter combinedFileFilter;
	public static final FileFilter alternateFileFilter;
	public static final FileFilter extraFileFilter;
	public static final FileFilter spareFileFilter;
	public static final FileFilter partialFileFilter;

	protected static final String[] mainTableColumns;
	protected static final String[] strings;

	private static final String[] texts;

	static {
		// The strings are stored encoded in two blobs; every chunk after the first is preceded by its length.
		String[] decoded = new String[204];
		int count = 0;
		String blob = "";
		int blobLength = blob.length();
		int chunkLength = 7;
		int position = -1;
		int key = 90;
		boolean lastBlob = false;
		while (true) {
			position++;
			decoded[count++] = decode(blob.substring(position, position + chunkLength), key);
			position += chunkLength;
			if (position < blobLength) {
				chunkLength = blob.charAt(position);
			} else if (lastBlob) {
				break;
			} else {
				lastBlob = true;
				blob = "";
				blobLength = blob.length();
				chunkLength = 'd';
				position = -1;
				key = 71;
			}
		}
		texts = decoded;

		scrollStep = 30;

		fileFilter = new FileNameExtensionFilter(texts[94], texts[76]);
		combinedFileFilter = new FileNameExtensionFilter(texts[182], texts[20], texts[188]);
		alternateFileFilter = new FileNameExtensionFilter(texts[84], texts[97]);
		extraFileFilter = new FileNameExtensionFilter(texts[137], texts[17]);
		spareFileFilter = new FileNameExtensionFilter(texts[121], texts[109]);
		partialFileFilter = new FileNameExtensionFilter(texts[170], texts[20]);

		mainTableColumns = new String[] { texts[147], texts[14] };
		strings = new String[] { texts[71] };
	}

	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 124;
					break;
				case 1:
					mask = 17;
					break;
				case 2:
					mask = 86;
					break;
				case 3:
					mask = 119;
					break;
				case 4:
					mask = 33;
					break;
				case 5:
					mask = 52;
					break;
				default:
					mask = 37;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	Panel mainPanel = null;

	private AppContext2 context = null;

	Project3 controller = null;
	JRadioButton alwaysOnTopToggle = null;
	private ConfigStore settings = new ConfigStore();
	private JScrollPane mainScrollPane;

	boolean ready = false;

	private JTabbedPane tabbedPane;
	private HashMap<String, Integer> tabIndexes = new HashMap<>();

	private TreeHost transactionTable;
	private PortfolioTable portfolioTable;
	private HoldingsTree holdingsTable;
	private ColumnNodeTree ordersTable;
	private TradesTable tradesTable;
	DetailPanel detailPanel = null;

	private TimerListener ticker;
	TimerWindow refresher;
	
	private TreeModel treeModel;

	private PositionsTable positionsTable;
	private AccountsTable accountsTable;

	private long refreshPeriodNanos = 16666667L;
	private NodeTree historyTable;
	JButton pauseButton;

	public Panel getMainPanel() {
		return mainPanel;
	}

	public AppContext2 getContext() {
		return context;
	}

	public Project3 getController() {
		return controller;
	}

	public ConfigStore getSettings() {
		return this.settings;
	}
	

	public JScrollPane getScrollPane() {
		return mainScrollPane;
	}

	public HashMap<String, Integer> getTabIndexes() {
		return this.tabIndexes;
	}

	public TreeHost getTransactionTable() {
		return transactionTable;
	}

	public PortfolioTable getPortfolioTable() {
		return this.portfolioTable;
	}

	public HoldingsTree getHoldingsTable() {
		return this.holdingsTable;
	}

	public ColumnNodeTree getOrdersTable() {
		return this.ordersTable;
	}

	public TradesTable getTradesTable() {
		return tradesTable;
	}

	public DetailPanel getDetailPanel() {
		return this.detailPanel;
	}

	public TimerListener getTicker() {
		return this.ticker;
	}
	
	public PositionsTable getPositionsTable() {
		return positionsTable;
	}
	
	public AccountsTable getAccountsTable() {
		return accountsTable;
	}
	
	public NodeTree getHistoryTable() {
		return this.historyTable;
	}
	
	public JTabbedPane getTabbedPane() {
		return tabbedPane;
	}
	
	public boolean isReady() {
		return ready;
	}

	public void setRefreshRate(float refreshRate) {

		refreshRate = MathUtil.clamp(refreshRate, 0.1f, 60.0f);

		float refreshPeriodS = (1.0f / refreshRate);
		float refreshRateNs = refreshPeriodS * 1e9f;

		this.refreshPeriodNanos = (long) refreshRateNs;

	}

	public String extractName(String filePath) {

		String[] fileNameTokens = ((String) settings.get(filePath)).replace("", "").split(texts[8]);
		String filename = fileNameTokens[fileNameTokens.length - 1];
		return filename;
		
	}

	public String joinSegments(String folderPath) {

		String outputPath = "";
		
		String[] folderPathTokens = ((String) settings.get(folderPath)).replace("", "").split(texts[178]);

		outputPath += folderPathTokens[0];

		for (int tokenId = 1; tokenId < folderPathTokens.length - 1; tokenId++) {

			String nextToken = folderPathTokens[tokenId];

			outputPath +=  "" + nextToken;

		}

		outputPath += "";

		return outputPath;
	}

	private static MainFrame2 instance = null;

	public static MainFrame2 getInstance() {
		return instance;
	}
	
	public MainFrame2(AppContext2 context, ConfigStore settings) {

		synchronized (MainFrame2.class) {
			if (instance != null)
				throw new IllegalStateException(texts[95]);

			instance = this;
		}

		this.settings = settings;

		this.context = context;
		this.controller = new Project3(this.context);
		this.context.setProject(controller);
		AppContext3.getInstance().setProject(controller);
		
		controller.addHandler(this);

		// Setup the Frame
		this.setBounds(0, 0, 1000, 1000);
		this.setTitle(texts[66]);

		/* Configure the Main Application Icon */
		URL imgURL = ResourceLocator.getBasedUrl(texts[185]);
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(imgURL));
		this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

		this.setRefreshRate(30.0f);

		EventList events = this.controller.getFundamentalsTree();
		Bundle fundamentalsTree = events.getRoot();

		String[] fundamentalsHeader = ConfigStore2.getFundamentalsHeader();
		boolean fundamentalsFreeze = ConfigStore2.isFundamentalsFrozen();
		int fundamentalsFrozenCols = ConfigStore2.getFundamentalsFrozenColumns();
		int fundamentalsExpandLevel = ConfigStore2.getFundamentalsExpandLevel();

		ConfigStore fundamentalsColWidths = StringTableParser.columnWidths(fundamentalsHeader);

		ConfigStore fundamentalsColPrecs = StringTableParser.columnPrecisions(fundamentalsHeader);

		ArrayList fundamentalsDetailEntries = ConfigStore2.getFundamentalsDetailEntries();
		
		ConfigStore fundamentalsDetailColSelections = ConfigStore2.getDetailColumnSelections();

		TreeModel fundamentalsTreeModel = new TreeModel(fundamentalsTree, fundamentalsHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		FundamentalsTable fundamentalsTable = new FundamentalsTable(
				events, 
				fundamentalsTreeModel, 
				fundamentalsHeader, 
				ConfigStore2.rootSettings, 
				fundamentalsFreeze,
				fundamentalsFrozenCols, 
				fundamentalsColWidths, 
				fundamentalsColPrecs, 
				fundamentalsDetailEntries, 
				fundamentalsDetailColSelections
			);
		
		int fundamentalsRateColIdx = fundamentalsTable.getRateColumn();

		if (fundamentalsRateColIdx != -1) {

			RateCellRenderer fundamentalsRateRender = new RateCellRenderer(fundamentalsTable);

			try {
				fundamentalsTable.getColumnModel().getColumn(fundamentalsRateColIdx).setCellRenderer(fundamentalsRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		this.controller.registerTable(fundamentalsTable);

		// Configure the Tree Elements
		fundamentalsTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[160])), 20));
		fundamentalsTable.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[116])), 20));
		fundamentalsTable.setAutoCreateRowSorter(true);

		String[] peerColumns = mainTableColumns;
		
		String savedMainColumns = (String) ConfigStore2.rootSettings.get(texts[141]);
		if(savedMainColumns != null) {
			peerColumns = savedMainColumns.split("");
		}
		FilterPanel filterPanel = new FilterPanel(this.context, peerColumns);
		filterPanel.setTable(fundamentalsTable);

		JPanel fundamentalsPanel = new JPanel(new BorderLayout());
		fundamentalsPanel.add(filterPanel, texts[156]);
		fundamentalsPanel.add(new JScrollPane(fundamentalsTable), texts[87]);

		SpanTree recordsTree = this.controller.getRecordsTree();

		Bundle recordsTreeModel = recordsTree.getRoot();

		String[] recordsHeader = ConfigStore2.getRecordsHeader();
		boolean recordsFreeze = ConfigStore2.isRecordsFrozen();
		int recordsFrozenCols = ConfigStore2.getRecordsFrozenColumns();
		int recordsExpandLevel = ConfigStore2.getRecordsExpandLevel();

		ConfigStore recordsColWidths = StringTableParser.columnWidths(recordsHeader);
		ConfigStore recordsColPrecs = StringTableParser.columnPrecisions(recordsHeader);

		ArrayList recordsDetailEntries = ConfigStore2.getDetailEntries();
		ConfigStore recordsDetailColSelections = ConfigStore2.getDetailColumnSelections();

		this.treeModel = new TreeModel(recordsTreeModel, recordsHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.holdingsTable = new HoldingsTree(
				recordsTree, 
				this.treeModel, 
				recordsHeader, 
				ConfigStore2.rootSettings, 
				recordsFreeze,
				recordsFrozenCols, 
				recordsColWidths, 
				recordsColPrecs,
				null, 
				null
		);
		
		int recordsRateColIdx = this.holdingsTable.getRateColumn();

		if (recordsRateColIdx != -1) {

			RateCellRenderer recordsRateRender = new RateCellRenderer(this.holdingsTable);

			try {
				this.holdingsTable
						.getColumnModel().getColumn(recordsRateColIdx).setCellRenderer(recordsRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		this.controller.registerTable(this.holdingsTable);

		this.holdingsTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.holdingsTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.holdingsTable.setAutoCreateRowSorter(true);

		String[] recordColumns = strings;
		
		String savedRecordColumns = (String) ConfigStore2.rootSettings.get(texts[85]);
		if(savedRecordColumns != null) {
			recordColumns = savedRecordColumns.split("");
		}
		
		FilterPanel recordsFilter = new FilterPanel(this.context, recordColumns);
		recordsFilter.setTable(this.holdingsTable);

		JPanel recordsPanel = new JPanel(new BorderLayout());
		recordsPanel.add(recordsFilter, texts[100]);
		recordsPanel.add(new JScrollPane(this.holdingsTable), texts[125]);

		EntityTree entitiesTree = this.controller.getEntitiesTree();
		Bundle entitiesTreeModel = entitiesTree.getRoot();

		String[] entitiesHeader = ConfigStore2.getEntitiesHeader();
		boolean entitiesFreeze = ConfigStore2.isEntitiesFrozen();
		int entitiesFrozenCols = ConfigStore2.getEntitiesFrozenColumns();
		int entitiesExpandLevel = ConfigStore2.getEntitiesExpandLevel();

		ConfigStore entitiesColWidths = StringTableParser.columnWidths(entitiesHeader);
		ConfigStore entitiesColPrecs = StringTableParser.columnPrecisions(entitiesHeader);

		ArrayList entitiesDetailEntries = ConfigStore2.getDetailEntries();
		ConfigStore entitiesDetailColSelections = ConfigStore2.getDetailColumnSelections();

		treeModel = new TreeModel(entitiesTreeModel, entitiesHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.portfolioTable = new PortfolioTable(
				entitiesTree, 
				treeModel, 
				entitiesHeader, 
				ConfigStore2.rootSettings, 
				entitiesFreeze,
				entitiesFrozenCols, 
				entitiesColWidths, 
				entitiesColPrecs, 
				null, 
				null
		);
		
		int entitiesRateColIdx = this.portfolioTable.getRateColumn();

		if (entitiesRateColIdx != -1) {
			
			RateCellRenderer entitiesRateRender = new RateCellRenderer(this.portfolioTable);
			
			try {
				this.portfolioTable.getColumnModel().getColumn(entitiesRateColIdx).setCellRenderer(entitiesRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		this.controller.registerTable(this.portfolioTable);

		this.portfolioTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) context.getSettings().get(texts[99])), 20));
		this.portfolioTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) context.getSettings().get(texts[104])), 20));
		this.portfolioTable.setAutoCreateRowSorter(true);

		String[] entityColumns = strings;
		
		String savedEntityColumns = (String) ConfigStore2.rootSettings.get(texts[110]);
		if(savedEntityColumns != null) {
			entityColumns = savedEntityColumns.split("");
		}
		
		FilterPanel entitiesFilter = new FilterPanel(this.context, entityColumns);
		entitiesFilter.setTable(this.portfolioTable);

		JPanel entitiesPanel = new JPanel(new BorderLayout());
		entitiesPanel.add(entitiesFilter, texts[100]);
		entitiesPanel.add(new JScrollPane(this.portfolioTable), texts[125]);

		ModelTree associatesTree = this.controller.getAssociatesTree();
		controller.registerTree(associatesTree);

		Bundle associatesTreeModel = associatesTree.getRoot();

		String[] associatesHeader = ConfigStore2.getAssociatesHeader();
		boolean associatesFreeze = ConfigStore2.isAssociatesFrozen();
		int associatesFrozenCols = ConfigStore2.getAssociatesFrozenColumns();
		int associatesExpandLevel = ConfigStore2.getAssociatesExpandLevel();

		ConfigStore associatesColWidths = StringTableParser.columnWidths(associatesHeader);
		ConfigStore associatesColPrecs = StringTableParser.columnPrecisions(associatesHeader);

		ArrayList associatesDetailEntries = ConfigStore2.getAssociatesDetailEntries();
		ConfigStore associatesDetailColSelections = ConfigStore2.getDetailColumnSelections();

		TreeModel associatesTreeModel1 = new TreeModel(associatesTreeModel, associatesHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.transactionTable = new TreeHost(
				associatesTree,
				associatesTreeModel1, 
				associatesHeader, 
				ConfigStore2.rootSettings, 
				associatesFreeze,
				associatesFrozenCols, 
				associatesColWidths, 
				associatesColPrecs,
				associatesDetailEntries, 
				null
		);
		
		int associatesRateColIdx = this.transactionTable.getRateColumn();

		if (associatesRateColIdx != -1) {

			RateCellRenderer associatesRateRender = new RateCellRenderer(this.transactionTable);
			
			try {
				this.transactionTable.getColumnModel().getColumn(associatesRateColIdx).setCellRenderer(associatesRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		associatesTree.setTable(this.transactionTable);

		this.transactionTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.transactionTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.transactionTable.setAutoCreateRowSorter(true);

		String[] associateColumns = strings;
		
		String savedAssociateColumns = (String) ConfigStore2.rootSettings.get(texts[4]);
		if(savedAssociateColumns != null) {
			associateColumns = savedAssociateColumns.split("");
		}
		
		FilterPanel associatesFilter = new FilterPanel(this.context, associateColumns);
		associatesFilter.setTable(this.transactionTable);

		JPanel associatesPanel = new JPanel(new BorderLayout());
		associatesPanel.add(associatesFilter, texts[100]);
		associatesPanel.add(new JScrollPane(this.transactionTable), texts[125]);

		Sequence instancesTree = this.controller.getInstancesTree();
		controller.registerTree(instancesTree);
		Bundle instancesTreeModel = instancesTree.getRoot();

		String[] instancesHeader = ConfigStore2.getInstancesHeader();
		boolean instancesFreeze = ConfigStore2.isInstancesFrozen();
		int instancesFrozenCols = ConfigStore2.getInstancesFrozenColumns();

		int instancesExpandLevel = ConfigStore2.getInstancesExpandLevel();

		ConfigStore instanceColWidths = StringTableParser.columnWidths(instancesHeader);
		ConfigStore instanceColPrecs = StringTableParser.columnPrecisions(instancesHeader);

		ArrayList instancesDetailEntries = ConfigStore2.getInstancesDetailEntries();
		ConfigStore instancesDetailColSelections = ConfigStore2.getInstancesDetailColumnSelections();

		TreeModel instancesTreeModel1 = new TreeModel(instancesTreeModel, instancesHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.ordersTable = new ColumnNodeTree(
				instancesTree,
				instancesTreeModel1, 
				instancesHeader, 
				ConfigStore2.rootSettings, 
				instancesFreeze,
				instancesFrozenCols, 
				instanceColWidths, 
				instanceColPrecs,
				instancesDetailEntries, 
				instancesDetailColSelections
		);
		
		int instancesRateColIdx = this.ordersTable.getRateColumn();

		if (instancesRateColIdx != -1) {

			RateCellRenderer instancesRateRender = new RateCellRenderer(this.ordersTable);
			
			try {
				this.ordersTable.getColumnModel().getColumn(instancesRateColIdx).setCellRenderer(instancesRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		instancesTree.setTable(this.ordersTable);

		this.ordersTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.ordersTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.ordersTable.setAutoCreateRowSorter(true);

		String[] instanceColumns = strings;
		
		String savedInstanceColumns = (String) ConfigStore2.rootSettings.get(texts[106]);
		if(savedInstanceColumns != null) {
			instanceColumns = savedInstanceColumns.split("");
		}
		
		FilterPanel instancesFilter = new FilterPanel(this.context, instanceColumns);
		instancesFilter.setTable(this.ordersTable);

		JPanel instancesPanel = new JPanel(new BorderLayout());
		instancesPanel.add(instancesFilter, texts[100]);
		instancesPanel.add(new JScrollPane(this.ordersTable), texts[125]);

		SceneTree viewTree = this.controller.getViewTree();
		this.controller.registerTree(viewTree);
		Bundle viewTreeModel = viewTree.getRoot();

		String[] viewHeader = ConfigStore2.getViewHeader();
		boolean viewFreeze = ConfigStore2.isViewFrozen();
		int viewFrozenCols = ConfigStore2.getViewFrozenColumns();
		int viewExpandLevel = ConfigStore2.getViewExpandLevel();

		ConfigStore viewColWidths = StringTableParser.columnWidths(viewHeader);
		ConfigStore viewColPrecs = StringTableParser.columnPrecisions(viewHeader);

		ArrayList viewDetailEntries = ConfigStore2.getViewDetailEntries();
		ConfigStore viewDetailColSelections = ConfigStore2.getDetailColumnSelections();

		TreeModel viewTreeModel1 = new TreeModel(viewTreeModel, viewHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.tradesTable = new TradesTable(
				viewTree, 
				viewTreeModel1, 
				viewHeader, 
				ConfigStore2.rootSettings, 
				viewFreeze,
				viewFrozenCols, 
				viewColWidths, 
				viewColPrecs, 
				viewDetailEntries,
				null
		);
		
		int viewRateColIdx = this.tradesTable.getRateColumn();

		if (viewRateColIdx != -1) {

			RateCellRenderer viewRateRender = new RateCellRenderer(this.tradesTable);
			
			try {
				this.tradesTable.getColumnModel().getColumn(viewRateColIdx).setCellRenderer(viewRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		viewTree.setTable(this.tradesTable);

		this.tradesTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.tradesTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.tradesTable.setAutoCreateRowSorter(true);

		String[] miscelleneousColumns = strings;
		
		String savedMiscellaneousColumns = (String) ConfigStore2.rootSettings.get(texts[30]);
		
		if(savedMiscellaneousColumns != null) {
			miscelleneousColumns = savedMiscellaneousColumns.split("");
		}
		
		FilterPanel miscelleneousFilter = new FilterPanel(this.context, miscelleneousColumns);
		miscelleneousFilter.setTable(this.tradesTable);

		JPanel miscelleneousPanel = new JPanel(new BorderLayout());
		miscelleneousPanel.add(miscelleneousFilter, texts[100]);
		miscelleneousPanel.add(new JScrollPane(this.tradesTable), texts[125]);

		SceneController positionTree = controller.getPositionTree();
		controller.registerTree(positionTree);
		Bundle positionTreeModel = positionTree.getRoot();

		String[] positionsHeader = ConfigStore2.getPositionsHeader();
		boolean positionsFreeze = ConfigStore2.isPositionsFrozen();
		int positionsFrozenCols = ConfigStore2.getPositionsFrozenColumns();

		int positionsExpandLevel = ConfigStore2.getPositionsExpandLevel();

		ConfigStore positionsColWidths = StringTableParser.columnWidths(positionsHeader);
		ConfigStore positionsColPrecs = StringTableParser.columnPrecisions(positionsHeader);

		ArrayList positionsDetailEntries = ConfigStore2.getPositionsDetailEntries();
		ConfigStore positionsDetailColSelections = ConfigStore2.getDetailColumnSelections();

		TreeModel positionsFilteredView1 = new TreeModel(positionTreeModel, positionsHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.positionsTable = new PositionsTable(
				positionTree, 
				positionsFilteredView1, 
				positionsHeader, 
				ConfigStore2.rootSettings, 
				positionsFreeze,
				positionsFrozenCols, 
				positionsColWidths, 
				positionsColPrecs,
				positionsDetailEntries, 
				null
		);
		
		int positionsRateColIdx = this.positionsTable.getRateColumn();

		if (positionsRateColIdx != -1) {

			RateCellRenderer positionsRateRender = new RateCellRenderer(this.positionsTable);
			
			try {
				this.positionsTable.getColumnModel().getColumn(positionsRateColIdx).setCellRenderer(positionsRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		positionTree.setTable(this.positionsTable);

		this.positionsTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.positionsTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.positionsTable.setAutoCreateRowSorter(true);

		String[] positionColumns = strings;
		
		String savedPositionColumns = (String) ConfigStore2.rootSettings.get(texts[181]);
		
		if(savedPositionColumns != null) {
			positionColumns = savedPositionColumns.split("");
		}
		
		FilterPanel positionsFilter = new FilterPanel(this.context, positionColumns);
		positionsFilter.setTable(this.positionsTable);

		JPanel positionsPanel = new JPanel(new BorderLayout());
		positionsPanel.add(positionsFilter, texts[100]);
		positionsPanel.add(new JScrollPane(this.positionsTable), texts[125]);

		AccountTree accountTree = controller.getAccountTree();
		controller.registerTree(accountTree);
		Bundle accountTreeModel = accountTree.getRoot();

		String[] accountHeader = ConfigStore2.getAccountsHeader();
		boolean accountFreeze = ConfigStore2.isAccountsFrozen();
		int accountFrozenCols = ConfigStore2.getAccountsFrozenColumns();
		int accountExpandLevel = ConfigStore2.getAccountsExpandLevel();

		ConfigStore accountColWidths = StringTableParser.columnWidths(accountHeader);
		ConfigStore accountColPrecs = StringTableParser.columnPrecisions(accountHeader);

		ArrayList accountDetailEntries = ConfigStore2.getAccountsDetailEntries();
		ConfigStore accountDetailColSelections = ConfigStore2.getAccountsDetailColumnSelections();

		TreeModel accountTreeModel1 = new TreeModel(accountTreeModel, accountHeader);

		fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());

		this.accountsTable = new AccountsTable(
				accountTree, 
				accountTreeModel1, 
				accountHeader, 
				ConfigStore2.rootSettings, 
				positionsFreeze,
				accountFrozenCols, 
				accountColWidths, 
				accountColPrecs,  
				accountDetailEntries, 
				accountDetailColSelections
		);
		
		int accountRateColIdx = this.accountsTable.getRateColumn();

		if (accountRateColIdx != -1) {

			RateCellRenderer accountRateRender = new RateCellRenderer(this.accountsTable);
			
			try {
				this.accountsTable.getColumnModel().getColumn(accountRateColIdx).setCellRenderer(accountRateRender);
			} catch (Exception ex) {
				Log.Logger2.debug(Log.stackTrace(ex));
			}
		}

		accountTree.setTable(this.accountsTable);

		this.accountsTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
		this.accountsTable
				.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
		this.accountsTable.setAutoCreateRowSorter(true);
		this.accountsTable.setHorizontalScrollEnabled(true);

		String[] accountColumns = strings;
		
		String savedAccountColumns = (String) ConfigStore2.rootSettings.get(texts[184]);
		
		if(savedAccountColumns != null) {
			accountColumns = savedAccountColumns.split("");
		}
		
		FilterPanel accountFilter = new FilterPanel(this.context, accountColumns);
		accountFilter.setTable(this.accountsTable);

		JPanel accountPanel = new JPanel(new BorderLayout());
		accountPanel.add(accountFilter, texts[100]);
		accountPanel.add(new JScrollPane(this.accountsTable), texts[125]);

		JPanel historyPanel = null;
		
		if(Feature.MY4D_EXTENDED.isEnabled()) {
			
			TreeModel2 historyTree = this.controller.getHistoryTree();
			controller.registerTree(historyTree);
			Bundle historyTreeModel = historyTree.getRoot();
		
			String[] historyHeader = ConfigStore2.getHistoryHeader();
			boolean historyFreeze = ConfigStore2.isHistoryFrozen();
			int historyFrozenCols = ConfigStore2.getHistoryFrozenColumns();
			int historyExpandLevel = ConfigStore2.getHistoryExpandLevel();
		
			ConfigStore historyColWidths = StringTableParser.columnWidths(historyHeader);
			ConfigStore historyColPrecs = StringTableParser.columnPrecisions(historyHeader);
		
			ArrayList historyDetailEntries = ConfigStore2.getAccountsDetailEntries();
			ConfigStore historyDetailColSelections = ConfigStore2.getHistoryDetailColumnSelections();
		
			TreeModel historyFilteredView = new TreeModel(historyTreeModel, historyHeader);
		
			fundamentalsTreeModel.addTreeModelListener(new TreeModelAdapter());
		
			this.historyTable = new NodeTree(
					historyTree, 
					historyFilteredView, 
					historyHeader, 
					ConfigStore2.rootSettings, 
					positionsFreeze,
					historyFrozenCols, 
					historyColWidths, 
					historyColPrecs, 
					historyDetailEntries, 
					historyDetailColSelections
			);
			
			int historyRateColIdx = this.historyTable.getRateColumn();
		
			if (historyRateColIdx != -1) {
		
				RateCellRenderer historyRateRender = new RateCellRenderer(this.historyTable);
				
				try {
					this.historyTable.getColumnModel().getColumn(historyRateColIdx).setCellRenderer(historyRateRender);
				} catch (Exception ex) {
					Log.Logger2.debug(Log.stackTrace(ex));
				}
			}
		
			historyTree.setTable(historyTable);
		
			this.historyTable.setExpandedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[99])), 20));
			this.historyTable
					.setCollapsedIcon(PaintUtil.scaledIcon(ResourceLocator.getBasedUrl((String) getContext().getSettings().get(texts[104])), 20));
			this.historyTable.setAutoCreateRowSorter(true);
		
			String[] historyColumns = strings;
			
			String savedHistoryColumns = (String) ConfigStore2.rootSettings.get(texts[142]);
			
			if(savedHistoryColumns != null) {
				historyColumns = savedHistoryColumns.split("");
			}
			
			FilterPanel historyFilter = new FilterPanel(this.context, historyColumns);
			historyFilter.setTable(this.historyTable);
		
			historyPanel = new JPanel(new BorderLayout());
			historyPanel.add(historyFilter, texts[100]);
			historyPanel.add(new JScrollPane(this.historyTable), texts[125]);
			
		}
		
		mainPanel = new Panel(this);

		JPanel mainContainerPanel = new JPanel();
		mainContainerPanel.setLayout(new MigLayout("", texts[52], texts[112]));

		mainScrollPane = new JScrollPane(mainPanel);
		mainScrollPane.setHorizontalScrollBarPolicy(31);
		mainScrollPane.setVerticalScrollBarPolicy(22);
		mainPanel.setScrollPane(mainScrollPane);
		mainPanel.computeHeight();
		Dimension mainSize = new Dimension(getWidth(), getHeight());

		mainScrollPane.getVerticalScrollBar().setUnitIncrement(scrollStep);

		mainScrollPane.setSize(mainSize);
		mainContainerPanel.add(mainScrollPane, texts[81]);

		JToolBar topToggleBar = new JToolBar();
		topToggleBar.setFloatable(false);
		JButton refreshButton = new JButton(texts[38]);
		refreshButton.addActionListener(e -> {
			if(!getController().isRefreshing()) {
				getController().setRefreshing(true);
				refreshButton.setText(texts[83]);
			}else {
				getController().setRefreshing(false);
				refreshButton.setText(texts[171]);
			}
			
			controller.refresh(
					Panel.SCENES, 
					Panel.ALL_SCENE_PARAMS, 
					Panel.PRIOR_PERIOD, 
					Panel.LOWER_BOUND, 
					Panel.UPPER_BOUND, 
					Panel.ALL_ENTITIES
			);
			
			int newPanelHeight = mainPanel.computeHeight();
			
			Dimension mainPanelSize = new Dimension(getWidth(), newPanelHeight);
			mainPanel.setPreferredSize(mainPanelSize);
			repaint();
			
		});
		topToggleBar.add(refreshButton);
		mainContainerPanel.add(topToggleBar, texts[172]);

		mainPanel.setPreferredSize(mainSize);

		this.detailPanel = null;

		this.controller.select((Selection) null);
		this.detailPanel = new DetailPanel(this, null);
		JScrollPane detailScroll = new JScrollPane(this.detailPanel);
		detailScroll.setHorizontalScrollBarPolicy(31);
		detailScroll.setVerticalScrollBarPolicy(22);
		this.detailPanel.setScrollPane(detailScroll);
		int rowHeight = this.detailPanel.computeHeight();
		Dimension detailDimension = new Dimension(getWidth(), rowHeight);

		detailScroll.getVerticalScrollBar().setUnitIncrement(scrollStep);
		this.detailPanel.setPreferredSize(detailDimension);

		JToolBar toolbar = createToolBar();
		JPanel aux = new JPanel(new FlowLayout(1));

		aux.setLayout(new MigLayout("", texts[13], texts[75]));

		this.tabbedPane = new JTabbedPane();
		this.tabbedPane.addTab(texts[133], null, mainContainerPanel, texts[113]);

		
		tabIndexes.put(texts[33], 0);
		
		this.tabbedPane.addTab(texts[187], null, detailScroll, texts[90]);
		
		tabIndexes.put(texts[34], 1);
		
		this.tabbedPane.addTab(texts[62], null, fundamentalsPanel, texts[186]);

		tabIndexes.put(texts[146], 2);
		
		this.tabbedPane.addTab(texts[126], null, recordsPanel, texts[140]);
		
		tabIndexes.put(texts[118], 3);

		this.tabbedPane.addTab(texts[148], null, entitiesPanel, texts[179]);
		
		tabIndexes.put(texts[201], 4);

		this.tabbedPane.addTab(texts[114], null, associatesPanel, texts[56]);
		
		tabIndexes.put(texts[96], 5);

		this.tabbedPane.addTab(texts[27], null, miscelleneousPanel, texts[138]);
		
		tabIndexes.put(texts[60], 6);


		this.tabbedPane.addTab(texts[53], null, instancesPanel, texts[162]);
		
		tabIndexes.put(texts[78], 7);


		this.tabbedPane.addTab(texts[130], null, positionsPanel, texts[127]);
		
		tabIndexes.put(texts[40], 8);

		this.tabbedPane.addTab(texts[102], null, accountPanel, texts[5]);
		
		tabIndexes.put(texts[151], 9);


		if(Feature.MY4D_EXTENDED.isEnabled()) {
			
			this.tabbedPane.addTab(texts[22], null, historyPanel, texts[47]);
			
			tabIndexes.put(texts[152], 10);
			
		}
		
		this.tabbedPane.addChangeListener(new TabChangeListener(this));

		aux.add(this.tabbedPane, texts[57]);
		
		Messages pauseMessages = new Messages(null, getSelectedTabTitle());
		pauseButton = ButtonFactory.createButton(null, texts[124], texts[124], texts[124], texts[124], texts[173], null, new PauseAction(this, ""), pauseMessages, 32);
		pauseButton.setSelected(false);
		aux.add(pauseButton, texts[43]);

		long refreshPeriodMillis = refreshPeriodNanos / 1000000L;

		this.ticker = new TimerListener(refreshPeriodMillis);
		
		refreshTimeline();
		
		Executors.newSingleThreadScheduledExecutor((Runnable r) -> {
			Thread t = new Thread(r);
			t.setName(texts[69]);
			return t;
		})
				.scheduleAtFixedRate(this.ticker, 0L, refreshPeriodMillis, TimeUnit.MILLISECONDS);

		this.refresher = new TimerWindow(this.ticker, this, texts[61]);
		
		this.ticker.addHandler(getMainPanel());
		this.ticker.addHandler(getDetailPanel());

		if (Session.getInstance().getSimulationSource() != null) {

			Simulation sim = Simulation.getInstance();

			this.ticker.addHandler(sim);
		}

		JPanel contentPane = new JPanel();
		contentPane.setLayout(new BorderLayout());
		contentPane.add(texts[100], toolbar);
		contentPane.add(texts[125], aux);
		setContentPane(contentPane);
		
		tabbedPane.getSelectedIndex();
		Dimension frameDimension = new Dimension(getWidth(), 4000);
		setPreferredSize(frameDimension);

		this.setFocusable(true);
		this.requestFocusInWindow();
	}

	public String getSelectedTabTitle() {
		
		String tabTitle = texts[103];

		String pauseLabel = texts[117];
		pauseLabel += texts[77];

		if (tabTitle != null)
			pauseLabel += texts[180] + tabTitle + texts[21];

		if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[33])) {
			pauseLabel += texts[25] + texts[197] + texts[45] + texts[28] + texts[166] + texts[174] + texts[163];
			pauseLabel += texts[107] + texts[10] + texts[174] + texts[163];
			pauseLabel += texts[139] + texts[26] + texts[195] + texts[163];
			pauseLabel += texts[176] + texts[93] + texts[163];
			pauseLabel += texts[91] + texts[41] + texts[74] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[34])) {
			pauseLabel += texts[3] + texts[174] + texts[163];
			pauseLabel += texts[35] + texts[23] + texts[174] + texts[163];
			pauseLabel += texts[128] + texts[192] + texts[199] + texts[163];
			pauseLabel += texts[88] + texts[189] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[146])) {
			pauseLabel += texts[193] + texts[194] + texts[163];
			pauseLabel += texts[32] + texts[59] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[118])) {
			pauseLabel += texts[65] + texts[108] + texts[163];
			pauseLabel += texts[101] + texts[144] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[201])) {
			pauseLabel += texts[79] + texts[36] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[96])) {
			pauseLabel += texts[111] + texts[49] + texts[163];
			pauseLabel += texts[89] + texts[86] + texts[163];
			pauseLabel += texts[6] + texts[134] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[60])) {
			pauseLabel += texts[92] + texts[105] + texts[163];
			pauseLabel += texts[164] + texts[55] + texts[163];
			pauseLabel += texts[167] + texts[80] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[78])) {
			pauseLabel += texts[135] + texts[122] + texts[163];
			pauseLabel += texts[190] + texts[18] + texts[163];
			pauseLabel += texts[198] + texts[58] + texts[163];
			pauseLabel += texts[159] + texts[155] + texts[163];
			pauseLabel += texts[202] + texts[131] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[40])) {
			pauseLabel += texts[183] + texts[123] + texts[163];
		} else if (tabbedPane.getSelectedIndex() == this.tabIndexes.get(texts[151])) {
			pauseLabel += texts[150] + texts[29] + texts[163];
		}

		pauseLabel += texts[11] + texts[1];

		return pauseLabel;
		
	}
	
	private JToolBar createToolBar() {

		JToolBar toolBar = new JToolBar(0);
		toolBar.setFloatable(false);

		Messages alwaysOnTopMessages = new Messages(texts[64]);
		alwaysOnTopToggle = ButtonFactory.createToggleButton(null, texts[177], texts[136], texts[196], texts[200], texts[2], null, new AlwaysOnTopAction(this, "", this), alwaysOnTopMessages, 32);
		alwaysOnTopToggle.setSelected(this.isAlwaysOnTop());
		toolBar.add(alwaysOnTopToggle);
		
		JButton mainLauncher = ButtonFactory.createButton(Messages.DEFAULT, "", "", "", "", "", "", null, null, 32);
		mainLauncher.setEnabled(false);
		toolBar.add(mainLauncher);

		String inputName = extractName(texts[175]);
		String inputPath = joinSegments(texts[143]);
		Messages inputMessages = new Messages(texts[191]);
		InputAction inputAction = new InputAction(this, "", this);
		JButton inputLauncher = ButtonFactory.createButton(Messages.DEFAULT, inputName, inputName, inputName, inputName, inputPath, null, inputAction, inputMessages, 32);
		toolBar.add(inputLauncher);

		String assignmentName = extractName(texts[9]);
		String assignmentPath = joinSegments(texts[82]);
		Messages assignmentMessages = new Messages(texts[119]);
		AssignmentAction assignmentAction = new AssignmentAction(this, "", this);
		JButton assignmentLauncher = ButtonFactory.createButton(Messages.DEFAULT, assignmentName, assignmentName, assignmentName, assignmentName, assignmentPath, null, assignmentAction, assignmentMessages, 32);
		toolBar.add(assignmentLauncher);

		String propertyName = extractName(texts[132]);
		String propertyPath = joinSegments(texts[70]);
		Messages propertyMessages = new Messages(texts[50]);
		PropertyAction propertyAction = new PropertyAction(this, "", this);
		JButton propertyLauncher = ButtonFactory.createButton(Messages.DEFAULT, propertyName, propertyName, propertyName, propertyName, propertyPath, null, propertyAction, propertyMessages, 32);
		toolBar.add(propertyLauncher);

		String toolName = extractName(texts[19]);
		String toolPath = joinSegments(texts[157]);
		Messages toolMessages = new Messages(texts[7]);
		ToolbarAction toolAction = new ToolbarAction(this, "", this);
		JButton toolLauncher = ButtonFactory.createButton(Messages.DEFAULT, toolName, toolName, toolName, toolName, toolPath, null, toolAction, toolMessages, 32);
		toolBar.add(toolLauncher);

		String datasetName = extractName(texts[46]);
		String datasetPath = joinSegments(texts[168]);
		Messages datasetMessages = new Messages(texts[44]);
		DatasetAction datasetAction = new DatasetAction(this, "", this);
		JButton datasetLauncher = ButtonFactory.createButton(Messages.DEFAULT, datasetName, datasetName, datasetName, datasetName, datasetPath, null, datasetAction, datasetMessages, 32);
		toolBar.add(datasetLauncher);

		String quantSourceName = extractName(texts[98]);
		String quantSourcePath = joinSegments(texts[63]);
		Messages quantSourceMessages = new Messages(texts[67]);
		QuantSourceAction quantSourceAction = new QuantSourceAction(this, "");
		JButton quantSourceLauncher = ButtonFactory.createButton(Messages.DEFAULT, quantSourceName, quantSourceName, quantSourceName, quantSourceName, quantSourcePath, null, quantSourceAction, quantSourceMessages, 32);
		toolBar.add(quantSourceLauncher);

		String layoutName = extractName(texts[15]);
		String layoutPath = joinSegments(texts[48]);
		Messages layoutMessages = new Messages(texts[115]);
		LayoutAction layoutAction = new LayoutAction(this, "", this);
		JButton layoutLauncher = ButtonFactory.createButton(Messages.DEFAULT, layoutName, layoutName, layoutName, layoutName, layoutPath, null, layoutAction, layoutMessages, 32);
		toolBar.add(layoutLauncher);

		if (Feature.MY4D_EXTENDED.isEnabled()) {

			String extendedName = extractName(texts[48]);
			String extendedPath = joinSegments(texts[48]);
			Messages extendedMessages = new Messages(texts[39]);
			ExtendedAction extendedAction = new ExtendedAction(this, "", this);
			JButton extendedLauncher = ButtonFactory.createButton(Messages.DEFAULT, extendedName, extendedName, extendedName, extendedName, extendedPath, null, extendedAction, extendedMessages, 32);
			toolBar.add(extendedLauncher);

			String extendedOptionName = extractName(texts[48]);
			String extendedOptionPath = joinSegments(texts[48]);
			Messages extendedOptionMessages = new Messages(texts[72]);
			ExtendedOptionAction extendedOptionAction = new ExtendedOptionAction(this, "", this);
			JButton extendedOptionLauncher = ButtonFactory.createButton(Messages.DEFAULT, extendedOptionName, extendedOptionName, extendedOptionName, extendedOptionName, extendedOptionPath, null, extendedOptionAction, extendedOptionMessages, 32);
			toolBar.add(extendedOptionLauncher);
		}

		String optionsName = extractName(texts[12]);
		String optionsPath = joinSegments(texts[73]);
		Messages optionsMessages = new Messages(texts[169]);
		OptionsAction optionsAction = new OptionsAction(this, "");
		JButton optionsLauncher = ButtonFactory.createButton(Messages.DEFAULT, optionsName, optionsName, optionsName, optionsName, optionsPath, null, optionsAction, optionsMessages, 32);
		toolBar.add(optionsLauncher);

		String sceneName = extractName(texts[37]);
		String scenePath = joinSegments(texts[42]);
		Messages sceneMessages = new Messages(texts[16]);
		SceneAction sceneAction = new SceneAction(this, "");
		JButton sceneLauncher = ButtonFactory.createButton(Messages.DEFAULT, sceneName, sceneName, sceneName, sceneName, scenePath, null, sceneAction, sceneMessages, 32);
		toolBar.add(sceneLauncher);

		String controlsName = extractName(texts[0]);
		String controlsPath = joinSegments(texts[158]);
		Messages controlsMessages = new Messages(texts[145]);
		ControlsAction controlsAction = new ControlsAction(this, "");
		JButton controlsLauncher = ButtonFactory.createButton(Messages.DEFAULT, controlsName, controlsName, controlsName, controlsName, controlsPath, null, controlsAction, controlsMessages, 32);
		toolBar.add(controlsLauncher);

		String advancedName = extractName(texts[31]);
		String advancedPath = joinSegments(texts[153]);
		Messages advancedMessages = new Messages(texts[68]);
		AdvancedAction advancedAction = new AdvancedAction(this, "");
		JButton advancedLauncher = ButtonFactory.createButton(Messages.DEFAULT, advancedName, advancedName, advancedName, advancedName, advancedPath, null, advancedAction, advancedMessages, 32);
		toolBar.add(advancedLauncher);
		return toolBar;
	}

	private static JButton createButton(String title, String tooltipText, ActionListener listener) {
		JButton button = new JButton(title);
		button.setToolTipText(tooltipText);
		button.addActionListener(listener);

		return button;
	}

	public void refreshTimeline() {

		ArrayList visibleNodes = getController().getVisibleNodes();

		this.ticker.setStart(visibleNodes.size() == 0 ? this.ticker.getCurrentDate() : this.getController().getStartDate());
		this.ticker.setEnd(visibleNodes.size() == 0 ? this.ticker.getCurrentDate() : this.getController().getEndDate());
		this.ticker.setWindowStart(this.ticker.getStart().getTime());
		this.ticker.setCurrent(this.ticker.getStart().getTime());
		this.repaint();

	}

	public boolean applyLayoutFor(String layoutName) {

		boolean ret = controller.applyLayout(layoutName);

		if (this.mainPanel != null)
			controller.refresh(Panel.SCENES, Panel.ALL_SCENE_PARAMS, Panel.PRIOR_PERIOD,
					Panel.LOWER_BOUND, Panel.UPPER_BOUND, Panel.ALL_ENTITIES);

		return ret;
	}

	public void showSelectionDialog(Object parameterObject) {

		System.out.println(texts[51]);

		ConfigStore settings = (ConfigStore) parameterObject;

		ArrayList views = (ArrayList) settings.get(texts[203]);

		String[] headers = { texts[129], texts[154], texts[149], texts[24], texts[120], texts[161] };

		DefaultTableModel model = new DefaultTableModel(null, headers);

		JFrame viewSelectionDialog = new JFrame(texts[165]);

		JTable selectionsTable = new SelectionTable(this, model);

		selectionsTable.setPreferredScrollableViewportSize(selectionsTable.getPreferredSize());
		JScrollPane scrollPane = new JScrollPane(selectionsTable);
		JButton closeSelection = new JButton(texts[54]);

		closeSelection.addActionListener((e) -> {
			for (int rowId = 0; rowId < model.getRowCount(); rowId++) {

				Boolean closeEm = (Boolean) model.getValueAt(rowId, 5);

				if (closeEm == true) {

					Event2 eventSelection = (Event2) views.get(rowId);

					ComponentGroup securityGroupLong = (ComponentGroup) eventSelection.getGroups().get(0);
					Body firstComponent = securityGroupLong.getBody();

					this.context.open(firstComponent, null, false, Placement.U);

					viewSelectionDialog.dispose();

				}

			}

		});

		JPanel selectionPanel = new JPanel();
		selectionPanel.setLayout(new BorderLayout());
		selectionPanel.add(texts[125], scrollPane);
		selectionPanel.add(texts[100], closeSelection);

		selectionPanel.setPreferredSize(new Dimension(1000, 1000));

		for (int rowId = 0; rowId < views.size(); rowId++) {

			Event2 eventSelection = (Event2) views.get(rowId);

			Object clusterTitle = eventSelection.getTitle();

			CheckableNode longSelection = (CheckableNode) eventSelection.getSelections().get(0);
			CheckableNode shortSelection = (CheckableNode) eventSelection.getSelections().get(1);

			ComponentGroup securityGroupLong = (ComponentGroup) eventSelection.getGroups().get(0);
			ComponentGroup securityGroupShort = securityGroupLong;

			if (eventSelection.getGroups().size() >= 2) {
				securityGroupShort = (ComponentGroup) eventSelection.getGroups().get(1);
			}

			Boolean saveClustered = false;

			model.addRow(new Object[] { clusterTitle,
					longSelection.getParentNode().getName() + " " + longSelection.getName(),
					shortSelection.getParentNode().getName() + " "
							+ shortSelection.getName(),
					securityGroupLong
							.getBody()
							.getLabel(),
					securityGroupShort
							.getBody().getLabel(),
					saveClustered });

		}

		viewSelectionDialog.add(selectionPanel);
		viewSelectionDialog.setDefaultCloseOperation(2);

		viewSelectionDialog.pack();
		viewSelectionDialog.setLocation(150, 150);
		viewSelectionDialog.setVisible(true);

	}



	@Override
	public void onClockTick(EventData data) {

		Calendar localDate = controller.getCurrentTime();

		int hours = localDate.get(Calendar.HOUR_OF_DAY);
		int minutes = localDate.get(Calendar.MINUTE);
		int seconds = localDate.get(Calendar.SECOND);

		int endYear = localDate.get(Calendar.YEAR);
		int endMonth = localDate.get(Calendar.MONTH);
		int endDay = localDate.get(Calendar.DAY_OF_MONTH);

		mainPanel.getCalendar().set(endYear, endMonth, endDay, hours, minutes, seconds);

		int newPanelHeight = mainPanel.computeHeight();

		Dimension mainPanelSize = new Dimension(getWidth(), newPanelHeight);

		mainScrollPane.getVerticalScrollBar().setUnitIncrement(scrollStep);

		mainPanel.setPreferredSize(mainPanelSize);
		mainPanel.revalidate();

	}

	@Override
	public void onModelLoaded(EventData data) {


	}

	@Override
	public void onModelCleared(EventData data) {


	}

	@Override
	public void onSelectionChanged(EventData data) {


	}

	@Override
	public void onSceneAdded(EventData data) {


	}

	@Override
	public void onSceneRemoved(EventData data) {


	}

	@Override
	public void onDataRejected(EventData data) {


	}
	
	@Override
	public void onErrorReported(EventData data) {


	}
	
	@Override
	public void onClockReset(EventData data) {

		Calendar localDate = controller.getCurrentTime();
		
		if(localDate == null) {
			localDate = Calendar.getInstance();
		}
		
		int hours = localDate.get(Calendar.HOUR_OF_DAY);
		int minutes = localDate.get(Calendar.MINUTE);
		int seconds = localDate.get(Calendar.SECOND);

		int endYear = localDate.get(Calendar.YEAR);
		int endMonth = localDate.get(Calendar.MONTH);
		int endDay = localDate.get(Calendar.DAY_OF_MONTH);

		mainPanel.getCalendar().set(endYear, endMonth, endDay, hours, minutes, seconds);

		int newPanelHeight = mainPanel.computeHeight();

		Dimension mainPanelSize = new Dimension(getWidth(), newPanelHeight);

		mainScrollPane.getVerticalScrollBar().setUnitIncrement(scrollStep);

		mainPanel.setPreferredSize(mainPanelSize);
		mainPanel.revalidate();
		
	}

	@Override
	public void onSceneChanged(EventData data) {


	}
	
	@Override
	public void onEntityAdded(EventData data) {


	}

	@Override
	public void onEntityChanged(EventData data) {


	}
	
	@Override
	public void onPeriodChanged(EventData data) {
		

	}

	@Override
	public void onBoundsChanged(EventData data) {

	}

	@Override
	public void onLayoutChanged(EventData data) {


	}

	@Override
	public void onEntityRemoved(EventData data) {


	}
	
	@Override
	public void onModelChanged(EventData data) {


	}
	

	@Override
	public void onFilterChanged(EventData data) {


	}

	@Override
	public void onRefreshStarted(EventData data) {


	}

	@Override
	public void onRefreshFinished(EventData data) {


	}

	@Override
	public void onPauseToggled(EventData data) {


	}
	
	@Override
	public void onSpeedChanged(EventData data) {


	}

	@Override
	public void onDataReceived(EventData data) {


	}
	
}
