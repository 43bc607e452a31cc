package unnamed;

import javax.swing.AbstractButton;

/** IconGridPanel's own button of the Transform mode (select, move and turn objects), added to the bar itself. */
class WidgetEu extends ModeWidget {
	WidgetEu(IconGridPanel panel, int size) {
		super("transform", size, new java.util.ArrayList<>());
		AbstractButton button = createButton();
		panel.add(button);
	}
}
