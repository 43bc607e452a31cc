package unnamed;

/** How a notification panel is shown: in the list, or under the mouse. */
public enum PanelState {
	LIST, HOVER
}
