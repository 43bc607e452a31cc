package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Polyline. */
class WidgetEj extends ModeWidget {
	WidgetEj(int size, List<ButtonFactory> list) {
		super("createPolyline", size, list);
	}
}
