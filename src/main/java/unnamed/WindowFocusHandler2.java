package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

/**
 * Refreshes the model of the {@link LanguageDialog}'s controller, if there is
 * one, and reselects the initial locale whenever the window gains focus.
 */
class WindowFocusHandler2 implements WindowFocusListener {
	
	final LanguageDialog owner;
	
	/**
	 * Constructor.
	 * @param owner the dialog to update
	 */
	WindowFocusHandler2(LanguageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		if (owner.parent!=null) {
			owner.parent.getMainWindow().refresh();
		}
		owner.selectInitialLocale();
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
	}
}
