package unnamed;

import java.nio.file.Path;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes the thread pools of an index build, one for each disk (named after its root); daemon threads. */
public final class ExecutorFactory {
	private static final AtomicInteger COUNT = new AtomicInteger();

	private ExecutorFactory() {
	}

	/** @return a new pool for the work on the disk of the path (null: any) */
	public static ExecutorService forPath(Path path) {
		String name = "index-" + (path == null || path.getRoot() == null ? "io" : path.getRoot().toString().replace('\\', '/')) + "-";
		return Executors.newCachedThreadPool(task -> {
			Thread thread = new Thread(task, name + COUNT.incrementAndGet());
			thread.setDaemon(true);
			return thread;
		});
	}

	/** @return the number of threads that read from one disk */
	public static int getIoThreadCount() {
		return 1;
	}
}
