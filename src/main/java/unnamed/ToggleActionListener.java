package unnamed;

import java.util.Set;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

/** Pauses the drawing of the 3D viewer's camera view while its dock action is checked, and draws again when not. */
public class ToggleActionListener implements SelectableDockActionListener
{
	private final Viewer3DPanel panel;

	public ToggleActionListener(Viewer3DPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables)
	{
		if (panel.getViewer() != null) panel.getViewer().setViewEnabled(!panel.toggleAction.isSelected());
		panel.updateToggleText();
	}
}
