package unnamed;

import annotations.NonNull;

import Sandbox.Point3;
import Sandbox.Point32;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class SettingsPanel3 extends JPanel {

	private static final String[] strings;

	/*
	 * ============================================================ Fields ============================================================
	 */
	@NonNull
	private final Column2[] items;

	@NonNull
	private final ComboBoxModel<Column2> model;

	private int indexOfItem(long value) {
		for (int i = 0; i < items.length; ++i)
			if (value == items[i].getScale())
				return i;

		return 0;
	}

	private SceneBranch listener;

	private JLabel idLabel, nameLabel, typeLabel, descriptionLabel, optionLabel;

	private JComboBox<Column2> itemCombo;

	private JCheckBox enabledBox;

	private JLabel unitLabel;
	private JComboBox unitCombo;

	private boolean updating = false;

	public void setUpdating(boolean value) {
		updating = value;
	}

	public boolean isUpdating() {
		return updating;
	}

	public boolean isEnabledSelected() {
		return enabledBox.isSelected();
	}

	/**
	 * Creates the panel; the listener is notified when a setting is changed
	 */
	public SettingsPanel3(@NonNull SceneBranch listener) {

		this.listener = listener;

		setLayout(new MigLayout("", strings[13], strings[1]));

		idLabel = new JLabel(strings[9]);
		add(idLabel, strings[7]);

		nameLabel = new JLabel(strings[3]);
		add(nameLabel, strings[10]);

		typeLabel = new JLabel(strings[11]);
		add(typeLabel, strings[0]);

		descriptionLabel = new JLabel(strings[15]);
		add(descriptionLabel, strings[14]);

		optionLabel = new JLabel(strings[4]);
		add(optionLabel, strings[12]);

		items = new Column2[] { Column2.createDefault(), Column2.create(new Point3()), Column2.create(new Point32()) };
		model = new DefaultComboBoxModel<>(items);

		itemCombo = new JComboBox<>(model);
		itemCombo.addActionListener(e -> {

			if (isUpdating())
				return;

			this.listener.settingsChanged();
		});

		add(itemCombo, strings[5]);

		enabledBox = new JCheckBox(strings[8]);
		enabledBox.addActionListener(e -> {
			if (isUpdating())
				return;

			this.listener.settingsChanged();
		});
		add(enabledBox, strings[16]);

		unitLabel = new JLabel(strings[17]);
		add(unitLabel, strings[6]);

		unitCombo = new JComboBox<>();
		unitCombo.setModel(new DefaultComboBoxModel<>(LengthUnit.values()));
		unitCombo.setSelectedItem(LengthUnit.METRE);
		unitCombo.addActionListener(e -> {

			if (isUpdating())
				return;

			this.listener.settingsChanged();
		});

		add(unitCombo, strings[2]);

		showRecord(null);

	}

	public long getSelectedValue() {
		int index = itemCombo.getSelectedIndex();
		if (index == -1)
			index = 0;
		return items[index].getScale();
	}

	public LengthUnit getSelectedUnit() {
		return (LengthUnit) unitCombo.getSelectedItem();
	}

	public void showRecord(ModelItem record) {

		if (isUpdating())
			return;

		if (record == null) {
			idLabel.setVisible(false);
			nameLabel.setVisible(false);

			typeLabel.setVisible(false);
			descriptionLabel.setVisible(false);

			optionLabel.setVisible(false);
			itemCombo.setVisible(false);

			enabledBox.setVisible(false);

			unitLabel.setVisible(false);
			unitCombo.setVisible(false);

			return;
		}

		String name = record.getFullLabel(false);

		idLabel.setVisible(true);

		nameLabel.setVisible(true);
		nameLabel.setText(name != null ? name : "");

		typeLabel.setVisible(true);

		descriptionLabel.setVisible(true);
		descriptionLabel.setText(record.getLabel() != null ? record.getLabel() : "");

		Folder shape = record.getShape();

		optionLabel.setVisible(shape != null);

		itemCombo.setVisible(shape != null);
		setUpdating(true);
		itemCombo.setSelectedIndex(indexOfItem(record.getScale()));
		setUpdating(false);

		enabledBox.setVisible(shape != null);
		enabledBox.setEnabled(true);

		setUpdating(true);
		enabledBox.setSelected(record.isEnabled());
		setUpdating(false);

		unitLabel.setVisible(shape != null);
		unitCombo.setVisible(shape != null);
		enabledBox.setEnabled(true);
		setUpdating(true);
		unitCombo.setSelectedItem(record.getUnit());
		setUpdating(false);
	}

	// Decodes the string table
	static {
		String[] decoded = new String[18];
		int count = 0;
		String data = "L\u0013\"\u001eh\u0005)\u001e\nt+\u0015/\u0013hRr-\u0013\u000eL\u0013\"\u001eh\u0004)\u001bZ)\u0000'Bq\u0001\u0002\n\u007f\u0004+\u0011!F`@\u0018t\u000eL\u0013\"\u001eh\u0004)\u001dZ)\u0000'Bq\u0008L\u0013\"\u001eh\u0005)\u001b\u0008L\u0013\"\u001eh\u0005)\u001f\u0007j\u0018/\u0010$Pm\u0005a\u0017#\u0017r";
		int dataLength = data.length();
		int partLength = 8;
		int position = -1;
		int key = 19;
		boolean lastBlock = false;

		while (true) {
			position++;
			char[] chars = data.substring(position, position + partLength).toCharArray();

			// Each character is XORed with the block key and a rotating value
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 60;
					break;
				case 1:
					mask = 101;
					break;
				case 2:
					mask = 93;
					break;
				case 3:
					mask = 97;
					break;
				case 4:
					mask = 91;
					break;
				case 5:
					mask = 38;
					break;
				default:
					mask = 26;
					break;
				}

				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);

			decoded[count++] = new String(chars).intern();

			position += partLength;
			if (position < dataLength) {
				partLength = data.charAt(position);
				continue;
			}

			if (lastBlock) {
				strings = decoded;
				break;
			}

			data = "`?\u000e2D(\u00053\u0006O;\u0000;\u0008#\u0008`?\u000e2D)\u00051\u0008X\u000799\u0016vR^\u0008`?\u000e2D(\u00052\u0001.\u0008`?\u000e2D(\u00050\u0005V4\u000b*^";
			dataLength = data.length();
			partLength = 8;
			position = -1;
			key = 63;
			lastBlock = true;
		}
	}
}
