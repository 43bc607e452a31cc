/*
 * Holds a text value and five Swing controls as public fields that other code assigns; setChecked
 * sets the selection of the first checkbox.
 */
package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class FormFields {
	public FormFields() {
		super();
		this.text = "";
		this.checkBox = null;
		this.optionBox = null;
		this.firstField = null;
		this.secondField = null;
		this.thirdField = null;
	}
	public String text;
	public JCheckBox checkBox;
	public JCheckBox optionBox;
	public JTextField firstField;
	public JTextField secondField;
	public JTextField thirdField;
	
	/**
	 * The constructor leaves checkBox null, so it must be assigned before this is called or a
	 * NullPointerException follows.
	 */
	void setChecked(boolean value) {
		checkBox.setSelected(value);
	}
}
