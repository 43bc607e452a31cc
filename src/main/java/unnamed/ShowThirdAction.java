package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Toggles whether the record window's scan preview shows the body linked to the selected one, and shows the selection again. */
public class ShowThirdAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	private final MainWindow3 window;

	public ShowThirdAction(MainWindow3 window, String name) {
		super(name);
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		window.setShowThird(!window.getShowThird());
		window.refreshSelection(true);
	}
}
