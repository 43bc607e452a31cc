package unnamed;

import java.util.List;

/** IconGridPanel's button of the mode Wall. */
class WidgetEt extends ModeWidget {
	WidgetEt(int size, List<ButtonFactory> list) {
		super("createWall", size, list);
	}
}
