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

	private static Config[] notifiers;

	/** Guard holder that steers flow only (BaseReporter): null, the plain program. */
	public static Config[] getNotifiers() {
		return notifiers;
	}

	public static void setNotifiers(Config[] value) {
		notifiers = value;
	}

	/** @return the panel that lists the rows */
	public JPanel getList() {
		return list;
	}

	public void add(ProgressReporter row) {
		rows.add(row);
		update();
	}

	/** Makes a task row with the title and the progress (percent) it starts at, lists it and returns it (ReporterFactory). */
	public ProgressReporter createReporter(String title, float progress) {
		TaskRow row = new TaskRow(this);
		if (title != null && !title.isEmpty())
			row.setTitle(title);
		row.setProgress(progress);
		add(row);
		return row;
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

	/** the cards posted (ActionMessagePanel, ListItemPanel), shown after the rows */
	private final List<ActionPanel2> cards = new java.util.concurrent.CopyOnWriteArrayList<>();

	/** Shows a card in the list, once. */
	public void post(ActionPanel2 card) {
		if (!cards.contains(card))
			cards.add(card);
		javax.swing.SwingUtilities.invokeLater(this::update);
	}

	/** Takes a card off the list. */
	public void remove(ActionPanel2 card) {
		cards.remove(card);
		javax.swing.SwingUtilities.invokeLater(this::update);
	}

	/** Takes a card or a notice off the list; the flag tells whether a notice of a task is closed too. */
	public void close(ActionPanel2 card, boolean notice) {
		remove(card);
		if (notice)
			close(card);
	}

	/** @return what the main button of a card does: it takes the card off the list */
	public ActionListener createActionListener(ActionPanel2 card) {
		return event -> remove(card);
	}

	/** @return what a card's expand button does: the list is laid out again for the card's new size */
	public ActionListener listenerFor(ActionPanel2 card) {
		return event -> javax.swing.SwingUtilities.invokeLater(this::update);
	}

	/** The cards shown now. */
	public List<ActionPanel2> getCards() {
		return new ArrayList<>(cards);
	}

	/** A message card with a title and a text, for the program's notifications; its button takes it off. */
	public static ActionPanel2 create(String title, String text, float progress) {
		AppContext2 program = AppContext2.getInstance();
		Notifier host = program != null ? program.getNotifier() : new Notifier();
		ActionPanel2[] card = new ActionPanel2[1];
		card[0] = new ProgressNotice(title == null || title.isEmpty() ? text : title + ": " + text,
				event -> host.remove(card[0]));
		card[0].setProgress(progress);
		return card[0];
	}

	/** Shows the rows again as they are now. */
	public void update() {
		list.removeAll();
		for (ProgressReporter row : rows)
			list.add(row.render(PanelState.LIST));
		for (ActionPanel2 card : cards)
			list.add(card.render(PanelState.LIST));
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
