package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

/**
 * Makes the background tasks of the shapes workspace (MainWindow): a task refreshes the shapes one by one with
 * the settings chosen for each, tells its status listeners how far it got (LogEvent under the keys below) and
 * redraws the registered views when it ends.
 */
public final class TaskRegistry {
	/** Keys of the progress events: the task, the shape count, the state (1 running, 3 ended), the shapes done, the fraction done. */
	public static final String SOURCE = "source", TOTAL = "total", STATE = "state", COMPLETED = "completed",
			PROGRESS = "progress";
	/** Keys of a shape's settings: the store to apply, whether to apply it, whether to rebuild it. */
	public static final String SETTINGS = "settings", SELECTED = "selected", FORCE = "force";

	private static final List<BaseView> views = new CopyOnWriteArrayList<>();

	private TaskRegistry() {
	}

	/** Registers a view that is redrawn when a task ends. */
	public static void registerView(BaseView view) {
		if (view != null && !views.contains(view))
			views.add(view);
	}

	/**
	 * @return a task refreshing the shapes (the settings list holds one store per shape), or null when there is no
	 *         shape
	 */
	public static ItemSource createTask(List<AbstractShape> shapes, List<ConfigStore> settings, String source,
			ConfigStore properties, ComponentInfo log) {
		if (shapes == null || shapes.isEmpty())
			return null;
		return new RefreshTask(new ArrayList<>(shapes), settings, source, log);
	}

	/** Refreshes the shapes in a background thread. */
	static final class RefreshTask implements ItemSource, Runnable {
		private final List<AbstractShape> shapes;
		private final List<ConfigStore> settings;
		private final String source;
		private final ComponentInfo log;
		private final List<StatusListener> listeners = new CopyOnWriteArrayList<>();
		private volatile boolean cancelled;
		private Thread thread;

		RefreshTask(List<AbstractShape> shapes, List<ConfigStore> settings, String source, ComponentInfo log) {
			this.shapes = shapes;
			this.settings = settings;
			this.source = source;
			this.log = log;
		}

		@Override
		public synchronized void start() {
			if (thread != null)
				return;
			thread = new Thread(this, "shape refresh " + (source != null ? source : ""));
			thread.setDaemon(true);
			thread.start();
		}

		@Override
		public void cancel() {
			cancelled = true;
		}

		@Override
		public void addStatusListener(StatusListener listener) {
			if (listener != null)
				listeners.add(listener);
		}

		@Override
		public void run() {
			int total = shapes.size();
			int done = 0;
			fire(1, total, done);
			for (int i = 0; i < total && !cancelled; i++) {
				AbstractShape shape = shapes.get(i);
				ConfigStore store = settings != null && i < settings.size() ? settings.get(i) : null;
				try {
					if (store != null && store.getBoolean(SELECTED, false))
						shape.applySettings((ConfigStore) store.get(SETTINGS), true);
					if (store == null || store.getBoolean(FORCE, false) || shape.isModified())
						shape.refreshGeometry(null);
					shape.invalidate();
					shape.setModified(false);
				} catch (RuntimeException e) {
					Log.Logger2.error(Log.stackTrace(e));
					if (log != null)
						log.add(shape.getName(), String.valueOf(e.getMessage()));
				}
				done++;
				fire(1, total, done);
			}
			fire(3, total, done);
			SwingUtilities.invokeLater(() -> views.forEach(BaseView::refresh));
		}

		private void fire(int state, int total, int done) {
			ConfigStore data = new ConfigStore();
			data.put(SOURCE, this);
			data.put(TOTAL, Integer.valueOf(total));
			data.put(STATE, Integer.valueOf(state));
			data.put(COMPLETED, Integer.valueOf(done));
			data.put(PROGRESS, Double.valueOf(total == 0 ? 1.0 : done / (double) total));
			LogEvent event = new LogEvent(this, data);
			for (StatusListener listener : listeners)
				listener.onProgress(event);
		}
	}
}
