package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Toggles whether the record window's scan preview shows the selected body, and shows the selection again. */
public class ShowFirstAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	private final MainWindow3 window;

	public ShowFirstAction(MainWindow3 window, String name) {
		super(name);
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		window.setShowFirst(!window.getShowFirst());
		window.refreshSelection(true);
	}
}
