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
		String data = "";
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
			data = "";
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
		return project.getPages();
	}

	public ArrayList<Group3> getPointItems() {
		return project.getPages();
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
			objects = this.project.getSceneObjects();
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
				names[i] = object.getName();
				objectsByName.put(object.getName(), object);
				statesByName.put(object.getName(), object.getConfig());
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

				matrix = object.getLocalMatrix();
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
				this.project.getController().removeConstraint((Constraint) object);
				if (this.project.getController().getActiveParent() == null) {
					return;
				}
				this.project.getController().attachBody((Body) object, this.project.getController().getActiveParent(), null);
				return;
			}
			;
			if (object instanceof Folder) {
				state.put(labels[54], object);
				if (this.project.getController().getActiveParent() != null) {
					this.project.getController().attachFolder((Folder) object, this.project.getController().getActiveParent());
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

		String[] rotation = { "", "", "" };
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
				Matrix4 matrix = object.getLocalMatrix();
				objLocation.set(matrix.m03, matrix.m13, matrix.m23);
				angles = Angles.fromTransform(new Transform(matrix));
			}

			double input = Double.parseDouble(valueField.getText());
			Unit unit = (Unit)comboBox.getSelectedItem();
			long distance = (long)Unit.convert(input, unit);
			String note = commentField.getText();
			String selection = (String) turnBox.getSelectedItem();
			double update = 0;
			if (selection.equalsIgnoreCase(""))
				update = (float) angles[0] - lastAngles[0];
			else if (selection.equalsIgnoreCase(""))
				update = (float) angles[1] - lastAngles[1];
			else if (selection.equalsIgnoreCase(""))
				update = (float) angles[2] - lastAngles[2];

			Frame2 frame = new Frame2();
			frame.set(objLocation.x - offset.x, objLocation.y - offset.y, objLocation.z - offset.z);

			Account account = new Account(id, this.path, frame.x, frame.y, frame.z, (float) (update), selection, distance, note);
			this.path.addAccount(account);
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

		if (this.path.getAccounts().size() > 0) {
			for (Account account: this.path.getAccounts()) {
				double x, y, z;
				x = account.getPosition().x;
				y = account.getPosition().y;
				z = account.getPosition().z;
				String id = account.getId();
				double rot = account.getRotation();
				String seq = account.getSequence();
				long duration = account.getDuration();
				String notes = account.getNote();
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
			this.path.save();
			if(path == null) {
				if(getPointItems() != null) {
					project.addPage(this.path);
				}
			} else {
				this.project.removePage(this.path);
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
		Matrix4 matrix = ((Folder) object).getSpace().getMatrix();
		double[] angles = null;

		Matrix4 local = object.getWorldMatrix();
		objLocation.set(local.m03, local.m13, local.m23);
		angles = Angles.fromTransform(new Transform(matrix));
		
		return angles;
	}

	private void showDetails(JComboBox selectBodyComboBox) {
		String item = (String) selectBodyComboBox.getSelectedItem();
		SceneObject body = objectsByName.get(item);
		body.setOrigin(new Point3());
		Matrix4 matrix = null;

		double[] angles = null;
		
		Frame2 objLocation = new Frame2();
		if (body instanceof Folder) {
			angles = computeAngles(body, objLocation);
		} else {
			matrix = body.getWorldMatrix();
			objLocation.set(matrix.m03, matrix.m13, matrix.m23);
			angles = Angles.fromTransform(new Transform(matrix));
		}
		
		Vector3 pos = DefaultTransform.fromComponents(objLocation.x, objLocation.y, objLocation.z);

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
			ConfigStore state = statesByName.get(object.getName());
			transform = new Transform();
			transform.setIdentity();
			object.apply(transform, state, true, true, true, true);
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
