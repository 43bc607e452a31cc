package unnamed;

/**
 * Task that releases the resource {@link #path} from {@link #sink} and runs
 * the garbage collector when free memory is low.
 *
 */
public class MemoryCleanupTask extends BaseTask {
	private String path = null;
	private DataStore sink = null;

	private static final String logPrefix;
	static {
		char[] chars = "\u007f,{\u0002m\n$T1l\u001em\u0006'M;lG.\u0008-U;}\u0013$\u0008/\u0003~".toCharArray();
		int pos = 0;
		do {
			int mask;
			switch (pos % 7) {
			case 0:
				mask = 89;
				break;
			case 1:
				mask = 62;
				break;
			case 2:
				mask = 126;
				break;
			case 3:
				mask = 7;
				break;
			case 4:
				mask = 45;
				break;
			case 5:
				mask = 7;
				break;
			default:
				mask = 33;
				break;
			}
			chars[pos] = (char) (chars[pos] ^ (96 ^ mask));
			pos++;
		} while (pos < chars.length);
		logPrefix = new String(chars).intern();
	}

	/**
	 * Constructs a cleanup task.
	 * 
	 * @param key
	 *            Symbolic identifier for resource to expunge.
	 * @param store
	 *            Memory store
	 * @param widget
	 *            Progress indicator for displaying task progress.
	 */
	public MemoryCleanupTask(String key, DataStore store, ProgressBar widget) {
		super(widget);
		path = key;
		sink = store;
	}

	@Override
	public Integer doInBackground() {
		super.doInBackground();
		Config[] configs = ResourceLoadTask.getCache();
		Runtime runtime = null;

		publish(Math.min(0, 100));
		sink.release(path);

		// Invoke garbage collector if free memory is below 20% of the maximum
		runtime = Runtime.getRuntime();
		long maxMemory = runtime.maxMemory();
		runtime.totalMemory();
		if (runtime.freeMemory() < 0.2 * maxMemory) {
			runtime.gc();
			Log.Logger2.debug(logPrefix + runtime.freeMemory());
		}
		publish(Math.min(100, 100));
		if (configs == null) {
			Config.report("");
		}
		return null;
	}
}
