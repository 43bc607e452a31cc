package unnamed;

/** Makes the objects of the project model. */
public final class Database {
	private Database() {
	}

	/**
	 * Opens the file of a user's file type in the desktop's editor; the import options' owner then hears
	 * that the settings changed.
	 */
	public static void editItem(EditableItem item, ImportOptions options, java.io.File file) {
		if (file == null || !file.isFile()) {
			Log.Logger2.warn("No file to edit for the file type " + item);
			return;
		}
		try {
			if (!java.awt.Desktop.isDesktopSupported())
				throw new UnsupportedOperationException("no desktop to edit " + file);
			java.awt.Desktop desktop = java.awt.Desktop.getDesktop();
			if (desktop.isSupported(java.awt.Desktop.Action.EDIT))
				desktop.edit(file);
			else
				desktop.open(file);
		} catch (java.io.IOException | RuntimeException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return;
		}
		if (options != null)
			options.getOwner().notifyChange(ChangeType.GROUP_MODIFIED, options, false);
	}

	/** A new empty folder of that name. */
	public static Folder createFolder(String name) {
		return new Folder(name);
	}
}
