package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

/** Action of a help button: shows the button's tool tip (its help text) in a message over the window. */
public class TextAction2 implements ActionListener {
	private final Component parent;
	private final String title;

	public TextAction2(Component parent, String title) {
		this.parent = parent;
		this.title = title;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String text = e.getSource() instanceof JComponent source ? source.getToolTipText() : null;
		if (text != null) {
			JOptionPane.showMessageDialog(parent, text, title, JOptionPane.INFORMATION_MESSAGE);
		}
	}
}
