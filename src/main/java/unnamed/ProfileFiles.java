package unnamed;

import java.io.File;
import java.util.regex.Pattern;

/** Naming rules of the files and folders of a campaign. */
public enum ProfileFiles {
	/** letters, digits, dot, dash and underscore only */
	CONVENTION("[A-Za-z0-9._-]+");

	private final Pattern pattern;

	ProfileFiles(String regex) {
		this.pattern = Pattern.compile(regex);
	}

	/** @return true when the file's name follows the rule */
	public boolean matches(File file) {
		return pattern.matcher(file.getName()).matches();
	}
}
