package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the record window's selection in its scan preview again and draws the view anew. */
public class ResetViewAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	private final MainWindow3 window;

	public ResetViewAction(MainWindow3 window, String name) {
		super(name);
		this.window = window;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		window.setSelection(window.getSelection());
	}
}
