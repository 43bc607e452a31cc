package unnamed;

import java.util.List;

import javax.swing.JComponent;

/** One element of a property sheet (a row or a group of rows), which builds its Swing control and describes itself in text. */
public interface DrawingItem {

	/** The control of this element. */
	JComponent createComponent();

	/** Adds the lines describing this element, indented by the depth, to the parts. */
	void appendDescription(List<String> parts, int depth);

	/** The indentation of a description line at the depth. */
	static String indent(int depth) {
		return "  ".repeat(Math.max(0, depth));
	}
}
