package unnamed;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/** Ties components to what they show, and listeners to their changes. */
public final class ChangeBinder {
	private ChangeBinder() {
	}

	/**
	 * Ties a label to the folder it names: a click on the label opens the folder (or the folder of the file) in
	 * the desktop's file browser; what goes wrong is told in a message over the owner.
	 */
	public static void bind(Component owner, JLabel label, Path path) {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
			return;
		}
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		label.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				Path folder = path.toFile().isFile() ? path.getParent() : path;
				try {
					Desktop.getDesktop().open(folder.toFile());
				} catch (IOException | IllegalArgumentException ex) {
					Log.Logger2.warn(ex.getMessage());
					JOptionPane.showMessageDialog(owner, ex.getMessage(), folder.toString(), JOptionPane.WARNING_MESSAGE);
				}
			}
		});
	}

	/** Turns the container and every component in it on or off. */
	public static void setPanelEnabled(java.awt.Container panel, boolean enabled) {
		panel.setEnabled(enabled);
		for (Component c : panel.getComponents()) {
			if (c instanceof java.awt.Container)
				setPanelEnabled((java.awt.Container) c, enabled);
			else
				c.setEnabled(enabled);
		}
	}

	/** Shows the component's text in the colour of the level: 0 plain, 1 information, 2 warning, 3 error. */
	public static void apply(javax.swing.JComponent component, int level) {
		switch (level) {
		case 1:
			component.setForeground(new java.awt.Color(0, 90, 200));
			break;
		case 2:
			component.setForeground(new java.awt.Color(200, 110, 0));
			break;
		case 3:
			component.setForeground(java.awt.Color.RED);
			break;
		default:
			component.setForeground(javax.swing.UIManager.getColor("Label.foreground"));
			break;
		}
	}

	/**
	 * Called once a dialog's controls are made; every binding is made by {@link #bind} as the controls are
	 * made, so nothing is left to bind.
	 */
	public static void bindAll() {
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

	/**
	 * Ties a path chooser to the form it sits in: a form that is a validation listener hears each check of the
	 * chosen path; with check, the path is checked at once.
	 */
	public static void bind(PathChooserPanel chooser, boolean check) {
		if (chooser.getOwnerComponent() instanceof ValidationListener form)
			chooser.addValidationListener(form);
		if (check)
			chooser.updatePath();
	}

	/* The MigLayout constraints of the property sheet's rows (EditorPanel, the item providers). */

	/** The layout of a row of labelled values. */
	public static LayoutSpec getLayoutSpec() {
		return new LayoutSpec("insets 0", "[120!][grow,fill]", "[]").withCell("growx,wrap");
	}

	/** The layout of a text field row: label, field, buttons. */
	public static LayoutSpec fieldLayout() {
		return new LayoutSpec("insets 0", "[120!][grow,fill][]", "[]").withCell("growx,wrap");
	}

	/** The layout of the row of drawing flags. */
	public static LayoutSpec firstRowLayout() {
		return new LayoutSpec("insets 0,gap 4", "[][][][][]", "[]");
	}

	/** The layout of the row of map flags. */
	public static LayoutSpec secondRowLayout() {
		return new LayoutSpec("insets 0,gap 4", "[][]", "[]");
	}
}
