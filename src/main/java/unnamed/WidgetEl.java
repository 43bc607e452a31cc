package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Box volume. */
class WidgetEl extends ModeWidget {
	WidgetEl(int size, List<ButtonFactory> list) {
		super("volumeBox", size, list);
	}
}
