package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Clears a FilterPanel's placeholder when its field gets the focus, and puts it back when left empty. */
class FocusHandler extends FocusAdapter {
	private final FilterPanel panel;

	FocusHandler(FilterPanel panel) {
		this.panel = panel;
	}

	@Override
	public void focusGained(FocusEvent e) {
		if (panel.input.getText().equals(panel.placeholder))
			panel.input.setText("");
	}

	@Override
	public void focusLost(FocusEvent e) {
		if (panel.input.getText().trim().isEmpty())
			panel.input.setText(panel.placeholder);
	}
}
