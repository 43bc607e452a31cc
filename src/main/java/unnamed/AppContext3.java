package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The open project of the run and the services that go with it. */
public class AppContext3 {
	private static AppContext3 instance;

	private final Map<Class<?>, Object> components = new HashMap<>();

	public static AppContext3 getInstance() {
		if (instance == null)
			instance = new AppContext3();
		return instance;
	}

	/** @return the service or the project of that class, or null */
	public <T> T getComponent(Class<T> type) {
		return type.cast(components.get(type));
	}

	/** @return the hub that shows the rows of running tasks */
	public ComponentHub getComponentHub() {
		ComponentHub hub = getComponent(ComponentHub.class);
		if (hub == null) {
			hub = new ComponentHub();
			components.put(ComponentHub.class, hub);
		}
		return hub;
	}

	/**
	 * Opens the campaign for the run: checks it for the environment, makes it the project in use, under its
	 * class and each of its super classes, and records it in the project catalogue read from the environment's
	 * folder when it has no record there yet.
	 * @return the opened campaign, or null when the check refused it
	 */
	public static Object open(Campaign campaign, AppEnvironment env, RecordSource profile) {
		try {
			campaign.loadSource(env);
		} catch (Exception e) {
			Log.Logger2.error(Log.stackTrace(e));
			return null;
		}
		Project2.setCurrent(campaign);
		for (Class<?> type = campaign.getClass(); type != Object.class; type = type.getSuperclass())
			getInstance().components.put(type, campaign);
		profile.loadFrom(env);
		FileEntry2 record = new FileEntry2(env.getName(), campaign);
		for (Object known : profile.getSortedRecords())
			if (((FileEntry2) known).getKey().equalsIgnoreCase(record.getKey()))
				return campaign;
		record.setFolder(campaign.getPath().toAbsolutePath().toString());
		record.setDescription(campaign.getDescription());
		record.setAuthor(env.getUserName());
		profile.putRecord(record);
		return campaign;
	}
}
