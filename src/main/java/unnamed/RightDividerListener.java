package unnamed;

/** The right button of the split pane's divider: leaves the split mode, the left button comes back. */
class RightDividerListener extends ComponentAction {
	final ViewToolbar owner;

	RightDividerListener(ViewToolbar owner, Object window, String label, java.awt.Component component) {
		super(window, label, component);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
		owner.modeToggle.setSelected(false);
		owner.leftDividerButton.setVisible(true);
		owner.rightDividerButton.setVisible(false);
	}
}
