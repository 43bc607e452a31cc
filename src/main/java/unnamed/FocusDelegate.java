/*
 * Relays window focus gain and loss to the owning panel's host, reading owner.host at each event
 * rather than keeping its own copy.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class FocusDelegate implements WindowFocusListener {

	final DetailsPanel owner;

	FocusDelegate(DetailsPanel owner) {
		this.owner = owner;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		owner.host.handleFocusGained();
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		owner.host.handleFocusLost();
	}

}
