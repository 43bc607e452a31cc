package unnamed;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

/** Shows an entry of the directory combo box: a project by its name, a key row (label, text, key) by its text. */
class EntryRenderer extends DefaultListCellRenderer {
	private static final long serialVersionUID = 1L;

	@Override
	public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected,
			boolean cellHasFocus) {
		Object shown = value;
		if (value instanceof String[]) {
			String[] row = (String[]) value;
			shown = row.length > 1 ? row[1] : row.length > 0 ? row[0] : "";
		} else if (value instanceof Project) {
			shown = ((Project) value).getName();
		}
		return super.getListCellRendererComponent(list, shown, index, isSelected, cellHasFocus);
	}
}
