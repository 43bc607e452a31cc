package unnamed;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/** Selects the key field's text when it gets the focus, so that a typed key replaces the sample. */
class KeyFieldFocusListener extends FocusAdapter {
	private final ConfigDialog dialog;

	KeyFieldFocusListener(ConfigDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void focusGained(FocusEvent event) {
		dialog.keyField.selectAll();
	}
}
