package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JSplitPane;
import javax.swing.JToggleButton;

/**
 * The option bar's split mode toggle: selected, the main window's split pane shows both its sides, else only
 * the first one; the divider's buttons and the toggle's tool tip follow.
 */
class SplitPaneToggleListener implements ItemListener {
	private final ViewToolbar owner;
	private final JSplitPane splitPane;
	/** The command the toggle stands for (its action command). */
	private final String command;
	private final JToggleButton toggle;
	private final Messages description;
	private final Messages toolTip;

	SplitPaneToggleListener(ViewToolbar owner, JSplitPane splitPane, String command, JToggleButton toggle,
			Messages description, Messages toolTip) {
		this.owner = owner;
		this.splitPane = splitPane;
		this.command = command;
		toggle.setActionCommand(command);
		this.toggle = toggle;
		this.description = description;
		this.toolTip = toolTip;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		boolean split = e.getStateChange() == ItemEvent.SELECTED;
		owner.getController().setMode(split);
		if (owner.leftDividerButton != null && owner.rightDividerButton != null) {
			owner.leftDividerButton.setVisible(!split);
			owner.rightDividerButton.setVisible(split);
		}
		if (splitPane != null) {
			splitPane.revalidate();
		}
		toggle.setText(description == null || description.toString().isEmpty() ? null : description.toString());
		toggle.setToolTipText(toolTip == null ? null : toolTip.toString());
	}
}
