package unnamed;

import java.util.ArrayList;
import java.util.List;

/** What a {@link Loader} read: the tree of the file (null when it could not be read) and the errors met. */
public class ParseResult {
	private final Widget widget;
	private final List<String> errors;

	public ParseResult(Widget widget, List<String> errors) {
		this.widget = widget;
		this.errors = errors != null ? errors : new ArrayList<>();
	}

	/** The tree read, its root unnamed; null when the file could not be read. */
	public Widget getWidget() {
		return widget;
	}

	public List<String> getErrors() {
		return errors;
	}
}
