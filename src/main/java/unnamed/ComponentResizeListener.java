package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Keeps the language dialog centred on its owner when it takes its size. */
class ComponentResizeListener extends ComponentAdapter {
	private final LanguageDialog owner;

	ComponentResizeListener(LanguageDialog owner) {
		this.owner = owner;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		owner.setLocationRelativeTo(owner.getOwner());
	}
}
