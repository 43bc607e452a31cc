package unnamed;

import java.util.Set;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

/** Turns the effects of a point-of-view page on or off when its dock action is checked or not. */
public class LockActionListener implements SelectableDockActionListener
{
	private final DockableEditorPanel editor;

	public LockActionListener(DockableEditorPanel editor)
	{
		this.editor = editor;
	}

	@Override
	public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables)
	{
		if (!editor.updating) editor.setLocked(editor.lockAction.isSelected());
	}
}
