package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A file-type choice offered in an open or save dialog: its description and the extensions it takes (FileImporter, FileFilter3). */
public class Selection2 {
	private final String description;
	private final List<String> extensions = new ArrayList<>();

	public Selection2(String description, List<String> extensions) {
		this.description = description;
		if (extensions != null)
			this.extensions.addAll(extensions);
	}

	public String getDescription() {
		return description;
	}

	public List<String> getExtensions() {
		return extensions;
	}

	/** Whether the file name ends with one of the extensions. */
	public boolean accepts(String fileName) {
		String lower = fileName.toLowerCase();
		for (String e : extensions)
			if (lower.endsWith(e.toLowerCase()))
				return true;
		return false;
	}

	@Override
	public String toString() {
		return description;
	}
}
