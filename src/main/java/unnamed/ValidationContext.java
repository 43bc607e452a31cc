package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Where the checks of an imported table (ValidationResult) write their lines: its console, which logs and keeps them. */
public class ValidationContext {
	/** The lines of a validation, each with the code of its level (LogLevel2.getCode()). */
	public static class Console {
		private final List<String> lines = new ArrayList<>();

		public void print(String levelCode, String text) {
			lines.add(levelCode + " " + text);
			if (LogLevel2.ERROR.getCode().equals(levelCode))
				Log.Logger2.error(text);
			else
				Log.Logger2.info(text);
		}

		public List<String> getLines() {
			return lines;
		}
	}

	public final Console console = new Console();
}
