package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Cylinder. */
class WidgetEh extends ModeWidget {
	WidgetEh(int size, List<ButtonFactory> list) {
		super("createShapeCylinder", size, list);
	}
}
