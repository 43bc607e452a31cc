package unnamed;

import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

/** One read-only row of a list dialog: a name and its value, as an {@link Environment} lookup gives them. */
public class ItemRow extends JPanel {
	private static final long serialVersionUID = 1L;

	public ItemRow(Map.Entry<String, String> entry) {
		setLayout(new MigLayout("insets 2", "[][grow]", "[]"));
		add(new JLabel(entry.getKey()));
		JLabel value = new JLabel(entry.getValue() == null ? "-" : entry.getValue());
		value.setToolTipText(entry.getValue());
		add(value, "growx");
	}
}
