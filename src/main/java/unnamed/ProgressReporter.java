package unnamed;

import java.awt.Component;
import java.util.List;

import javax.swing.AbstractButton;

/** Takes the messages and the progress of a running task. */
public interface ProgressReporter {
	void logMessage(String message);

	void logLabeled(String title, String message);

	void logError(String message);

	void logWarning(String message);

	void logNotice(String message);

	void logDebug(String message);

	void setLevel(int level);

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

	void reset();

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
}
