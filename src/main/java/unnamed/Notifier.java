package unnamed;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/** The program's notification host that the reporters' handler panels are made for. */
public class Notifier {
	private final List<ProgressReporter> rows = new ArrayList<>();
	private final JPanel list = new JPanel();
	/** the notices of running tasks and the messages, shown below the rows */
	private final List<ProgressNotice> notices = new ArrayList<>();

	public Notifier() {
		list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
	}

	/** @return the panel that lists the rows */
	public JPanel getList() {
		return list;
	}

	public void add(ProgressReporter row) {
		rows.add(row);
		update();
	}

	/** @return what the button of a row does: it takes the row off the list */
	public ActionListener createListener(ProgressReporter row) {
		return event -> remove(row);
	}

	public void remove(ProgressReporter row) {
		rows.remove(row);
		update();
	}

	private static final List<java.util.function.Consumer<DetectionMessage>> detectionListeners =
			new java.util.concurrent.CopyOnWriteArrayList<>();

	/** Listens for the detection messages posted (ShapeFitter). */
	public static void addListener(java.util.function.Consumer<DetectionMessage> listener) {
		detectionListeners.add(listener);
	}

	public static void removeListener(java.util.function.Consumer<DetectionMessage> listener) {
		detectionListeners.remove(listener);
	}

	/** Hands the detection message to every listener, on the caller's thread. */
	public static void post(DetectionMessage message) {
		Log.Logger2.debug(String.valueOf(message.getInfo()));
		for (java.util.function.Consumer<DetectionMessage> listener : detectionListeners)
			listener.accept(message);
	}

	/** Shows the rows again as they are now. */
	public void update() {
		list.removeAll();
		for (ProgressReporter row : rows)
			list.add(row.render(PanelState.LIST));
		for (ProgressNotice notice : notices)
			list.add(notice);
		list.revalidate();
		list.repaint();
	}

	/** Shows a notice of a task that starts, with its text (a message key, or a text) and percentage; returns it. */
	public ActionPanel2 open(String text, int percent) {
		ProgressNotice notice = new ProgressNotice(Messages.get(text), percent);
		show(notice);
		return notice;
	}

	/** Sets the text and the percentage of a task's notice. */
	public void update(ActionPanel2 notice, String text, int percent) {
		if (notice instanceof ProgressNotice) {
			javax.swing.SwingUtilities.invokeLater(() -> ((ProgressNotice) notice).update(Messages.get(text), percent));
		}
	}

	/** Takes a notice off the list. */
	public void close(ActionPanel2 notice) {
		javax.swing.SwingUtilities.invokeLater(() -> {
			notices.remove(notice);
			update();
		});
	}

	/** Shows a message whose button runs the action and takes the message off the list. */
	public void showMessage(String text, ActionListener action) {
		ProgressNotice[] notice = new ProgressNotice[1];
		notice[0] = new ProgressNotice(Messages.get(text), event -> {
			if (action != null) {
				action.actionPerformed(event);
			}
			close(notice[0]);
		});
		show(notice[0]);
	}

	/** Shows a message that its button takes off the list. */
	public void showNotice(String text) {
		showMessage(text, null);
	}

	/** The notices shown now. */
	public List<ProgressNotice> getNotices() {
		return new ArrayList<>(notices);
	}

	private void show(ProgressNotice notice) {
		javax.swing.SwingUtilities.invokeLater(() -> {
			notices.add(notice);
			update();
		});
	}
}
