package unnamed;

/**
 * Task that writes the resource {@link #name} into a {@link DataStore}.
 *
 */
public class ResourceLoadTask extends BaseTask {
	private String name = null;
	private DataStore writer = null;

	/**
	 * Constructor of resource load task instance.
	 * 
	 * @param key
	 *            Initial value of name.
	 * @param store
	 *            DataStore where resource data is written.
	 * @param widget
	 *            ProgressBar to be used by task.
	 */
	public ResourceLoadTask(String key, DataStore store, ProgressBar widget) {
		super(widget);
		name = key;
		writer = store;
	}

	@Override
	public Integer doInBackground() {
		super.doInBackground();
		Config[] configs = getCache();
		
		int i = 0;
		publish(Math.min(i, 100));

		writer.writeEntry(name, name);

		publish(Math.min(100, 100));
		if (Config.current() != null) {
			setCache(new Config[3]);
		}
		return null;
	}
	private static Config[] cache;

	static {
		if (getCache() == null) {
			setCache(new Config[1]);
		}
	}

	public static void setCache(Config[] cache) {
		ResourceLoadTask.cache = cache;
	}
	public static Config[] getCache() {
		return cache;
	}
}
