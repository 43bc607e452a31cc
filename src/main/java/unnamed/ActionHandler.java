package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The button of a message window: the message is taken note of and the window closes. */
class ActionHandler implements ActionListener {
	private final MessageWindow owner;

	ActionHandler(MessageWindow owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.dispose();
	}
}
