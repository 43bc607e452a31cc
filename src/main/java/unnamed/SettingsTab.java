package unnamed;

/** The tabs of the application settings dialog (SettingsDialog2), in their order: title, tooltip and icon name. */
public enum SettingsTab {
	GENERAL("settings.tab.general", "folder"),
	SHARING("settings.tab.sharing", "open"),
	BINDINGS("settings.tab.bindings", "new"),
	INTERFACE("settings.tab.interface", "project"),
	SYSTEM("settings.tab.system", "info");

	private final String key;
	private final String iconName;

	SettingsTab(String key, String iconName) {
		this.key = key;
		this.iconName = iconName;
	}

	/** The tab at the index of the dialog, or null for none. */
	public static SettingsTab fromIndex(int index) {
		SettingsTab[] tabs = values();
		return index >= 0 && index < tabs.length ? tabs[index] : null;
	}

	public String getTitle() {
		return Messages.get(key);
	}

	/** The tab's icon, as the dialog first shows it (its text tells what the tab holds). */
	public javax.swing.Icon getTooltip() {
		javax.swing.ImageIcon icon = IconLoader.loadIconFromName("icons", iconName, 24);
		if (icon != null)
			icon.setDescription(Messages.get(key + ".tooltip"));
		return icon;
	}

	/** The name of the tab's icon, in the program's icon folder. */
	public String getIconName() {
		return iconName;
	}
}
