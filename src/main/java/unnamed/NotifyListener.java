package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Refreshes the patch info of the dialog on changes.
 */
class NotifyListener implements ChangeListener {
	
	final PatchModeDialog owner;
	
	/**
	 * Constructor.
	 * @param owner the dialog to update
	 */
	NotifyListener(PatchModeDialog owner) {
		this.owner = owner;		
	}

	@Override
	public void stateChanged(ChangeEvent e) { owner.refreshPatchInfo(); }
}
