/*
 * Holds the shared state of a menu entry (label, icon, tooltip owner and two flags) behind fluent
 * setters that return the entry itself, so calls can be chained. Text always comes from getText.
 * When menuItem is set, withLabel also pushes the new text into that Swing item.
 */
package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import javax.swing.Icon;
import javax.swing.JMenuItem;

/**
 * Base implementation of a menu entry.
 */
abstract class AbstractMenuAction implements MenuEntry2
{
	protected JMenuItem menuItem;
	protected DetailItem owner;
	@Nullable2
	protected Messages label;
	@Nullable2
	protected Icon icon;
	protected boolean enabled = true;
	protected boolean selected;

	// --------------------------------------------------
	// PROPERTIES
	// --------------------------------------------------
	@Override
	public boolean isEnabled()
	{
		// Reports the selected field, which setEnabled writes. isChecked and withChecked use the
		// enabled field.
		return selected;
	}

	@Override
	public boolean isChecked()
	{
		return enabled;
	}

	@Override
	public MenuEntry2 withChecked(
		boolean value)
	{
		enabled = value;

		return this;
	}

	@Override
	public MenuEntry2 withTooltip(
		DetailItem owner)
	{
		this.owner = owner;

		return this;
	}

	@Override
	public DetailItem getTooltip()
	{
		return owner;
	}

	@Override
	public MenuEntry2 setEnabled(
		boolean enable)
	{
		selected = enable;

		return this;
	}

	@Override
	public final AbstractMenuAction withLabel(
		@Nullable2 Messages label)
	{
		this.label = label;

		if (menuItem != null)
			menuItem.setText(getText());

		return this;
	}

	@Override
	@NonNull
	public String getText()
	{
		// A null label yields an empty string, so callers never receive null.
		return (label == null ? "" : label.toString());
	}

	@Override
	public MenuEntry2 withIcon(
		Icon icon)
	{
		this.icon = icon;

		return this;
	}

	@Override
	public Icon getIcon()
	{
		return icon;
	}
}
