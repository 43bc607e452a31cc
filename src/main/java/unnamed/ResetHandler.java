package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Puts the mini map's view back to its default tool when the mini map's refresh button is clicked. */
public class ResetHandler extends MouseAdapter
{
	private final ToolPanel panel;

	public ResetHandler(ToolPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		panel.resetTool();
	}
}
