package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode RF tag. */
class WidgetEe extends ModeWidget {
	WidgetEe(int size, List<ButtonFactory> list) {
		super("createRfTag", size, list);
	}
}
