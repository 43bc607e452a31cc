package unnamed;

import annotations.NonNull;

import java.awt.Color;

/**
 * Task that loads an {@link EntryPath} and keeps the resulting {@link Folder}.
 *
 */
public class DocumentLoadTask extends BaseTask {
	private EntryPath document;
	private Folder result = null;

	private static final String logPrefix;
	static {
		char[] chars = "!n7I:6d\rubI1wnBu*@~pc\u000edbR7bbBu*@~do\u0003e'W~".toCharArray();
		int pos = 0;
		do {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 40;
				break;
			case 1:
				mask = 75;
				break;
			case 2:
				mask = 8;
				break;
			case 3:
				mask = 111;
				break;
			case 4:
				mask = 20;
				break;
			case 5:
				mask = 92;
				break;
			default:
				mask = 64;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ (74 ^ mask));
			pos++;
		} while (pos < chars.length);
		logPrefix = new String(chars).intern();
	}

	public Folder getResult() {
		return result;
	}

	/**
	 * @param node
	 *            Document information to load.
	 */
	public DocumentLoadTask(@NonNull EntryPath node) {
		super(node.getTitle());
		this.document = node;
		setDescription(document.getPath());

		if (getProgressBar() != null) {
			getProgressBar().setForeground(Color.ORANGE);
			getProgressBar().getProgressBar().setStringPainted(true);
		}
	}

	/**
	 * Entry point for task execution.
	 */
	@Override
	public Integer doInBackground() {
		try {
			setProgressValue(0);
			result = document.load();
			setProgressValue(100);
		} catch (Exception e) {
			Log.Logger2.error(logPrefix + document.getSource().getName());
			Log.Logger2.error(Log.stackTrace(e));
		}
		return null;
	}
}
