package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Tag. */
class WidgetEr extends ModeWidget {
	WidgetEr(int size, List<ButtonFactory> list) {
		super("createTag", size, list);
	}
}
