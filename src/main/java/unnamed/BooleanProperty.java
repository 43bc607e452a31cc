/*
 * Boolean property that shows only an empty label: both value reads always give false, and values
 * passed in are ignored.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class BooleanProperty extends Property<Boolean> {

	public BooleanProperty(ModelHost row) {
		super(row);
	}

	@Override
	protected JComponent createComponent() {
		return null;
	}

	@Override
	protected void applyValue(Boolean value) {
	}

	@Override
	protected Boolean fetchValue() {
		return false;
	}

	@Override
	public JComponent getComponent() {
		// Each call builds a new, separate label.
		return new JLabel();
	}

	@Override
	public Boolean getModelValue() {
		return false;
	}

}
