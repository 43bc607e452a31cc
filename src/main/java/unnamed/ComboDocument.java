package unnamed;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The text of an {@link AutoCompleteEditor}: what is typed is completed to the first font family it starts, the
 * completed rest selected, and that family chosen in the box.
 */
class ComboDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;
	private final AutoCompleteEditor editor;
	private boolean completing;

	ComboDocument(AutoCompleteEditor editor) {
		this.editor = editor;
	}

	@Override
	public void insertString(int offset, String text, AttributeSet attributes) throws BadLocationException {
		super.insertString(offset, text, attributes);
		if (completing || text == null || text.isEmpty())
			return;
		String typed = getText(0, getLength());
		FontFamilyComboBox box = AutoCompleteEditor.comboModelOf(editor);
		String match = null;
		for (String name : box.fontNames) {
			if (name.toLowerCase().startsWith(typed.toLowerCase())) {
				match = name;
				break;
			}
		}
		if (match == null)
			return;
		completing = true;
		try {
			remove(0, getLength());
			super.insertString(0, match, attributes);
			box.selectFont(match);
		} finally {
			completing = false;
		}
		JTextField field = AutoCompleteEditor.editorOf(editor);
		field.setCaretPosition(getLength());
		field.moveCaretPosition(Math.min(typed.length(), getLength()));
	}
}
