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

	/** The same as add: a labelled message of a reporter (BaseReporter). */
	public void logLabeled(String title, String message) {
		add(title, message);
	}

	/** The details whose heading is the code of a log level at or above the level given (LogLevel2), in order. */
	public List<String> getMessages(int level) {
		List<String> messages = new ArrayList<>();
		for (String[] entry : entries)
			for (LogLevel2 known : LogLevel2.values())
				if (known.getLevel() >= level && known.getCode().equals(entry[0]))
					messages.add(entry[1]);
		return messages;
	}

	/** The headings with their details, in the order they came. */
	public List<String[]> getEntries() {
		return entries;
	}

	/** The same as add: a message with its title that the task shows when it ends (DefaultEntry). */
	public void showMessage(String title, String message) {
		add(title, message);
	}

	/** The text of every heading with its detail, followed by the time since the first entry when the tracking finished. */
	public String getSummary() {
		return finished > 0 ? getText() + "\n\n" + (finished - created) + " ms\n" : getText() + "\n";
	}

	/** Marks the end of the tracked work. */
	public void finish() {
		finished = System.currentTimeMillis();
	}

	private final long created = System.currentTimeMillis();
	private long finished;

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
