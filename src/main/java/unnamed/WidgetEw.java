package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Sphere volume. */
class WidgetEw extends ModeWidget {
	WidgetEw(int size, List<ButtonFactory> list) {
		super("volumeSphere", size, list);
	}
}
