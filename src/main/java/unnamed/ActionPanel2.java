package unnamed;

/**
 * A panel of the notification host, and where a task or loader reports its messages: every message goes through
 * logText, which writes it to the program's log unless the panel shows it otherwise.
 */
public interface ActionPanel2 {
	default void logText(LogLevel2 level, String text) {
		if (level == LogLevel2.ERROR)
			Log.Logger2.error(text);
		else if (level == LogLevel2.WARNING)
			Log.Logger2.warn(text);
		else if (level == LogLevel2.DEBUG)
			Log.Logger2.debug(text);
		else
			Log.Logger2.info(text);
	}

	default void logMessage(String message) {
		logText(LogLevel2.INFO, message);
	}

	default void info(String text) {
		logText(LogLevel2.INFO, text);
	}

	default void error(String text) {
		logText(LogLevel2.ERROR, text);
	}

	default void warn(Messages message) {
		logText(LogLevel2.WARNING, message.toString());
	}

	default void log(LogLevel2 level, Messages message) {
		logText(level, message.toString());
	}

	/** A message under a topic of the panel's details (ComponentInfo.TOPIC for the counts of a read). */
	default void report(String topic, Messages message) {
		logText(LogLevel2.INFO, message.toString());
	}

	default void reportError(Exception e) {
		logText(LogLevel2.ERROR, Log.stackTrace(e));
	}

	/** How far the work is, in percent; a panel without a bar does not show it. */
	default void setProgress(Float percent) {
	}

	/** The labels that the notification filter (FilterBox) lists the panel under: the names its card is about (getItems). */
	default java.util.Collection<String> getLabels() {
		return getItems();
	}

	// The card side of a panel (ActionMessagePanel, ListItemPanel): a panel that is no card keeps these defaults.

	default String getTitle() {
		return "";
	}

	default void setTitle(String title) {
	}

	default void setBodyText(String text) {
	}

	/** The card's text; a message (Notifier.create) shows it as its body. */
	default void setMessage(String text) {
		setBodyText(text);
	}

	default void setSubtitle(String id, String icon) {
	}

	default void applyText(String text) {
		setBodyText(text);
	}

	default void updateInfo(String currentValue, String newValue) {
	}

	default ControlKind getMessageType() {
		return ControlKind.PROGRESSBAR;
	}

	default HandlerFactory getKind() {
		return getMessageType();
	}

	default int getSelectedIndex() {
		return -1;
	}

	default void setSelectedIndex(int index) {
	}

	default int getIndex() {
		return getSelectedIndex();
	}

	default void setIndex(int index) {
		setSelectedIndex(index);
	}

	/** The panel shown in the given state; null for a panel that is no card. */
	default javax.swing.JPanel applyState(PanelState state) {
		return this instanceof javax.swing.JPanel ? (javax.swing.JPanel) this : null;
	}

	default javax.swing.AbstractButton getMainButton() {
		return null;
	}

	default javax.swing.AbstractButton getExpandButton() {
		return getMainButton();
	}

	/** The names of the items (files, labels) the card is about. */
	default java.util.List<String> getItems() {
		return java.util.Collections.emptyList();
	}

	default void addItem(String itemName) {
	}

	default void addItems(String[] names) {
		for (String name : names)
			addItem(name);
	}

	default void removeItem(String itemName) {
	}

	default void removeItems(String[] names) {
		for (String name : names)
			removeItem(name);
	}

	/** Shows the panel again as it is now. */
	default void refresh() {
	}

	/** Takes the card off its notification host. */
	default void dismiss() {
	}

	default void detach() {
		dismiss();
	}

	/** Puts the card on the notification host of the program. */
	default void display() {
		AppContext2 program = AppContext2.getInstance();
		if (program != null && program.getNotifier() != null)
			program.getNotifier().post(this);
	}

	default ComponentInfo getDetails() {
		return null;
	}

	default ComponentInfo getComponentInfo() {
		return getDetails();
	}

	/** The panel as the notification list shows it (a panel that is a component shows itself). */
	default java.awt.Component render(PanelState state) {
		return this instanceof java.awt.Component ? (java.awt.Component) this : new javax.swing.JLabel(toString());
	}
}
