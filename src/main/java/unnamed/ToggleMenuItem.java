/*
 * Check box menu item that mirrors a ToggleState: text and check mark are read from it, and a
 * single left press passes the inverted state to its callback and then re-reads it.
 */
package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;

final class ToggleMenuItem extends JCheckBoxMenuItem {

	final ToggleState binding;

	ToggleMenuItem(ToggleState binding) {
		super();
		this.binding = binding;

		syncWithSource();
	}

	private void syncWithSource() {
		setText(binding.getText());
		setSelected(binding.isSelected());
	}

	@Override
	protected void processMouseEvent(MouseEvent e) {
		Config[] gm = PopupMenuBuilder.getMenus();
		if ((e.getID() == MouseEvent.MOUSE_PRESSED) && (e.getClickCount() == 1) && (e.getButton() == MouseEvent.BUTTON1)) {
			var needed = (gm != null);
			var oldState = binding.isSelected();
			var newState = !oldState;

			if (binding.callback != null) {
				binding.callback.accept(newState);
			}

			syncWithSource();
			if (needed) {
				return;
			}
		}

		// Release events are swallowed here; all other events go to the superclass.
		if (!(e.getID() == MouseEvent.MOUSE_RELEASED)) {
			super.processMouseEvent(e);
		}
	}
}
