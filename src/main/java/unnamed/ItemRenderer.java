package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows an entry of a {@link CategoryComboBox} by its first label, with its second as tool tip. */
public class ItemRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		String[] item = (String[]) value;
		super.getListCellRendererComponent(list, item == null ? null : item[0], index, isSelected, cellHasFocus);
		setToolTipText(item == null ? null : item[1]);
		return this;
	}
}
