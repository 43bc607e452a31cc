package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Point. */
class WidgetEm extends ModeWidget {
	WidgetEm(int size, List<ButtonFactory> list) {
		super("createPoint", size, list);
	}
}
