package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The headings and details a task collects to show when it ends. */
public class ComponentInfo {
	/** The heading under which a read reports its counts. */
	public static final String TOPIC = "Model";

	private final List<String[]> entries = new ArrayList<>();

	public void add(String heading, String detail) {
		entries.add(new String[] { heading, detail });
	}

	/** The detail under the heading, or null. */
	public Object getValue(String heading) {
		for (String[] entry : entries) {
			if (entry[0].equals(heading))
				return entry[1];
		}
		return null;
	}

	/** Forgets every heading. */
	public void clear() {
		entries.clear();
	}

	public boolean isEmpty() {
		return entries.isEmpty();
	}

	/** @return each heading with its detail below it, an empty line between them */
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (String[] entry : entries) {
			if (text.length() > 0)
				text.append("\n\n");
			text.append(entry[0]).append('\n').append(entry[1]);
		}
		return text.toString();
	}
}
