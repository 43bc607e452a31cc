/*
 * Groups one row's checkbox, combo box, button and Group3 detail as public fields, left unset
 * until assigned.
 */
package unnamed;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;

public class RowControls {
	public Group3 detail;
	public JCheckBox checkBox;
	public JComboBox comboBox;
	public JButton button;
}
