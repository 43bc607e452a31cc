package unnamed;

/**
 * Takes the progress of a long run: a percentage (null: unchanged; negative: failed) and a text (null: none).
 */
@FunctionalInterface
public interface ProgressHandle {
	void accept(Float percent, String text);

	/** Reports an error of the run. */
	default void reportError(String message) {
		Log.Logger2.error(message);
	}

	/** Reports that the run failed. */
	default void fail(String message) {
		accept(-1f, null);
		reportError(message);
	}

	/** A handle that sends the progress of a part of the run to the mapping given and its errors here. */
	default ProgressHandle wrap(ProgressHandle mapping) {
		ProgressHandle outer = this;
		return new ProgressHandle() {
			@Override
			public void accept(Float percent, String text) {
				mapping.accept(percent, text);
			}

			@Override
			public void reportError(String message) {
				outer.reportError(message);
			}
		};
	}

	/** Same as {@link #wrap(ProgressHandle)}. */
	default ProgressHandle subProgress(ProgressHandle mapping) {
		return wrap(mapping);
	}
}
