package unnamed;

import java.io.File;

/** A file type (coordinate system) of the list that a file of the user defines, which can be edited. */
public class EditableItem extends DefaultFileType {
	private final File file;

	public EditableItem(String label, File file) {
		super(label);
		this.file = file;
	}

	/** The file that defines the type. */
	public File getFile() {
		return file;
	}

	/** Edits a type of the list: the file of a user's type; the program's own types have none to edit. */
	public static void editFileType(DefaultFileType type, ImportOptions options) {
		if (type instanceof EditableItem item) {
			Database.editItem(item, options, item.getFile());
		} else {
			Log.Logger2.info("The file type " + type + " is built in and has no file to edit");
		}
	}
}
