package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

/**
 * A button of IconGridPanel's dropdowns: one edit or creation mode of the option bars (its label, command, image,
 * tool tip, code and extra as the program's {@code modeButtons} list in /optionbars.txt defines it), which adds
 * itself to its list. Pressed, it sets that mode on the controller of the bar it sits in.
 */
class ModeWidget extends ButtonFactory {
	private static Map<String, String[]> definitions;

	protected ModeWidget(String command, int size, List<ButtonFactory> list) {
		super(new Messages(null, definition(command)[0]), new Messages(null, definition(command)[3]), "toolbar",
				createList(definition(command)[2]), size, ComponentState.ENABLED, false, JButton.class, command, null,
				e -> apply(e.getSource(), command));
		list.add(this);
	}

	/** Sets the mode of the command on the controller of the option bar the source sits in. */
	static void apply(Object source, String command) {
		if (!(source instanceof java.awt.Component))
			return;
		OptionPanelBase bar = source instanceof OptionPanelBase ? (OptionPanelBase) source
				: (OptionPanelBase) SwingUtilities.getAncestorOfClass(OptionPanelBase.class, (java.awt.Component) source);
		String[] parts = definition(command);
		if (bar == null || parts.length < 5)
			return;
		bar.getController().setMode(Integer.parseInt(parts[4].trim()), parts.length > 5 ? parts[5].trim() : "");
		bar.refresh();
	}

	/** The parts of the mode button of the command (label;command;image;tool tip;code[;extra]). */
	static synchronized String[] definition(String command) {
		if (definitions == null) {
			definitions = new HashMap<>();
			try (InputStream in = ModeWidget.class.getResourceAsStream("/optionbars.txt")) {
				for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
					if (!line.startsWith("modeButtons="))
						continue;
					String[] parts = line.substring(line.indexOf('=') + 1).trim().split(";");
					if (parts.length >= 4)
						definitions.put(parts[1].trim(), parts);
				}
			} catch (IOException | NullPointerException e) {
				Log.Logger2.error(Log.stackTrace(e));
			}
		}
		String[] parts = definitions.get(command);
		return parts != null ? parts : new String[] { command, command, "icons/help", command };
	}
}
