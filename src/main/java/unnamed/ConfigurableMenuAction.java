/*
 * Adds a pinned flag and its own tooltip field, owner2, to the runnable menu entry. getTooltip and
 * withTooltip both read and write owner2, and the inherited owner field is left untouched.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import javax.swing.JComponent;

/**
 * A runnable menu action with a pinned state and its own tooltip owner.
 */
public class ConfigurableMenuAction extends RunnableMenuAction
{
	public boolean checked;
	@Nullable2
	public DetailItem owner2;

	// --------------------------------------------------
	// PROPERTIES
	// --------------------------------------------------
	@Override
	public boolean isPinned()
	{
		return checked;
	}

	public ConfigurableMenuAction setChecked(
		boolean checked)
	{
		this.checked = checked;

		return this;
	}

	@Override
	public DetailItem getTooltip()
	{
		return owner2;
	}

	@Override
	public ConfigurableMenuAction withTooltip(
		@Nullable2 DetailItem owner)
	{
		this.owner2 = owner;

		return this;
	}

	// --------------------------------------------------
	// CONSTRUCTOR(S)
	// --------------------------------------------------

	/**
	 * @param owner
	 * @param label
	 * @param action
	 * @param checked
	 */
	public ConfigurableMenuAction(
		@NonNull DetailItem owner,
		@Nullable2 Messages label,
		@Nullable2 Runnable action,
		boolean checked)
	{
		// Passes false and a null icon to the base, so the entry starts with selected false and no
		// icon. The pinned state comes from checked.
		super(label, false, null, action);

		this.checked = checked;
		this.owner2 = owner;
	}

	// -------------------------------------------------
	// FUNCTIONS
	// --------------------------------------------------
	@Override
	public JComponent asRenderedComponent(
		ItemPopupMenu menu)
	{
		// Builds the item through the popup menu, passing the action as the shortcut argument. It
		// then turns off opacity so the menu background shows through.
		JComponent result = menu.createItem(getText(), icon, getShortcut());

		result.setOpaque(false);

		return result;
	}
}
