package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Puts the mini map's view back to its default tool when the mini map's zoom button is clicked. */
public class ExportHandler extends MouseAdapter
{
	private final ToolPanel panel;

	public ExportHandler(ToolPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent e)
	{
		panel.resetTool();
	}
}
