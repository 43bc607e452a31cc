package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Cylinder volume. */
class WidgetEi extends ModeWidget {
	WidgetEi(int size, List<ButtonFactory> list) {
		super("volumeCylinder", size, list);
	}
}
