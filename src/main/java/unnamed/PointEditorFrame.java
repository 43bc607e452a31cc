package unnamed;

import Sandbox.Frame2;
import Sandbox.Matrix4;
import Sandbox.Point3;
import Sandbox.Transform;
import Sandbox.Vector3;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.JButton;
import javax.swing.JComboBox;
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

public class PointEditorFrame extends JFrame implements KeyHandler, MouseListener {

	private JPanel contentPanel;
	private JTextField valueField;
	JTable table;
	Project3 project = null;
	private DefaultTableModel tableModel;
	Attribute viewer;
	private ArrayList<SceneObject> objects;
	private Frame2 offset = new Frame2();
	private double[] lastAngles = new double[3];
	HashMap<String, SceneObject> objectsByName = new HashMap<String, SceneObject>();
	private HashMap<String, ConfigStore> statesByName = new HashMap<String, ConfigStore>();
	HashMap<String, Group3> pointsByName = new HashMap<String, Group3>();
	private JTextField commentField;
	Group3 path = null;
	private static final String[] STRINGS;

	// Decodes the string table used by this frame
	static {
		String[] decoded = new String[60];
		int count = 0;
		String data = "\u0001v48\u0009;aS?98@h/\u001a341O{\u000c#w<t^n8\u0012|1:]\u000e9N\u00033[`6?H\u0005\u000ftT\u001c\u000c9N\u0003\u0009rR\u001a?H\u0005\u000ft\r\u0001v48\u0009?aS??&Fx\u000e\u0001v48\u0009<aS??&Fx9\u0018\u0001v48\u0009?aV?98@h/\u001a3,&Hf-\u000b}?\r2r,<\u0009}$\u0001|*0L}\u0012\u0001v48\u0009>aR3kt\u0018#&\u0010|/,\u00029N\n2r,<\u0009a \u000fvb\u0007&v,5@c2\u0012\u0001v48\u0009>aV3kt\u0018#&\u0010|/,\u0001;\u00046f*:";
		int length = data.length();
		char partLength = '\u0014';
		int mask = 119;
		boolean lastChunk = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
				case 0:
					key = 21;
					break;
				case 1:
					key = 100;
					break;
				case 2:
					key = 47;
					break;
				case 3:
					key = 35;
					break;
				case 4:
					key = 94;
					break;
				case 5:
					key = 120;
					break;
				default:
					key = 54;
					break;
				}
				chars[index] = (char) (chars[index] ^ (mask ^ key));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < length) {
				partLength = data.charAt(pos);
				continue;
			}
			if (lastChunk) {
				break;
			}
			data = "D\u0019P\\)\u0004P\u0018d\u0013Q]lZ\u00045Z\\]%\rJ\u007fVIC-\u0003Hn\u0018Z\u0004C\u0019ST\u0008C\u0003OP8\u0003Ki\u000ed\u0013Q]lY\u00047ZZC#\u001d\\\u000ed\u0013Q]l[\u00046ZZC#\u001d\\\u0004\\+fl\rd\u0013Q]lZ\u00047ZZC#\u001d\u0018d\u0013Q]lZ\u00047Z\\]%\rJ\u007fVIC-\u0003Hn\u0018Z\u000ed\u0013Q]l[\u00045ZZC#\u001d\\\u0006F\u0002IP/\u0002\u0007H\u0014WT/\u001e\u001e\u0008d\u0013Q]lY\u00046\u0006\\\u0011O^;7\rd\u0013Q]lZ\u00047ZZC#\u001d\u0015d\u0013Q]lZ\u00045Z\\]%\rJ\u007fVOX+\u0002P\u000ed\u0013Q]lX\u00044ZZC#\u001d\\\u0005W\u0017IYl\u0008d\u0013Q]l[\u00047\u0009W\u0019NX8\u0003KiL\u0008D\u0019P\\)\u0004P=\u0008d\u0013Q]l[\u00042\u0001_\u000ed\u0013Q]l[\u00044ZZC#\u001d\\\u000ed\u0013Q]l[\u00047ZZC#\u001d\\\u000bS\u0003O_l\u000bFh\u0003I\u000b\u0007F\u0018Z])\u0019\u001e\u0018d\u0013Q]lZ\u00046Z\\]%\rJ\u007fVIC-\u0003Hn\u0018Z\u0005P\u0017TEv\u0004\\+fl\u0006\\\u0011O^;7\u0008d\u0013Q]lZ\u00047\u0004F\u000eTB\u000ed\u0013Q]lX\u00046ZZC#\u001d\\\u000eH\u0014WT/\u001e\u0004c\u0013IP%\u0006W\u000ed\u0013Q]lX\u00047ZZC#\u001d\\\n\\+fV>\u0005SZ-`\u0012d\u0013Q]l[\u00046V\u000f\u0011}FCu\u0019JI\u0002N\u0012\u0006h\u0014WT/\u001e\u0006\\\u0011O^;7\u0001]\u0018d\u0013Q]lZ\u00044Z\\]%\rJ\u007fVIC-\u0003Hn\u0018Z\u0006D\u0017SR)\u0006\u0018d\u0013Q]lZ\u00046Z\\]%\rJ\u007fVIC-\u0003Hn\u0018Z";
			length = data.length();
			partLength = '\u0007';
			pos = -1;
			mask = 18;
			lastChunk = true;
		}
		STRINGS = decoded;
	}

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new AppStarter());
	}

	public Project3 getProject() {
		return project;
	}

	public void setProject(Project3 project) {
		this.project = project;
	}

	public HashMap<String, SceneObject> getObjectMap() {
		return objectsByName;
	}

	public HashMap<String, Group3> getPointMap() {
		return pointsByName;
	}

	public ArrayList<Group3> getPoints() {
		return project.getSheets();
	}

	public ArrayList<Group3> getPointItems() {
		return project.getSheets();
	}

	public PointEditorFrame(Project3 project, Group3 path) {
		String[] labels = STRINGS;
		setTitle(labels[7]);
		this.project = project;
		
		this.path = path;
		if (this.path == null) {
			String name = labels[32];
			name += getPointItems() == null ? 0 : getPointItems().size();
			name += 1;
			this.path = new Group3(project, getPointItems() == null ? 1 : getPointItems().size() + 1, name);
		}
		
		setAlwaysOnTop(true);
		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", labels[45], labels[51]));
		
		this.addWindowFocusListener(new ViewFocusListener(this, project));
		
		JPanel panel = new JPanel();
		contentPanel.add(panel, labels[29]);
		panel.setLayout(new MigLayout("", labels[2], labels[3]));
		
		objects = null;
		if (project != null) {
			objects = this.project.getItems();
		}

		panel.add(new JLabel(labels[10]), labels[23]);
		
		JTextField textField = new JTextField();
		textField.setText(this.path.getName());
		textField.setColumns(10);
		panel.add(textField, labels[8]);
		
		String[] names = null;
		if (objects != null) {
			names = new String[objects.size()];
			for (int i = 0; i < objects.size(); i++) {
				SceneObject object = objects.get(i);
				names[i] = object.getLabel();
				objectsByName.put(object.getLabel(), object);
				statesByName.put(object.getLabel(), object.getCoordinateSystem());
			}
		}
		JComboBox objectBox = names == null || names.length <= 0 ? new JComboBox() : new JComboBox(names);
		final JComboBox objectBoxA = objectBox;
		objectBox.addActionListener((e) -> {
			String item = (String) objectBoxA.getSelectedItem();
			SceneObject object = objectsByName.get(item);
			if (object instanceof Folder) {
				lastAngles = computeAngles(object, offset);
			} else {
				Matrix4 matrix = null;

				matrix = object.getMatrix();
				offset.set(matrix.m03, matrix.m13, matrix.m23);
				lastAngles = Angles.fromTransform(new Transform(matrix));
			}
		});

		panel.add(new JLabel(labels[26]), labels[42]);
		panel.add(objectBox, labels[52]);
		
		JButton btnAdd = new JButton(labels[25]);
		final JComboBox objectBoxB = objectBox;
		btnAdd.addActionListener((e) -> {
			String item = (String) objectBoxB.getSelectedItem();
			SceneObject object = objectsByName.get(item);

			ConfigStore state = new ConfigStore();
			if (object instanceof Body) {
				this.project.getEditor().removeConstraint((Constraint) object);
				if (this.project.getEditor().getSelection() == null) {
					return;
				}
				this.project.getEditor().attachBody((Body) object, this.project.getEditor().getSelection(), null);
				return;
			}
			;
			if (object instanceof Folder) {
				state.put(labels[54], object);
				if (this.project.getEditor().getSelection() != null) {
					this.project.getEditor().attachFolder((Folder) object, this.project.getEditor().getSelection());
				}
			}
			;
		});

		panel.add(btnAdd, labels[27]);

		JButton btnDetails = new JButton(labels[11]);
		final JComboBox objectBoxC = objectBox;
		btnDetails.addActionListener((e) -> {
			showDetails(objectBoxC);
		});

		panel.add(btnDetails, labels[0]);

		JLabel lblTurn = new JLabel(labels[40]);
		panel.add(lblTurn, labels[16]);

		String[] rotation = { "X", "Y", "Z" };
		JComboBox turnBox = new JComboBox(rotation);
		panel.add(turnBox, labels[24]);

		JLabel lblDistance = new JLabel(labels[43]);
		panel.add(lblDistance, labels[57]);

		valueField = new JTextField();
		panel.add(valueField, labels[38]);
		valueField.setColumns(10);
		valueField.setText("");

		JComboBox comboBox = new JComboBox();
		
		for (Unit unit: Unit.values()) {
			comboBox.addItem(unit);	
		}
		panel.add(comboBox, labels[31]);

		JLabel lblComment = new JLabel(labels[35]);
		panel.add(lblComment, labels[6]);

		commentField = new JTextField();
		panel.add(commentField, labels[12]);
		commentField.setColumns(10);

		JButton btnAdd_1 = new JButton(labels[1]);
		final JComboBox objectBoxD = objectBox;
		btnAdd_1.addActionListener((e) -> {
			int id = tableModel.getRowCount();
			String item = (String) objectBoxD.getSelectedItem();
			SceneObject object = objectsByName.get(item);

			double angles[] = null;
			Frame2 objLocation = new Frame2();
			if (object instanceof Folder) {
				angles = computeAngles(object, objLocation);
			} else {
				Matrix4 matrix = object.getMatrix();
				objLocation.set(matrix.m03, matrix.m13, matrix.m23);
				angles = Angles.fromTransform(new Transform(matrix));
			}

			double input = valueField.getText().isEmpty() ? 0 : Double.parseDouble(valueField.getText());
			Unit unit = (Unit)comboBox.getSelectedItem();
			long distance = (long)Unit.toDuration(input, unit);
			String note = commentField.getText();
			String selection = (String) turnBox.getSelectedItem();
			double update = 0;
			if (selection.equalsIgnoreCase("X"))
				update = (float) angles[0] - lastAngles[0];
			else if (selection.equalsIgnoreCase("Y"))
				update = (float) angles[1] - lastAngles[1];
			else if (selection.equalsIgnoreCase("Z"))
				update = (float) angles[2] - lastAngles[2];

			Frame2 frame = new Frame2();
			frame.set(objLocation.x - offset.x, objLocation.y - offset.y, objLocation.z - offset.z);

			Account account = new Account(id, this.path, frame.x, frame.y, frame.z, (float) (update), selection, distance, note);
			this.path.addPoint(account);
			double x, y, z;
			x = account.getPosition().x;
			y = account.getPosition().y;
			z = account.getPosition().z;
			Object row[] = { id, x, y, z, (float) (update) * 180.f / Math.PI, selection, FormHelper.formatDuration(distance), note };
			tableModel.addRow(row);

			offset.set(objLocation);
			lastAngles = angles;
		});

		panel.add(btnAdd_1, labels[36]);
		
		JScrollPane scrollPane = new JScrollPane();
		contentPanel.add(scrollPane, labels[4]);

		Object columnNames[] = { labels[53], labels[37], labels[13], labels[56], labels[14], labels[47], labels[18], labels[15] };
		tableModel = new PointTableModel(this, null, columnNames);

		if (this.path.getPoints().size() > 0) {
			for (Account account: this.path.getPoints()) {
				double x, y, z;
				x = account.getPosition().x;
				y = account.getPosition().y;
				z = account.getPosition().z;
				int id = account.getId();
				double rot = account.getAngle();
				String seq = account.getType();
				long duration = account.getDuration();
				String notes = account.getText();
				Object row[] = { id, x, y, z, rot, seq, FormHelper.formatDuration(duration), notes };
				tableModel.addRow(row);
			}
		}

		table = new PointTable(this, tableModel);
		
		scrollPane.setViewportView(table);
		table.addMouseListener(new MouseHandler2(this));

		JPanel panel_1 = new JPanel();
		contentPanel.add(panel_1, labels[30]);

		JButton btnDone = new JButton(labels[17]);
		btnDone.addActionListener((e) -> {
			this.path.setName(textField.getText());
			this.path.update();
			if(path == null) {
				if(getPointItems() != null) {
					project.addSheet(this.path);
				}
			} else {
				this.project.updateSheet(this.path);
			}
			applyTransforms();
			PointEditorFrame.this.setVisible(false);
		});
		panel_1.setLayout(new MigLayout("", labels[21], labels[9]));

		panel_1.add(btnDone, labels[46]);

		JButton btnCancel = new JButton(labels[58]);
		btnCancel.addActionListener((e) -> {
			applyTransforms();
			PointEditorFrame.this.setVisible(false);
		});

		panel_1.add(btnCancel, labels[33]);
	}

	private double[] computeAngles(SceneObject object, Frame2 objLocation) {
		Matrix4 matrix = ((Folder) object).getMatrix();
		double[] angles = null;

		Matrix4 local = object.getMatrix();
		objLocation.set(local.m03, local.m13, local.m23);
		angles = Angles.fromTransform(new Transform(matrix));
		
		return angles;
	}

	private void showDetails(JComboBox selectBodyComboBox) {
		String item = (String) selectBodyComboBox.getSelectedItem();
		SceneObject body = objectsByName.get(item);
		Matrix4 matrix = null;

		double[] angles = null;
		
		Frame2 objLocation = new Frame2();
		if (body instanceof Folder) {
			angles = computeAngles(body, objLocation);
		} else {
			matrix = body.getMatrix();
			objLocation.set(matrix.m03, matrix.m13, matrix.m23);
			angles = Angles.fromTransform(new Transform(matrix));
		}
		
		Vector3 pos = DefaultTransform.toView(objLocation.x, objLocation.y, objLocation.z);

		String[] labels = STRINGS;
		JFrame frame = new JFrame(labels[49]);

		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		frame.getContentPane().setLayout(new MigLayout("", labels[28], labels[55]));

		JPanel panel = new JPanel();
		panel.setLayout(new MigLayout("", labels[45], labels[44]));
		panel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.LOWERED, Color.DARK_GRAY, null), labels[11], TitledBorder.CENTER, TitledBorder.TOP, null, null));;
		frame.getContentPane().add(panel, labels[22]);
		
		panel.add(new JLabel(labels[34]), labels[23]);
		
		JTextField textField = new JTextField();
		textField.setText("" + FormHelper.truncateToThousandths(pos.x));
		textField.setColumns(10);
		panel.add(textField, labels[39]);

		JTextField textField_1 = new JTextField();
		textField_1.setText("" + FormHelper.truncateToThousandths(pos.y));
		textField_1.setColumns(10);
		panel.add(textField_1, labels[50]);

		JTextField textField_2 = new JTextField();
		textField_2.setText("" + FormHelper.truncateToThousandths(pos.z));
		textField_2.setColumns(10);
		panel.add(textField_2, labels[19]);

		panel.add(new JLabel(labels[41]), labels[59]);

		JTextField textField_3 = new JTextField();
		textField_3.setText("" + FormHelper.truncateToThousandths(angles[0] * 180 / Math.PI));
		textField_3.setColumns(10);
		panel.add(textField_3, labels[20]);

		JTextField textField_4 = new JTextField();
		textField_4.setText("" + FormHelper.truncateToThousandths(angles[1] * 180 / Math.PI));
		textField_4.setColumns(10);
		panel.add(textField_4, labels[48]);

		JTextField textField_5 = new JTextField();
		textField_5.setText("" + FormHelper.truncateToThousandths(angles[2] * 180 / Math.PI));
		textField_5.setColumns(10);
		panel.add(textField_5, labels[5]);

		frame.pack();
		frame.setVisible(true);
	}

	private void applyTransforms() {
		for (int i = 0; i < objects.size(); i++) {
			SceneObject object = objects.get(i);
			Transform transform = null;
			ConfigStore state = statesByName.get(object.getLabel());
			transform = new Transform();
			transform.setIdentity();
			object.applyTransform(transform, state, true, true, true, true);
		}
	}

	@Override
	public boolean handleKey(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_CONTROL:
			return true;
		}
		return true;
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
}
