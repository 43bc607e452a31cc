package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Sphere. */
class WidgetEv extends ModeWidget {
	WidgetEv(int size, List<ButtonFactory> list) {
		super("createShapeSphere", size, list);
	}
}
