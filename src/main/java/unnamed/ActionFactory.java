package unnamed;

import java.awt.event.ActionListener;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;

/** Makes the button actions of a dockable's title bar. */
public final class ActionFactory
{
	private ActionFactory()
	{
	}

	/**
	 * Adds a button to the dockable's actions.
	 * @param text message key of the button's text
	 * @param icon icon name, "dir/name" under the images
	 * @return the button, so its text and state can change later
	 */
	public static SimpleButtonAction addButton(DefaultDockActionSource source, String text, String icon, int size,
			ActionListener listener)
	{
		SimpleButtonAction button = new SimpleButtonAction();
		button.setText(Messages.get(text));
		button.setIcon(IconLoader.loadIconFromName("", icon, size));
		button.addActionListener(listener);
		source.add(button);
		return button;
	}
}
