package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Box. */
class WidgetEg extends ModeWidget {
	WidgetEg(int size, List<ButtonFactory> list) {
		super("createShapeBox", size, list);
	}
}
