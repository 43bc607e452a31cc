package unnamed;

import javax.swing.JPanel;

/** The base of the style panels whose buttons ErrorMessageAction and SaveFileChooserAction are. */
public abstract class AbstractStylePanel extends JPanel {
	private static final long serialVersionUID = 1L;
}
