/*
 * Forwards focus changes of a window to the owner's window tracker, reporting the stored
 * PointEditorFrame as having gained or lost focus.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class ViewFocusListener implements WindowFocusListener {
	final PointEditorFrame dialog;
	private final Project3 owner;

	ViewFocusListener(PointEditorFrame dialog, Project3 owner) {
		this.dialog = dialog;
		this.owner = owner;
	}

	@Override
	public void windowLostFocus(WindowEvent arg0) {
		this.owner.getWindowTracker().focusLost(this.dialog);
	}

	@Override
	public void windowGainedFocus(WindowEvent arg0) {
		this.owner.getWindowTracker().focusGained(this.dialog);
	}

}
