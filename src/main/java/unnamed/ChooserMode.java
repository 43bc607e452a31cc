package unnamed;

/** How a file chooser is opened: to open one file or several, or to save one. */
public enum ChooserMode {
	OPEN_ONE,
	OPEN_MULTIPLE,
	SAVE_ONE
}
