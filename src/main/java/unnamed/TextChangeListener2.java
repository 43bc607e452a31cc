package unnamed;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** An edit of a notification card's text lays the card out again (its text area grows or shrinks). */
class TextChangeListener2 implements DocumentListener {
	private final ActionPanel2 card;

	TextChangeListener2(ActionPanel2 card) {
		this.card = card;
	}

	private void relayout() {
		if (card instanceof javax.swing.JComponent) {
			((javax.swing.JComponent) card).revalidate();
			((javax.swing.JComponent) card).repaint();
		}
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		relayout();
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		relayout();
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		relayout();
	}
}
