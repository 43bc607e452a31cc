package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Keeps the tag import window on top of the others or not, as its pin button toggles it. */
public class ToolAction extends AbstractAction {
	private static final long serialVersionUID = 1L;

	private final MainFrame4 owner;

	public ToolAction(MainFrame4 owner, String name) {
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		MainFrame4.alwaysOnTop = !MainFrame4.alwaysOnTop;
		owner.frame.setAlwaysOnTop(MainFrame4.alwaysOnTop);
		if (owner.modeButton != null)
			owner.modeButton.setSelected(MainFrame4.alwaysOnTop);
	}
}
