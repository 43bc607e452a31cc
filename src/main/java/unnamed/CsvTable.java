package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/** A CSV file read into a header line and rows of fields (comma or semicolon separated, double quotes). */
public class CsvTable {
	private final Path source;
	private final List<String> headers;
	private final String[][] rows;

	public CsvTable(Path source, List<String> headers, String[][] rows) {
		this.source = source;
		this.headers = headers;
		this.rows = rows;
	}

	/** Reads a file: the first non-empty line is the header, the other non-empty lines the rows. */
	public static CsvTable read(Path file) throws IOException {
		List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
		List<String> headers = new ArrayList<>();
		List<String[]> rows = new ArrayList<>();
		char separator = 0;
		for (String line : lines) {
			if (line.startsWith("\uFEFF")) {
				line = line.substring(1);
			}
			if (line.trim().isEmpty()) {
				continue;
			}
			if (separator == 0) {
				separator = count(line, ';') > count(line, ',') ? ';' : ',';
				for (String header : split(line, separator)) {
					headers.add(header.trim());
				}
			} else {
				rows.add(split(line, separator));
			}
		}
		return new CsvTable(file, headers, rows.toArray(new String[0][]));
	}

	private static int count(String line, char c) {
		int n = 0;
		for (int i = 0; i < line.length(); i++) {
			if (line.charAt(i) == c) {
				n++;
			}
		}
		return n;
	}

	/** Splits one line at the separator, keeping separators inside double quotes ("" is a quote). */
	static String[] split(String line, char separator) {
		List<String> fields = new ArrayList<>();
		StringBuilder field = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (c == '"') {
				if (quoted && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					field.append('"');
					i++;
				} else {
					quoted = !quoted;
				}
			} else if (c == separator && !quoted) {
				fields.add(field.toString());
				field.setLength(0);
			} else {
				field.append(c);
			}
		}
		fields.add(field.toString());
		return fields.toArray(new String[0]);
	}

	public Path getSource() {
		return source;
	}

	public List<String> getHeaders() {
		return headers;
	}

	/** The column names (the header fields). */
	public List<String> getNames() {
		return headers;
	}

	public String[][] getRows() {
		return rows;
	}

	/** The number of fields the rows carry (the widest row; the header's count when there are none). */
	public int getExpectedCount() {
		int count = rows.length == 0 ? headers.size() : 0;
		for (String[] row : rows) {
			count = Math.max(count, row.length);
		}
		return count;
	}
}
