package unnamed;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

/**
 * While an input field has the focus it takes the main window's keys (registered with MainWindow4's key handlers)
 * and shows InputTextField's highlight colour; it gives both back when the focus leaves.
 */
class FieldFocusHandler implements FocusListener {
	private final JTextField field;
	private final KeyHandler handler;
	private Color background;

	FieldFocusHandler(JTextField field, KeyHandler handler) {
		this.field = field;
		this.handler = handler;
	}

	@Override
	public void focusGained(FocusEvent e) {
		MainWindow4.getRegistry().register(handler);
		if (InputTextField.highlightColor != null) {
			background = field.getBackground();
			field.setBackground(InputTextField.highlightColor);
		}
	}

	@Override
	public void focusLost(FocusEvent e) {
		MainWindow4.getRegistry().unregister(handler);
		if (background != null) {
			field.setBackground(background);
			background = null;
		}
	}
}
