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

	/** Shows the rows again as they are now. */
	public void update() {
		list.removeAll();
		for (ProgressReporter row : rows)
			list.add(row.render(PanelState.LIST));
		list.revalidate();
		list.repaint();
	}
}
