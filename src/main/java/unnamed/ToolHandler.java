package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Puts the mini map's view back to its default tool when the mini map's tool reset button is clicked. */
public class ToolHandler extends MouseAdapter
{
	private final ToolPanel panel;

	public ToolHandler(ToolPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		panel.resetTool();
	}
}
