package unnamed;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

import Sandbox.Point3;
import Sandbox.Vector3;
import net.miginfocom.swing.MigLayout;

/**
 * Panel for editing the position and size of a {@link BoundingBox}.
 *
 */
public class TransformPanel extends JPanel implements KeyHandler {
	private Component target;
	private JPopupMenu popup;
	private BoundingBox value;

	private final List<Consumer<BoundingBox>> listeners;
	private static final String[] strings;
	static {
		String[] decoded = new String[13];
		int count = 0;
		String packed = "\u0018\u001aaYGG\u001cISlY\u000e\u0011R\u0003_\u007f\\\u0000\u001eH";
		int packedLength = packed.length();
		char partLength = '\u0015';
		int index = -1;
		int key = 17;
		boolean lastPart = false;
		// Each part is preceded by a character holding its length.
		while (true) {
			index++;
			decoded[count++] = decode(packed.substring(index, index + partLength), key);
			index += partLength;
			if (index < packedLength) {
				partLength = packed.charAt(index);
			} else if (lastPart) {
				break;
			} else {
				// Continue with the second packed string.
				lastPart = true;
				packed = "\u00181Yz\">s=~N{>wi(?Bg 8o7\u0008\u00096Ccf5r\"\u00089;@xfg=h\r\u000f0Er)%pz-Ou*2\u0006\u0019;B`#%\u00129;@xfg=j~\u001e4w{z(1[l\u00129;@xfg=k~\u001e4w{z(1[l\u000c\u00019^{1\nF=,Cc\u001b\u00129;@xfg=i~\u001e4w{z(1[l\u0003\u00181T\u0004\u00097Vq\u0008\u0001\u0003wI\u001d\nF\u0007";
				packedLength = packed.length();
				partLength = '\u0016';
				index = -1;
				key = 48;
			}
		}
		strings = decoded;
	}

	private static String decode(String part, int key) {
		char[] chars = part.toCharArray();
		int pos = 0;
		do {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 106;
				break;
			case 1:
				mask = 110;
				break;
			case 2:
				mask = 28;
				break;
			case 3:
				mask = 36;
				break;
			case 4:
				mask = 118;
				break;
			case 5:
				mask = 103;
				break;
			default:
				mask = 45;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ (key ^ mask));
			pos++;
		} while (pos < chars.length);
		return new String(chars).intern();
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new PreviewLauncher());
	}

	public TransformPanel(Component parent, BoundingBox start, boolean enabled) {
		this(parent, strings[1], start, enabled);
	}

	public TransformPanel(Component parent, String title, BoundingBox start, boolean enabled) {
		Config[] configs = DialogUtil.getConfigs();

		value = new BoundingBox();
		listeners = new CopyOnWriteArrayList<>();
		target = parent;
		if (start == null) {
			value.includeXYZ(-1.0, -1.0, -1.0);
			value.includeXYZ(1.0, 1.0, 1.0);
			if (configs == null) {
				setValue(start);
			}
		} else {
			setValue(start);
		}

		setBorder(BorderFactory.createTitledBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5), title));
		setLayout(new MigLayout("", strings[8], strings[12]));

		PointField translate = new PointField(strings[5]);
		translate.setSource(value.getCenter());
		translate.addListener(this::applyMirror);
		add(translate, strings[6]);

		PointField newLr = new PointField(strings[11], false);
		newLr.addListener(this::applyScale);
		newLr.setSource(value.getScale());
		add(newLr, strings[7]);

		JCheckBox newCheckBox = new JCheckBox(strings[4]);
		newCheckBox.setEnabled(false);
		add(newCheckBox, strings[3]);

		checkBox = new JCheckBox(strings[2], enabled);
		add(checkBox, strings[0]);

		textField = new JTextField();
		textField.setText(strings[10]);
		add(textField, strings[9]);
		textField.setColumns(10);

		checkBox.addActionListener(this::onCheckToggled);
	}

	public synchronized void setValue(BoundingBox newValue) {
		value = newValue;
		notifyListeners();
	}

	private void onCheckToggled(ActionEvent e) {
		notifyListeners();
	}

	/**
	 * Signal all listeners that boundingbox has been changed.
	 */
	private void notifyListeners() {
		Config[] configs = DialogUtil.getConfigs();
		Iterator<Consumer<BoundingBox>> iterator = listeners.iterator();

		boolean checkFirst = configs != null;
		while (!checkFirst || iterator.hasNext()) {
			checkFirst = true;
			iterator.next().accept(value.copy());
		}
	}

	public boolean addListener(Consumer<BoundingBox> listener) {
		return listeners.add(listener);
	}

	public boolean removeListener(Consumer<BoundingBox> listener) {
		return listeners.remove(listener);
	}

	/**
	 * Shift the current boundingbox by the offset between its center and the
	 * given point and notify listeners.
	 * 
	 * @param direction Target point.
	 */
	private void applyMirror(Point3 direction) {
		BoundingBox result = new BoundingBox();
		Vector3 vec = VectorMath.difference(direction, value.getCenter());
		Point3 max = value.getMax();

		result.include(VectorMath.offset(value.getMin(), vec));
		result.include(VectorMath.offset(max, vec));

		setValue(result);
	}

	/**
	 * Rebuild the boundingbox around its current center with the given size.
	 */
	private void applyScale(Point3 scale) {
		BoundingBox result = new BoundingBox();
		Point3 center = value.getCenter();
		Vector3 half = new Vector3(scale);
		half.scale(0.5);

		Point3 p1 = VectorMath.offset(center, half);
		Point3 p0 = VectorMath.subtract(center, half);

		result.include(p0);
		result.include(p1);
		setValue(result);
	}

	/**
	 * Get the state of the check box.
	 */
	public boolean isChecked() {
		return checkBox.isSelected();
	}

	/**
	 * Show/hide transformation panel and register/unregister it with main
	 * window for keyboard events.
	 */
	@Override
	public void setVisible(boolean stat) {
		Config[] configs = DialogUtil.getConfigs();
		MainWindow4 w = MainWindow4.getInstance();

		if (stat == true) {
			if (w != null) {
				w.register(this);
			}
			if (target == null || !target.isVisible()) {
				return;
			}
			Point location = target.getLocationOnScreen();
			popup = new JPopupMenu();
			popup.add(this);
			popup.show(target, location.x + 5, location.y + 5);
			popup.addPopupMenuListener(new PopupCloseListener(this));
			if (configs != null) {
				return;
			}
		}

		if (w != null) {
			w.unregister(this);
		}
		if (popup != null) {
			popup.setVisible(false);
		}
	}

	@Override
	public boolean handleKey(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_ESCAPE:
			return false;
		}
		return true;
	}
	private JCheckBox checkBox;
	private JTextField textField;

}
