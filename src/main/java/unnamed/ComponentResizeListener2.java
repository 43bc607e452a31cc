package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps a choice dialog centred on its owner window when it takes its size. */
class ComponentResizeListener2 extends ComponentAdapter {
	private final ChoiceDialog owner;

	ComponentResizeListener2(ChoiceDialog owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		if (owner.getOwner() != null)
			owner.setLocationRelativeTo(owner.getOwner());
	}
}
