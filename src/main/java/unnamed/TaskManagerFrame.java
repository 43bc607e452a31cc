package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * Base of the task editor windows of the dashboard (MainFrame2): an always-on-top frame with a task panel, an
 * options panel, a group panel holding the list (a table of the task's rows) and a button panel. The constructor
 * only lays out the empty panels; the subclass fills them by calling {@link #build()} once its own fields are
 * set. The static launch arguments are a holder that steers flow only: none unless a caller sets them.
 */
public class TaskManagerFrame extends JFrame {
	private static String[] launchArgs;

	public static String[] getLaunchArgs() {
		return launchArgs;
	}

	public static void setLaunchArgs(String[] args) {
		launchArgs = args;
	}

	/** The dashboard the window belongs to. */
	protected final MainFrame2 context;
	/** The dashboard's project. */
	protected final Project3 project;
	/** The task edited, or null. */
	protected final EditState task;

	protected final JPanel taskPanel = new JPanel(new MigLayout("", "[][grow]", "[]"));
	protected final JPanel optionsPanel = new JPanel(new MigLayout("", "[][grow]", "[]"));
	protected final JPanel groupPanel = new JPanel(new MigLayout("", "[grow,fill]", "[grow,fill]"));
	protected final JPanel listPanel = new JPanel(new MigLayout("", "[grow,fill]", "[grow,fill]"));
	protected final JPanel buttonPanel = new JPanel(new MigLayout("", "[][][grow][]", "[]"));
	protected DefaultTableModel tableModel;
	protected JTable table;

	public TaskManagerFrame(String title, MainFrame2 context, EditState task) {
		super(title);
		this.context = context;
		this.project = context != null ? context.getController() : null;
		this.task = task;
		setAlwaysOnTop(true);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 700, 600);
		JPanel contentPanel = new JPanel(new MigLayout("", "[grow,fill]", "[][][grow,fill][]"));
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(new JScrollPane(contentPanel));
		contentPanel.add(taskPanel, "cell 0 0");
		contentPanel.add(optionsPanel, "cell 0 1");
		contentPanel.add(groupPanel, "cell 0 2");
		groupPanel.add(listPanel, "cell 0 0");
		contentPanel.add(buttonPanel, "cell 0 3");
	}

	/** Fills the panels: the task, the options, the list and the buttons, then lays the window out. */
	public void build() {
		buildTaskPanel();
		buildOptionsPanel();
		buildTable();
		buildActionButtons();
		pack();
	}

	/** Fills the task panel; none by default. */
	protected void buildTaskPanel() {
	}

	/** Fills the options panel; none by default. */
	protected void buildOptionsPanel() {
	}

	/** The list: a table with the column names, filled by {@link #populateTable()}. */
	protected void buildTable() {
		tableModel = new DefaultTableModel(getColumnNames(), 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		populateTable();
		table = new JTable(tableModel);
		addTableListeners();
		listPanel.add(new JScrollPane(table), "cell 0 0,grow");
	}

	protected Object[] getColumnNames() {
		return new Object[0];
	}

	/** Adds the rows of the task to the table model; none by default. */
	protected void populateTable() {
	}

	protected void addTableListeners() {
	}

	/** The buttons: close and help. */
	protected void buildActionButtons() {
		JButton closeButton = new JButton(Messages.get("taskmanager.close"));
		closeButton.addActionListener(event -> setVisible(false));
		buttonPanel.add(closeButton, "cell 0 0");
		addHelpButton();
	}

	/** The help button, its tool tip telling how the window is used. */
	protected void addHelpButton() {
		JButton helpButton = ButtonFactory.createButton(null, "icons/help.png", "icons/help.png", "icons/help.png",
				"icons/help.png", null, null, new NoOpTaskManagerAction(this, ""),
				new Messages(null, Messages.get("taskmanager.help")), 32);
		buttonPanel.add(helpButton, "cell 3 0");
	}

	/** The tasks the window can link to, by name; none by default. */
	public HashMap<String, EditState> getTasksByName() {
		return new HashMap<>();
	}

	/** The schedules (sequences) the task can belong to; none by default. */
	public ArrayList<Attribute> getSchedules() {
		return new ArrayList<>();
	}
}
