package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

/** Refreshes a property's control whenever it is added to a shown window or shown again. */
class RefreshListener extends ComponentAdapter implements AncestorListener {
	private final Property<?> property;

	RefreshListener(Property<?> property) {
		this.property = property;
	}

	@Override
	public void componentShown(ComponentEvent e) {
		property.refreshState(null);
	}

	@Override
	public void ancestorAdded(AncestorEvent event) {
		property.refreshState(null);
	}

	@Override
	public void ancestorRemoved(AncestorEvent event) {
	}

	@Override
	public void ancestorMoved(AncestorEvent event) {
	}
}
