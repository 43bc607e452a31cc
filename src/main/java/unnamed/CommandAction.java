/*
 * Swing action that hands its stored command request to its target when performed; the owner host
 * is kept in a field but the action itself never reads it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CommandAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	final ActionHost owner;

	private final CommandTarget target;
	private final CommandRequest command;

	CommandAction(ActionHost owner, String name, CommandTarget target, CommandRequest command) {
		super(name);
		this.owner = owner;
		this.target = target;
		this.command = command;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		target.execute(command);
	}

}
