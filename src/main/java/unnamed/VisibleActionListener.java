package unnamed;

import java.util.Set;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

/** Makes a point-of-view page the active view or not when its dock action is checked or not. */
public class VisibleActionListener implements SelectableDockActionListener
{
	private final DockableEditorPanel editor;

	public VisibleActionListener(DockableEditorPanel editor)
	{
		this.editor = editor;
	}

	@Override
	public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables)
	{
		if (!editor.updating) editor.setVisible2(!editor.visibleAction.isSelected());
	}
}
