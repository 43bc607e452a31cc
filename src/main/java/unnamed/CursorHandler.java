package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows the hand cursor in the mini map's view when the mouse comes over the mini map's locate button. */
public class CursorHandler extends MouseAdapter
{
	private final ToolPanel panel;

	public CursorHandler(ToolPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void mouseEntered(MouseEvent e)
	{
		panel.showHandCursor();
	}
}
