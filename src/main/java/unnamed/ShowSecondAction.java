package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Toggles whether the record window's scan preview shows the second option (the preview does not draw it), and shows the selection again. */
public class ShowSecondAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	private final MainWindow3 window;

	public ShowSecondAction(MainWindow3 window, String name) {
		super(name);
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		window.setShowSecond(!window.getShowSecond());
		window.refreshSelection(true);
	}
}
