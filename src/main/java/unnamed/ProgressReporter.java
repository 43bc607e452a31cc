package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.AbstractButton;

/** Takes the messages and the progress of a running task. */
public interface ProgressReporter extends ProgressHandle {
	/** Sets the progress (when not null) and logs the text (when not null). */
	@Override
	default void accept(Float percent, String text) {
		if (percent != null)
			setProgress(percent);
		if (text != null)
			logMessage(text);
	}

	@Override
	default void reportError(String message) {
		logError(message);
	}

	void logMessage(String message);

	/** Reports an error (as {@link #logError}). */
	default void error(String message) {
		logError(message);
	}

	/** Reports a message (as {@link #logMessage}). */
	default void info(String message) {
		logMessage(message);
	}

	void logLabeled(String title, String message);

	void logError(String message);

	void logWarning(String message);

	void logNotice(String message);

	void logDebug(String message);

	void setLevel(int level);
	/** Shows or hides the reporter's progress (a reporter without a display ignores it). */
	default void setActive(boolean active) {
	}


	int getLevel();

	HandlerFactory getFactory();

	String getLabel();

	void printLine(String message);

	List<String> getLines();

	void setPrefix(String name);

	void setTags(String[] tags);

	void setSuffix(String name);

	void setOptions(String[] options);

	Component createView(PanelState expansionType);

	default void reset() {
	}

	AbstractButton createButton();

	void printSummary();

	/** Sets the progress in percent; returns false when it was not taken. */
	boolean setProgress(Float percent);

	float getProgress();

	ComponentInfo getTracker();

	void finish();

	void resetTimer();

	long getStartTime();

	long getElapsed();

	String getTitle();

	// members of a reporter shown as a row in the notifier's list; a reporter without a row keeps none of them

	/** Starts the progress at the step, in percent. */
	default void setStep(int step) {
		setProgress((float) step);
	}

	default void setIndex(int index) {
	}

	default int getIndex() {
		return -1;
	}

	default HandlerFactory getKind() {
		return getFactory();
	}

	default void setDescription(String description) {
		logMessage(description);
	}

	default void setTitle(String title) {
		setPrefix(title);
	}

	default Component render(PanelState state) {
		return createView(state);
	}

	default void refresh() {
	}

	default AbstractButton getButton() {
		return createButton();
	}

	default List<String> getLabels() {
		return getLines();
	}

	default void addLabel(String label) {
	}

	default void addLabels(String[] labels) {
		setTags(labels);
	}

	default void removeLabel(String label) {
	}

	default void removeLabels(String[] labels) {
	}

	default void requestRemoval() {
	}

	default ComponentInfo getDetail() {
		return getTracker();
	}

	default void addDetail(String heading, String detail) {
		logLabeled(heading, detail);
	}

	default void clearDetail() {
	}

	default void touch() {
		resetTimer();
	}

	default long getTimestamp() {
		return getStartTime();
	}
}
