/*
 * Keeps the owning Panel's viewRect equal to the visible area of its scroll pane after each
 * viewport change.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ViewportListener implements ChangeListener { 
	@Override
	public void stateChanged(ChangeEvent e) {
		// While no scroll pane is set, viewRect keeps its last value.
		if (owner.scrollPane != null)
			owner.viewRect  = owner.scrollPane.getViewport().getViewRect();			
	}
	
	final Panel owner;
	ViewportListener(Panel owner) { super(); this.owner = owner; }
}
