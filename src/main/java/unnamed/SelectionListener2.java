package unnamed;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the detail view of the {@link ItemListDialog} when the selection
 * changes.
 */
class SelectionListener2 implements ListSelectionListener {
	
	final ItemListDialog owner;
	
	/**
	 * Constructor.
	 * @param owner the dialog to update
	 */
	SelectionListener2(ItemListDialog owner) {
		this.owner = owner;
	}

	@Override
	public void valueChanged(ListSelectionEvent e) {
		owner.refreshDetail();
	}
}
