package unnamed;

import java.awt.Component;

/** A view shown and hidden with its dockable: gives the component it shows. */
public interface ViewLifecycle
{
	Component getComponent();

	void onShow();

	void onHide();
}
