package unnamed;

import annotations.NonNull;
import annotations.Nullable2;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

public class BatchRunner extends BaseTask {
	private final List<EntryPath> items;

	private EntryPath currentItem;
	private int index = 0;
	private DocumentLoadTask currentTask;

	@NonNull
	private final BiConsumer<Float, String> progressListener;
	@NonNull
	private final Runnable completionAction;
	private static final String[] encodedStrings;

	public List<EntryPath> getItems() {
		return items;
	}

	/** The row of the program's notifications that shows the run's progress, or null. */
	private ProgressReporter progressReporter;

	public ProgressReporter getProgressReporter() {
		return progressReporter;
	}

	public void setProgressReporter(ProgressReporter progressReporter) {
		this.progressReporter = progressReporter;
	}

    public BatchRunner(final List<EntryPath> items, final Window owner, @Nullable2 final BiConsumer<Float, String> progressListener, @Nullable2 final Runnable completionAction) {
		super();
		this.progressListener = progressListener != null ? progressListener : (a, b) -> {};
		if (items == null) {
			this.items = new ArrayList<>();
		} else {
			this.items = items;
		}
		this.completionAction = completionAction != null ? completionAction : Callbacks.DEFAULT_CALLBACK;
    }

    @Override
	public Integer doInBackground() {
		index = 0;
		startCurrent();
		return null;
	}

	private boolean startCurrent() {
		currentItem = items.get(index);
		if(currentItem == null) {
			return false;
		}

		currentItem.attach(this);

		currentTask = new DocumentLoadTask(currentItem);
		setStatus(new StringBuilder(encodedStrings[1]).append(currentItem.getFile()
                .getName()).toString());
		currentTask.setOnFinished(this::onTaskFinished);
		currentTask.execute();
		return true;
	}

	@Override
	public boolean reportProgress(final Float progress) {
		progressListener.accept(progress, null);
		if (progressReporter != null && progress != null)
			progressReporter.setProgress(progress);
		return super.reportProgress(progress);
	}

	public void onTaskFinished() {
		if(currentTask.getResult() == null) {
			reportError(encodedStrings[2]);
		}
		currentItem.setPercent(100);
		// start the next item, skipping the ones that cannot be started
		while (index < (items.size()-1)) {
			index++;
			if(startCurrent()) {
				return;
			}
			reportError(String.format(encodedStrings[0], index));
		}
		setStatusMessage(new Messages(encodedStrings[3], items.size()));
		completionAction.run();
	}

	@Override
	public void accept(final Float progress, final String message) {
		super.accept(progress, message);
		progressListener.accept(progress, message);
	}

	static {
		// decode the packed string table
		String[] decoded = new String[4];
		int count = 0;
		String packed = "\u0013f7.TUn\".wj\u0012_m2b6.\\Svgl7.@Yc#\n\u000ec\"a@Hk)ir";
		int packedLength = "\u0013f7.TUn\".wj\u0012_m2b6.\\Svgl7.@Yc#\n\u000ec\"a@Hk)ir".length();
		char chunkLength = '\u001d';
		int position = -1;
		int key = 104;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 47;
						break;
					case 1:
						mask = 102;
						break;
					case 2:
						mask = 58;
						break;
					case 3:
						mask = 102;
						break;
					case 4:
						mask = 90;
						break;
					case 5:
						mask = 84;
						break;
					default:
						mask = 106;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < packedLength) {
				chunkLength = packed.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			packed = "p\u0005TM82\u0011K\u001fEM>9AP\u0005TM76\rAM\\\u000c5:AJ\u0002\u0011\u000b>3\u0005A\u001f\u0011\u0001\u0009\u0011\u000b83\u0004WMX\u0000!0\u0013P\u0008U";
			packedLength = "p\u0005TM82\u0011K\u001fEM>9AP\u0005TM76\rAM\\\u000c5:AJ\u0002\u0011\u000b>3\u0005A\u001f\u0011\u0001\u0009\u0011\u000b83\u0004WMX\u0000!0\u0013P\u0008U"
					.length();
			chunkLength = '%';
			position = -1;
			key = 11;
			lastBlock = true;
		}
		encodedStrings = decoded;
	}
}
