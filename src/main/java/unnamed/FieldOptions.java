package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JComponent;

/** How a text field row of the property sheet is offered: its hints, state, field type, width and whether it commits on each key. */
public class FieldOptions {
	/** The action of a row's extra button that only marks the press: the row itself writes the button's state. */
	public static final ActionListener DEFAULT_ACTION = e -> Log.Logger2.debug(e.getActionCommand());

	public final Messages hint;
	public final Messages editorHint;
	public final ComponentState state;
	public final Class<? extends JComponent> type;
	public final int columns;
	public final boolean commitOnType;

	public FieldOptions(Messages hint, Messages editorHint, ComponentState state, Class<? extends JComponent> type,
			int columns, boolean commitOnType) {
		this.hint = hint;
		this.editorHint = editorHint;
		this.state = state;
		this.type = type;
		this.columns = columns;
		this.commitOnType = commitOnType;
	}

	public FieldOptions(Messages hint, Messages editorHint, ComponentState state, Class<? extends JComponent> type) {
		this(hint, editorHint, state, type, 0, false);
	}
}
