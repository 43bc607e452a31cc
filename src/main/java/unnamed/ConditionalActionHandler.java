package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.function.Consumer;

import javax.swing.JColorChooser;

/**
 * The action of a colour property's button: for the button's own command, asks for a colour, shows it on the
 * button and writes it to the property's item.
 */
class ConditionalActionHandler implements ActionListener {
	private final Property<Color> property;
	private final Consumer<Color> view;
	private final String command;
	private final LookupSupport button;

	ConditionalActionHandler(Property<Color> property, Consumer<Color> view, String command, LookupSupport button) {
		this.property = property;
		this.view = view;
		this.command = command;
		this.button = button;
		button.setActionCommand(command);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (!command.equals(e.getActionCommand()))
			return;
		Color chosen = JColorChooser.showDialog(button, button.getToolTipText(), property.get());
		if (chosen == null)
			return;
		view.accept(chosen);
		property.commitCurrentValue();
	}
}
