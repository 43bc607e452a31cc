package unnamed;

import java.io.InputStreamReader;
import java.util.function.BiConsumer;

/**
 * The base of the model loaders (TreeLoader, ModelImporter): the options a read is given, its results, the
 * placement, base path and entry name of the stream, and the progress it reports. What a loader does not read
 * is refused by default.
 */
public class Defaults {
	/** A progress callback that ignores the progress. */
	public static final BiConsumer<Long, Long> noopProgress = (done, total) -> {
	};

	protected ConfigStore config = new ConfigStore();
	protected final ConfigStore results = new ConfigStore();
	protected Sandbox.Transform transform;
	protected String basePath;
	protected String entryName;
	protected ModelInfo modelInfo;
	private final ProgressReporter reporter;
	private BiConsumer<Long, Long> progressCallback = noopProgress;

	public Defaults() {
		this(null);
	}

	public Defaults(ProgressReporter reporter) {
		this.reporter = reporter;
	}

	/** Sets the options of the next read (import options, parent folder, colour, limits...). */
	public void setOptions(ConfigStore config) {
		this.config = config != null ? config : new ConfigStore();
	}

	/** @return what the last read gave (the root folder under "root folder") */
	public ConfigStore getConfig() {
		return results;
	}

	public ModelInfo getModelInfo() {
		return modelInfo;
	}

	public void setProgressCallback(BiConsumer<Long, Long> callback) {
		this.progressCallback = callback != null ? callback : noopProgress;
	}

	/** Tells the progress callback how far the read is. */
	protected void updateProgress(Long done, Long total) {
		progressCallback.accept(done, total);
	}

	/** @return where the read reports: the log, and the reporter given to the loader */
	public ActionPanel2 progress() {
		return new ActionPanel2() {
			@Override
			public void logText(LogLevel2 level, String text) {
				ActionPanel2.super.logText(level, text);
				if (reporter == null)
					return;
				if (level == LogLevel2.ERROR)
					reporter.logError(text);
				else if (level == LogLevel2.WARNING)
					reporter.logWarning(text);
				else
					reporter.logMessage(text);
			}
		};
	}

	public Node2 unsupported() {
		throw new UnsupportedFeatureException();
	}

	public Node2 getRootNode() {
		return unsupported();
	}

	public void readStream(InputStreamReader reader) throws Exception {
		unsupported();
	}

	public Folder readSection(StreamReader reader) throws Exception {
		unsupported();
		return null;
	}
}
