package unnamed;

import java.util.Set;

import bibliothek.gui.Dockable;
import bibliothek.gui.dock.action.SelectableDockAction;
import bibliothek.gui.dock.event.SelectableDockActionListener;

/** Shows the colour or the intensity image of a point-of-view page when its dock action is checked or not. */
public class ColorActionListener implements SelectableDockActionListener
{
	private final DockableEditorPanel editor;

	public ColorActionListener(DockableEditorPanel editor)
	{
		this.editor = editor;
	}

	@Override
	public void selectedChanged(SelectableDockAction action, Set<Dockable> dockables)
	{
		if (!editor.updating) editor.setColorChecked(editor.colorAction.isSelected());
	}
}
