package unnamed;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;
import Sandbox.Graphics2;

class TableMouseListener2 implements MouseListener {
	final PointEditor dialog;

	/** Decodes the strings. **/
	private static final String[] labels;
	static {
		{
			final String[] decoded = new String[27];
			int count = 0;
			String substring = "\u0000clX3\u0019\u00088`iX\u007fu^k\u0003\u0008`q\u0004\u000cdl@\u0008\u0008pg@-%\u001d/\u0006\u0018dkW:(\u00128`iX\u007fu^j%7\u0014nh\u0019)jrL\u0008\u0008pg@-%\u001d/\u0003\u0008`q\u0003\u001aaa\n\u0000X^S-+\u0009\u0006^X\u0004\u0000X^i\u000e8`iX\u007fu^k)bF03\u0006\u0003\u001aaa\u0011\u000cdl@\u007f%\n{qmQ\u007f4\u00112kq\u0012\u0009`h[)!^/mlG\u007f4\u00112kq\u000b\u00088`iX\u007fv^k\u0004\u0000X^i\u0001x\u0004\u000cdl@\u0008\u001fpwU+-\u00115\u00088`iX\u007ft^k\u00088`iX\u007ft^k\u0006\u0018`k@:6\u0005\u0008jp@7";
			int length = "\u0000clX3\u0019\u00088`iX\u007fu^k\u0003\u0008`q\u0004\u000cdl@\u0008\u0008pg@-%\u001d/\u0006\u0018dkW:(\u00128`iX\u007fu^j%7\u0014nh\u0019)jrL\u0008\u0008pg@-%\u001d/\u0003\u0008`q\u0003\u001aaa\n\u0000X^S-+\u0009\u0006^X\u0004\u0000X^i\u000e8`iX\u007fu^k)bF03\u0006\u0003\u001aaa\u0011\u000cdl@\u007f%\n{qmQ\u007f4\u00112kq\u0012\u0009`h[)!^/mlG\u007f4\u00112kq\u000b\u00088`iX\u007fv^k\u0004\u0000X^i\u0001x\u0004\u000cdl@\u0008\u001fpwU+-\u00115\u00088`iX\u007ft^k\u00088`iX\u007ft^k\u0006\u0018`k@:6\u0005\u0008jp@7".length();
			char c = '\u0006';
			int key = 7;
			boolean secondPart = false;
			int n2 = -1;
			while (true) {
				n2++;
				final char[] charArray = substring.substring(n2, n2 + c).toCharArray();
				int n5 = 0;
				// the first char is decoded before the length is checked
				do {
					int mask;
					switch (n5 % 7) {
					case 0:
						mask = 92;
						break;
					case 1:
						mask = 2;
						break;
					case 2:
						mask = 2;
						break;
					case 3:
						mask = 51;
						break;
					case 4:
						mask = 88;
						break;
					case 5:
						mask = 67;
						break;
					default:
						mask = 121;
						break;
					}
					charArray[n5] = (char) (charArray[n5] ^ (key ^ mask));
					++n5;
				} while (n5 < charArray.length);
				decoded[count++] = new String(charArray).intern();
				if ((n2 += c) < length) {
					c = substring.charAt(n2);
					continue;
				}
				if (secondPart) {
					break;
				}
				// the remaining labels come from a second string with another key
				substring = "\u001eD\u000c\u0003jbQ#+T!`fP!";
				length = "\u001eD\u000c\u0003jbQ#+T!`fP!".length();
				c = '\u0002';
				key = 13;
				secondPart = true;
				n2 = -1;
			}
			labels = decoded;
		}
	}

	TableMouseListener2(PointEditor dialog) {
		this.dialog = dialog;
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
	}

	@Override
	public void mousePressed(MouseEvent evt) {
		final boolean ready = SampleTableFrame.isReady();
		new Graphics2(evt.getX(), evt.getY());
		switch (evt.getButton()) {
		case 1:
			if (!ready) {
				break;
			}
			return;
		case 3:
			break;
		default:
			return;
		}
		final int selectedRow = this.dialog.table.getSelectedRow();
		final int selectedColumn = this.dialog.table.getSelectedColumn();
		final Account pointItem = this.dialog.sheet.points
				.get(selectedRow);
		if (selectedColumn == (int) this.dialog.columnIndex
				.get(TableMouseListener2.labels[18])) {
			final String string = TableMouseListener2.labels[15];
			final int showConfirmDialog = JOptionPane.showConfirmDialog(
					this.dialog, string,
					TableMouseListener2.labels[26], 0);
			if (showConfirmDialog != 0) {
				return;
			}
			this.dialog.tableModel.removeRow(selectedRow);
			this.dialog.sheet.removePoint(pointItem);
			// renumber the remaining points; when ready the first one is taken before hasNext is checked
			int i = 0;
			final Iterator<Account> iterator = this.dialog.sheet.getPoints().iterator();
			boolean checkNext = ready;
			while (true) {
				if (checkNext) {
					if (!iterator.hasNext()) {
						break;
					}
					checkNext = false;
				} else {
					final Account next = iterator.next();
					next.setId(i);
					this.dialog.tableModel.setValueAt(i, i, 0);
					++i;
					checkNext = true;
				}
			}
			if (ready) {
				return;
			}
		}

		if (selectedColumn != (int) this.dialog.columnIndex.get(TableMouseListener2.labels[19])) {
			return;
		}
		final JFrame jFrame = new JFrame(TableMouseListener2.labels[14]);
		final JPanel root = new JPanel();
		final JPanel jPanel = new JPanel();
		root.add(jPanel, TableMouseListener2.labels[23]);
		jPanel.setLayout(new MigLayout("", TableMouseListener2.labels[10],
				TableMouseListener2.labels[11]));
		jPanel.setBorder(new TitledBorder(new EtchedBorder(1, Color.DARK_GRAY, null),
				TableMouseListener2.labels[3], 2, 2, null, null));
		jPanel.add(new JLabel(TableMouseListener2.labels[20]), TableMouseListener2.labels[21]);
		final long duration = pointItem.getDuration();
		final Unit durationUnit = FormHelper.largestTimeUnit(duration);
		final double n = duration / Unit.toBaseUnits(1, durationUnit);
		final JTextField editor = new JTextField();
		editor.setText(new StringBuilder().append(n).toString());
		editor.setColumns(10);
		jPanel.add(editor, TableMouseListener2.labels[12]);
		final JComboBox<Unit> box = new JComboBox<>(Unit.values());
		box.setSelectedItem(durationUnit);
		jPanel.add(box, TableMouseListener2.labels[16]);
		final String[] items = { TableMouseListener2.labels[2], TableMouseListener2.labels[13], TableMouseListener2.labels[7] };
		final JComboBox<String> box2 = new JComboBox<>(items);
		jPanel.add(box2, TableMouseListener2.labels[6]);
		final JPanel jPanel2 = new JPanel();
		root.add(jPanel2, TableMouseListener2.labels[24]);
		final JButton button = new JButton(TableMouseListener2.labels[25]);
		button.addActionListener(actionEvent -> {
			final boolean readyNow = SampleTableFrame.isReady();
			final double double1 = Double.parseDouble(editor.getText());
			final Unit u = (Unit) box.getSelectedItem();
			final long amount = (long) Unit.toBaseUnits(double1, u);
			final String selectedItem = (String) box2.getSelectedItem();
			long newDuration = 0L;
			if (selectedItem.equals(TableMouseListener2.labels[8])) {
				newDuration = amount;
				if (readyNow) {
					pointItem.setDuration(newDuration);
					this.dialog.tableModel.setValueAt(FormHelper.formatDuration(newDuration), selectedRow, selectedColumn);
					jFrame.setVisible(false);
					return;
				}
			}
			if (selectedItem.equals(TableMouseListener2.labels[9])) {
				newDuration = pointItem.getDuration() + amount;
				if (readyNow) {
					pointItem.setDuration(newDuration);
					this.dialog.tableModel.setValueAt(FormHelper.formatDuration(newDuration), selectedRow, selectedColumn);
					jFrame.setVisible(false);
					return;
				}
			}
			if (selectedItem.equals(TableMouseListener2.labels[4])) {
				newDuration = pointItem.getDuration() - amount;
			}
			pointItem.setDuration(newDuration);
			this.dialog.tableModel.setValueAt(FormHelper.formatDuration(newDuration), selectedRow, selectedColumn);
			jFrame.setVisible(false);
		});
		jPanel2.setLayout(new MigLayout("", TableMouseListener2.labels[17],
				TableMouseListener2.labels[0]));
		jPanel2.add(button, TableMouseListener2.labels[22]);
		final JButton button2 = new JButton(TableMouseListener2.labels[5]);
		button2.addActionListener(actionEvent -> jFrame.setVisible(false));
		jPanel2.add(button2, TableMouseListener2.labels[1]);
		jFrame.setAlwaysOnTop(true);
		jFrame.setBounds(100, 100, 450, 200);
		jFrame.add(root);
		jFrame.setLocationRelativeTo(null);
		jFrame.setDefaultCloseOperation(2);
		jFrame.setVisible(true);
	}

	@Override
	public void mouseReleased(MouseEvent arg0) {
	}

	@Override
	public void mouseEntered(MouseEvent arg0) {
	}

	@Override
	public void mouseExited(MouseEvent arg0) {
	}

}
