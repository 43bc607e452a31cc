package unnamed;

/** How a notification panel is shown: in the list, or under the mouse. */
public enum PanelState {
	LIST, HOVER;

	/** width of the notification panels, in pixels */
	private static final int WIDTH = 350;

	public int getWidth() {
		return WIDTH;
	}
}
