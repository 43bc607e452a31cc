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

	public boolean isApproved() {
		return approved;
	}

	/** @return the file chosen (the first one when several were), or null */
	public File getFile() {
		return files.isEmpty() ? null : files.get(0);
	}
}
