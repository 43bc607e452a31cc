package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * One line of a tag entries file: {@code kind;name;x;y;z[;text]} (a comma or tab also separates; lines
 * starting with # and empty lines are skipped).
 */
public class Entry4 {
	/** The extensions of tag entries files. */
	public static final String[] EXTENSIONS = { "csv", "txt" };

	private final Category category;
	private final String name;
	private final double x, y, z;
	private final String text;
	private final int line;

	public Entry4(Category category, String name, double x, double y, double z, String text, int line) {
		this.category = category;
		this.name = name;
		this.x = x;
		this.y = y;
		this.z = z;
		this.text = text == null ? "" : text;
		this.line = line;
	}

	public Category getCategory() {
		return category;
	}

	public String getName() {
		return name;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public String getText() {
		return text;
	}

	public int getLine() {
		return line;
	}

	/** Whether the line carries no entry (empty or a comment). */
	public static boolean isBlank(String line) {
		String t = line.trim();
		return t.isEmpty() || t.startsWith("#");
	}

	/**
	 * Reads one line.
	 *
	 * @throws IllegalArgumentException with the kind of fault ("fields", "kind", "name", "number")
	 */
	public static Entry4 parse(String line, int number) {
		String[] f = line.split("[;,\t]", -1);
		if (f.length < 5)
			throw new IllegalArgumentException("fields");
		Category category = Category.parse(f[0]);
		if (category == null)
			throw new IllegalArgumentException("kind");
		String name = f[1].trim();
		if (name.isEmpty())
			throw new IllegalArgumentException("name");
		try {
			return new Entry4(category, name, Double.parseDouble(f[2].trim()), Double.parseDouble(f[3].trim()),
					Double.parseDouble(f[4].trim()), f.length > 5 ? f[5].trim() : "", number);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("number");
		}
	}

	/** The entries of the file, null in place of a line that could not be read; an empty list when the file can't be read. */
	public static List<Entry4> readAll(Path file) {
		List<Entry4> entries = new ArrayList<>();
		List<String> lines;
		try {
			lines = Files.readAllLines(file, StandardCharsets.UTF_8);
		} catch (IOException e) {
			Log.Logger2.error(Log.stackTrace(e));
			return entries;
		}
		for (int i = 0; i < lines.size(); i++) {
			if (isBlank(lines.get(i)))
				continue;
			try {
				entries.add(parse(lines.get(i), i + 1));
			} catch (IllegalArgumentException e) {
				entries.add(null);
			}
		}
		return entries;
	}

	/** Whether the file's extension is one of a tag entries file. */
	public static boolean isEntriesFile(Path file) {
		String name = file.getFileName().toString().toLowerCase();
		int dot = name.lastIndexOf('.');
		if (dot < 0)
			return false;
		String ext = name.substring(dot + 1);
		for (String e : EXTENSIONS)
			if (e.equals(ext))
				return true;
		return false;
	}
}
