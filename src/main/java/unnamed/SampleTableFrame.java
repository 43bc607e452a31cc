package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class SampleTableFrame extends JFrame implements KeyHandler, MouseListener {
	private JPanel contentPanel;
	private JTextField searchField;
	private JTable table;
	private Project3 project = null;
	private Group3 profile = null;
	private DefaultTableModel tableModel;
	private HashMap<String, ColorGroup> entries = new HashMap<String, ColorGroup>();
	private HashMap<String, Group3> profiles = new HashMap<String, Group3>();

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new AppLauncher2());
	}

	public Project3 getProject() {
		return project;
	}

	public void setProject(Project3 p) {
		project = p;
	}

	public HashMap<String, ColorGroup> getEntries() {
		return this.entries;
	}

	public HashMap<String, Group3> getProfiles() {
		return this.profiles;
	}

	public ArrayList<Attribute> getItems() {
		return this.project.getSequences();
	}

	/**
	 * Create the frame.
	 */
	public SampleTableFrame(Project3 project, Group3 profile) {
		setTitle(labels[18]);
		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", labels[1], labels[11]));
		
		addWindowFocusListener(new FocusHandler2(this, project));	

		String[] columnNames = { labels[9], labels[4], labels[13], labels[17], labels[7], labels[6], labels[3], labels[15] };

		JPanel panel = new JPanel();
		contentPanel.add(panel, labels[21]);
		panel.setLayout(new MigLayout("", labels[20], labels[16]));

		this.project = project;

		this.profile = profile;
		JLabel groupName = new JLabel(this.profile.getName());
		panel.add(groupName, labels[19]);

		JScrollPane scrollPane = new JScrollPane();
		contentPanel.add(scrollPane, labels[14]);

		contentPanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), "", TitledBorder.CENTER, TitledBorder.TOP, null, null));

		tableModel = new PointTableModel(this, null, columnNames);

		table = new PointTable(this, tableModel);

		for (Account i : this.profile.getPoints()) {
			int id = i.getId();
			double x = i.getPosition().x;
			double y = i.getPosition().y;
			double z = i.getPosition().z;
			// angle is stored in radians, shown in degrees
			double a = i.getAngle() * 180 / Math.PI;
			String t = i.getType();
			long s = i.getWaitDuration();
			String p = i.getText();

			Object[] data = { id, x, y, z, a, t, FormHelper.formatDuration(s), p };
			tableModel.addRow(data);
		}

		scrollPane.setViewportView(table);

		table.addMouseListener(this);

		JPanel buttonPane = new JPanel();
		contentPanel.add(buttonPane, labels[5]);
		{
			JButton okButton = new JButton(labels[8]);
			okButton.addActionListener(e -> SampleTableFrame.this.setVisible(false));

			buttonPane.setLayout(new MigLayout("", labels[12], labels[0]));
			{
				buttonPane.add(okButton, labels[22]);
			}
			{
				JButton cancelButton = new JButton(labels[2]);
				cancelButton.addActionListener(e -> SampleTableFrame.this.setVisible(false));
				buttonPane.add(cancelButton, labels[10]);
			}

		}
	}

	@Override
	public boolean handleKey(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_CONTROL:
			break;
		}
		return true;
	}

	/** Opens the frame on an empty sheet of a project of its own. */
	static class AppLauncher2 implements Runnable {
		@Override
		public void run() {
			Project3 project = new Project3(null);
			new SampleTableFrame(project, new Group3(project, 1, String.valueOf(1))).setVisible(true);
		}
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	private static final String[] labels;

	private static final int[] sanity = { 90, 12, 86, 60, 49, 95, -8 + 16 };

	// decodes the label table at class load: length-prefixed chunks, XOR-masked
	static {
		String[] result = new String[23];
		int count = 0;
		String data = "M'h\u001f\nN\u0006M'h\u001f\nN\u0006U!t\u0013\u0018\u007f\u0004A!s\u0004\u0001N\u0015u%v\u001c]#d$l{\u001c\u0014t*n`h\u0019\u001a{0\u0004B9j\u0015\u0007^%{\u0014\u0014}#\u0002Y\u000b\u00015\u0008u%v\u001c]\"d&\nM\u001dA\u0017\u000f|3K\u001bG\u0004M\u001dA-\u0001O";
		int dataLength = "M'h\u001f\nN\u0006M'h\u001f\nN\u0006U!t\u0013\u0018\u007f\u0004A!s\u0004\u0001N\u0015u%v\u001c]#d$l{\u001c\u0014t*n`h\u0019\u001a{0\u0004B9j\u0015\u0007^%{\u0014\u0014}#\u0002Y\u000b\u00015\u0008u%v\u001c]\"d&\nM\u001dA\u0017\u000f|3K\u001bG\u0004M\u001dA-\u0001O".length();
		char maxl = 6;
		setReady(true);
		int pos = -1;
		int seed = 76;
		boolean second = false;
		while (true) {
			pos = pos + 1;
			char[] line = data.substring(pos, pos + maxl).toCharArray();
			int l = line.length;
			int i = 0;
			do {
				line[i] = (char) (line[i] ^ (seed ^ sanity[i % sanity.length]));
				i = i + 1;
			} while (i < l);
			result[count++] = new String(line).intern();
			pos = pos + maxl;
			if (pos < dataLength) {
				maxl = data.charAt(pos);
			} else if (!second) {
				second = true;
				seed = 98;
				data = "[\u000bX2s\rJ\u0009BS,<J\u0004l\u000bL*\u0002c3\u0001b\u0009o\u000fM.<T\u0004L\u001d\u0008[\u000bX2s\rJ\u0008\u0006c\u0009F1$`\u000e[\u000bX2s\rJ\u0008BS,<J\u0012\u0008[\u000bX2s\rJ\u0008";
				dataLength = data.length();
				maxl = 13;
				pos = -1;
			} else {
				break;
			}
		}
		labels = result;
	}

	private static boolean ready;

	public static void setReady(boolean ready) {
		SampleTableFrame.ready = ready;
	}

	public static boolean isReady() {
		return ready;
	}

	public static boolean isNotReady() {
		if (!isReady()) {
			return true;
		} else {
			return false;
		}
	}
}
