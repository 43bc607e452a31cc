package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import Sandbox.Point3;
import net.miginfocom.swing.MigLayout;

/** A row of X, Y and Z fields under a title that edits a point and tells its listeners each new value. */
public class PointField extends JPanel {
	private static final long serialVersionUID = 1L;
	private final JSpinner[] fields = new JSpinner[3];
	private final List<Consumer<Point3>> listeners = new CopyOnWriteArrayList<>();
	private boolean updating;

	public PointField(String title) {
		this(title, true);
	}

	/** @param signed whether values below zero may be entered (not for sizes) */
	public PointField(String title, boolean signed) {
		setLayout(new MigLayout("insets 0", "[][grow][][grow][][grow]", "[][]"));
		add(new JLabel(title), "span 6,wrap");
		String[] axes = { "X", "Y", "Z" };
		for (int i = 0; i < 3; i++) {
			fields[i] = new JSpinner(new SpinnerNumberModel(Double.valueOf(0.0), signed ? null : 0.0, null, 0.1));
			fields[i].addChangeListener(e -> changed());
			add(new JLabel(axes[i]));
			add(fields[i], "growx");
		}
	}

	/** Shows the point in the fields, without telling the listeners. */
	public void setSource(Point3 point) {
		if (point == null)
			return;
		updating = true;
		try {
			fields[0].setValue(point.x);
			fields[1].setValue(point.y);
			fields[2].setValue(point.z);
		} finally {
			updating = false;
		}
	}

	/** The point the fields hold. */
	public Point3 getValue() {
		return new Point3(value(0), value(1), value(2));
	}

	public boolean addListener(Consumer<Point3> listener) {
		return listeners.add(listener);
	}

	public boolean removeListener(Consumer<Point3> listener) {
		return listeners.remove(listener);
	}

	private double value(int i) {
		return ((Number) fields[i].getValue()).doubleValue();
	}

	private void changed() {
		if (updating)
			return;
		Point3 point = getValue();
		for (Consumer<Point3> listener : listeners)
			listener.accept(point);
	}
}
