package unnamed;

import java.awt.Dimension;
import java.util.List;
import java.util.Locale;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** Sizes and value formatting of the settings controls: fills a length table in the current length unit. */
public final class SliderFormatter {

	/** The default size of a settings panel. */
	public static final Dimension panelSize = new Dimension(300, 200);
	public static final int borderTop = 5;
	public static final int borderLeft = 5;

	private SliderFormatter() {
	}

	/** Shows the slider's value in its tooltip as it moves. */
	public static void install(javax.swing.JSlider slider) {
		install(slider, value -> value);
	}

	/** Shows the slider's value, as the format makes it (a length with its unit), in its tooltip as it moves. */
	public static void install(javax.swing.JSlider slider, java.util.function.IntFunction<Object> format) {
		slider.setToolTipText(String.valueOf(format.apply(slider.getValue())));
		slider.addChangeListener(e -> slider.setToolTipText(String.valueOf(format.apply(slider.getValue()))));
	}

	/** Shows the slider's value, as the function makes it, in its tooltip as it moves. */
	public static void attach(javax.swing.JSlider slider, java.util.function.Function<Integer, ?> format) {
		install(slider, value -> format.apply(value));
	}

	/** A length in metres as text in the current unit. */
	public static String format(double metres) {
		LengthUnit unit = LengthUnit.current();
		return String.format(Locale.ROOT, "%.3f", metres / unit.getFactor());
	}

	/** Fills the table (number, length in the current unit, length in metres) with the rows of the settings. */
	public static void configure(Globals globals, JTable table) {
		DefaultTableModel model = (DefaultTableModel) table.getModel();
		model.setRowCount(0);
		if (globals == null)
			return;
		List<Double> values = globals.getRows().getValues();
		for (int i = 0; i < values.size(); i++) {
			double v = values.get(i);
			model.addRow(new Object[] { i + 1, format(v), v });
		}
	}
}
