package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import javax.swing.SwingUtilities;

/** Hands the status reports to the listeners and shows their line in the main window's status line. */
public final class ReportDispatcher {
	private static final List<Consumer<ReportEvent>> listeners = new CopyOnWriteArrayList<>();
	private static volatile String lastText;

	private ReportDispatcher() {
	}

	public static void addListener(Consumer<ReportEvent> listener) {
		listeners.add(listener);
	}

	public static void removeListener(Consumer<ReportEvent> listener) {
		listeners.remove(listener);
	}

	/** The line of the last report that had one. */
	public static String getLastText() {
		return lastText;
	}

	public static void dispatch(ReportEvent event) {
		String text = event.getText();
		if (text != null) {
			lastText = text;
			Log.Logger2.info(text);
			MainFrame3 frame = MainFrame3.getInstance();
			if (frame != null) {
				SwingUtilities.invokeLater(() -> frame.setStatus(text));
			}
		}
		for (Consumer<ReportEvent> listener : listeners) {
			listener.accept(event);
		}
	}
}
