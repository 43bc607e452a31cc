/*
 * Binds a menu entry to a Runnable that runs when the Swing item fires. asComponent builds the
 * item through MenuItemFactory and registers this object as its listener, and actionPerformed then
 * runs getAction.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * A menu entry that runs an action when selected.
 */
public abstract class RunnableMenuAction extends AbstractMenuAction implements ActionListener
{
	@NonNull
	protected final Runnable action;

	// --------------------------------------------------
	// PROPERTIES
	// --------------------------------------------------
	@Override
	@Nullable2
	public Runnable getShortcut()
	{
		return action;
	}

	@Override
	@NonNull
	public Runnable getAction()
	{
		return action == null ? StringUtils.NO_OP : action;
	}

	// --------------------------------------------------
	// CONSTRUCTOR(S)
	// --------------------------------------------------
	public RunnableMenuAction(
		@Nullable2 Messages label,
		boolean enabled,
		@Nullable2 Icon icon,
		@Nullable2 final Runnable action)
	{
		// At this point menuItem is still null, so withLabel only stores the label.
		withLabel(label);

		this.selected = enabled;
		this.icon = icon;
		// A null action is replaced by NO_OP, so action is never null afterwards.
		this.action = action != null ? action : StringUtils.NO_OP;
	}

	// --------------------------------------------------
	// FUNCTIONS
	// --------------------------------------------------
	@Override
	public boolean isSeparator()
	{
		// Returns true for a real action and false for NO_OP. asComponent uses this result to
		// enable the item, so an entry without an action is shown disabled.
		return (getAction() == StringUtils.NO_OP ? false : true);
	}

	@Override
	public void actionPerformed(
		ActionEvent e)
	{
		getAction().run();
	}

	@Override
	public JComponent asComponent()
	{
		JMenuItem result = MenuItemFactory.createMenuItem(this);

		result.addActionListener(this);
		result.setEnabled(isSeparator());

		return result;
	}
}
