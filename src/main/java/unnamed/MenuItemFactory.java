package unnamed;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JMenuItem;

/**
 * JMenuItem creation utilities.
 */
public class MenuItemFactory
{
	private MenuItemFactory()
	{}

	/**
	 * Create a menu item to the specifications of the command.
	 * @param command
	 */
	public static JMenuItem createMenuItem(
		MenuEntry2 command)
	{
		JMenuItem result = new JMenuItem(command.getText());
		Dimension dim = result.getPreferredSize();

		dim.height = command.getPriority();
		dim.width += dim.height;

		result.setPreferredSize(dim);
		result.setEnabled(command.isChecked());
		result.setIcon(command.getIcon());

		if (command.isEnabled())
			result.setFont(result.getFont().deriveFont(Font.BOLD));

		return result;
	}
}
