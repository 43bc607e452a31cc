package unnamed;

import java.util.ResourceBundle;
import java.util.function.Consumer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import Sandbox.Point3;
import net.miginfocom.swing.MigLayout;

/** A row (or column) of fields for the X, Y (and Z) of a point, labelled from the bundle; edits reach the listener. */
public class CoordinateInputPanel extends JPanel {
	private static final String[] AXES = { "X", "Y", "Z" };
	private final JTextField[] fields;
	private final Consumer<Point3> listener;

	/**
	 * @param bundle the texts (keys coordinate.x/y/z; the axis letter when absent), vertical one field a line,
	 *               format how many coordinates, access whether they can be edited, listener told of each
	 *               valid edit (may be null)
	 */
	public CoordinateInputPanel(ResourceBundle bundle, boolean vertical, PositionFormat format, Campaign.Access access,
			Consumer<Point3> listener) {
		super(new MigLayout("insets 0", vertical ? "[][grow]" : "", ""));
		this.listener = listener;
		fields = new JTextField[format.getCount()];
		for (int i = 0; i < fields.length; i++) {
			String key = "coordinate." + AXES[i].toLowerCase();
			add(new JLabel(bundle != null && bundle.containsKey(key) ? bundle.getString(key) : AXES[i]));
			fields[i] = new JTextField(10);
			fields[i].setEditable(access == Campaign.Access.ENABLED);
			fields[i].addActionListener(e -> fireChange());
			add(fields[i], vertical ? "growx, wrap" : "growx");
		}
	}

	/** Shows the point's coordinates. */
	public void setCoordinate(Point3 point) {
		double[] values = { point.x, point.y, point.z };
		for (int i = 0; i < fields.length; i++)
			fields[i].setText(String.valueOf(values[i]));
	}

	/** The point typed in (Z 0 when only two are shown), or null while a field holds no number. */
	public Point3 getCoordinate() {
		double[] values = new double[3];
		try {
			for (int i = 0; i < fields.length; i++)
				values[i] = Double.parseDouble(fields[i].getText().trim());
		} catch (NumberFormatException e) {
			return null;
		}
		return new Point3(values[0], values[1], values[2]);
	}

	private void fireChange() {
		Point3 point = getCoordinate();
		if (point != null && listener != null)
			listener.accept(point);
	}
}
