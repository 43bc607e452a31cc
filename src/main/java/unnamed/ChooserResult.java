package unnamed;

import java.io.File;
import java.util.List;

/** What the user did in a file chooser: approved or not, and the files chosen. */
public class ChooserResult {
	private final boolean approved;
	private final List<File> files;

	public ChooserResult(boolean approved, List<File> files) {
		this.approved = approved;
		this.files = files;
	}

	/** @return whether the user chose a file */
	public boolean hasSelection() {
		return isApproved() && getFile() != null;
	}

	/** The files chosen (none when the user gave up). */
	public List<File> getFiles() {
		return files;
	}

	private javafx.stage.FileChooser.ExtensionFilter extensionFilter;

	/** The file type the user had chosen, or null. */
	public javafx.stage.FileChooser.ExtensionFilter getExtensionFilter() {
		return extensionFilter;
	}

	public ChooserResult setExtensionFilter(javafx.stage.FileChooser.ExtensionFilter extensionFilter) {
		this.extensionFilter = extensionFilter;
		return this;
	}

	public boolean isApproved() {
		return approved;
	}

	/** @return the file chosen (the first one when several were), or null */
	public File getFile() {
		return files.isEmpty() ? null : files.get(0);
	}
}
