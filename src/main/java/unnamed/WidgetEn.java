package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Line. */
class WidgetEn extends ModeWidget {
	WidgetEn(int size, List<ButtonFactory> list) {
		super("createLine", size, list);
	}
}
