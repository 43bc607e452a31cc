package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/** Binds listeners to the changes of components. */
public final class ChangeBinder {
	private ChangeBinder() {
	}

	/**
	 * Tells the listener of every change of the field's text, once the change is done (so that the listener
	 * may change the text again); the event's source is the field.
	 */
	public static void bind(JTextComponent field, ChangeListener listener) {
		field.getDocument().addDocumentListener(new DocumentListener() {
			private void changed() {
				SwingUtilities.invokeLater(() -> listener.stateChanged(new ChangeEvent(field)));
			}

			@Override
			public void insertUpdate(DocumentEvent event) {
				changed();
			}

			@Override
			public void removeUpdate(DocumentEvent event) {
				changed();
			}

			@Override
			public void changedUpdate(DocumentEvent event) {
				changed();
			}
		});
	}
}
