/*
 * Draws each list entry with one shared panel holding a centered text field: a Folder value
 * supplies the text and, when bordered, the border color.
 */
package unnamed;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;

class ListCellRendererPanel extends JPanel implements ListCellRenderer {

	final PanelOwner owner;

	private static final long serialVersionUID = 1L;
	private JTextField textField;
	private boolean bordered;

	public ListCellRendererPanel(PanelOwner owner, boolean bordered) {
		super();
		this.owner = owner;
		this.bordered = bordered;
		textField = new JTextField();
		textField.setHorizontalAlignment(JTextField.CENTER);
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(textField);
	}

	@Override
	public Component getListCellRendererComponent(JList list, Object o, int index, boolean isSelected,
			boolean cellHasFocus) {
		if (o instanceof Folder) {
			Folder f = (Folder) o;
			if (f != null) {
				// A selected cell widens the left and right border from 2 to 10 pixels, while the
				// top and bottom stay at 2.
				if (bordered)
					textField.setBorder(BorderFactory.createMatteBorder(2, isSelected ? 10 : 2, 2,
							isSelected ? 10 : 2, f.getColor()));
				textField.setText(f.getLabel());
			}
		}
		// Every cell gets this same panel, so a value that is not a Folder shows the text and
		// border left by the previous call.
		return this;
	}
}
